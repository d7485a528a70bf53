/*
 * RecyclerView adapter for destination cards that show a name and a hotel count, with taps
 * forwarded to a DestinoClickListener. setList replaces the data with a full refresh. updateList
 * works out removals and insertions by equals and notifies each change, so the list can animate.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.presentation.ui.listeners.DestinoClickListener;

import java.util.ArrayList;
import java.util.List;

public class BuscarDestinosAdapter extends RecyclerView.Adapter<BuscarDestinosAdapter.ViewHolder> {

    private Context mContext;
    private List<Destino> destinos;
    private DestinoClickListener onClickListener;


    public BuscarDestinosAdapter(Context context, DestinoClickListener onClickListener) {
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.destinos = new ArrayList<>();

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public CardView card;
        public TextView nombre;
        public TextView cantHoteles;


        public ViewHolder(View itemView) {
            super(itemView);

            card =  itemView.findViewById(R.id.card);
            nombre =  itemView.findViewById(R.id.nombre);
            cantHoteles =  itemView.findViewById(R.id.cantHoteles);


        }
    }

    private Destino getDestino(int position){
        return this.destinos.get(position);
    }

    /**
     * Copies the items into a new list, so adding to or removing from the caller's list later does
     * not change the adapter's data.
     */
    public void setList(List<Destino> destinos){
        this.destinos = new ArrayList<>();
        for (Destino destino: destinos) {
            this.destinos.add(destino);
        }
        notifyDataSetChanged();
    }

    /**
     * Removals run before insertions. Each insertion goes to the item's index in the new list if
     * that index already exists, otherwise to the end. For example, with current [A, B, C] and new
     * [B, D, C], A is removed at 0 giving [B, C], then D, at index 1 in the new list, is inserted
     * at 1 giving [B, D, C]. Items in both lists keep their current order, and with duplicates
     * indexOf matches the first equal item.
     */
    public void updateList(List<Destino> destinos){

        List<Destino> listToAdd = new ArrayList<>();
        List<Destino> listToDelete = new ArrayList<>();

        for (int i = 0; i < this.destinos.size(); i++) {
            if(destinos.indexOf(this.destinos.get(i)) == -1){
                listToDelete.add(this.destinos.get(i));
            }
        }

        for (int i = 0; i < destinos.size(); i++) {
            if(this.destinos.indexOf(destinos.get(i)) == -1)
                listToAdd.add(destinos.get(i));
        }

        for (int i = 0; i < listToDelete.size(); i++) {
            int pos = this.destinos.indexOf(listToDelete.get(i));

            this.destinos.remove(pos);
            notifyItemRemoved(pos);
        }

        for (int i = 0; i < listToAdd.size(); i++) {
            int pos = destinos.indexOf(listToAdd.get(i));
            if(pos < this.destinos.size()){
                this.destinos.add(pos, listToAdd.get(i));
                notifyItemInserted(pos);
            }else{
                this.destinos.add(listToAdd.get(i));
                notifyItemInserted(this.destinos.size() - 1);
            }
        }


    }


    @Override
    public BuscarDestinosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_busqueda_destino, parent, false);


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BuscarDestinosAdapter.ViewHolder holder, int position) {

        final Destino destino = getDestino(position);

        holder.nombre.setText(destino.getName());
        // The count is the size of the destination's hotel list, put into the cant_hoteles format
        // string.
        holder.cantHoteles.setText(String.format(mContext.getString(R.string.cant_hoteles), String.valueOf(destino.getHotels().size())));

        // The destination is captured at bind time, so a tap reports the item this holder was last
        // bound to.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListener.onClickDestino(v, destino);
            }
        });



    }

    @Override
    public int getItemCount() {
        return destinos.size();
    }

}
