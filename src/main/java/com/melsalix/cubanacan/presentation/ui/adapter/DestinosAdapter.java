/*
 * Shows destinations as header cards, each with its first image and its name, and sends taps on a
 * card's content to a DestinoClickListener. The adapter also acts as a HotelClickListener that
 * passes hotel taps on to the listener given at construction. It also acts as a
 * ReadyLoaderHoteles, which stores a loaded hotel list on one destination and redraws only that
 * row. Those callbacks index into the current destination list, so they need a position that is
 * valid in the list last given to setList.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.listeners.DestinoClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.ReadyLoaderHoteles;

import java.util.ArrayList;
import java.util.List;

public class DestinosAdapter extends RecyclerView.Adapter<DestinosAdapter.ViewHolder> implements HotelClickListener, ReadyLoaderHoteles {

    private Context context;
    private DestinoClickListener destinoClickListener;
    private HotelClickListener hotelClickListener;
    private List<Destino> destinoList;
    private LinearLayoutManager lm;
    private List<Integer> called;

    public DestinosAdapter(Context context, LinearLayoutManager lm, DestinoClickListener destinoClickListener, HotelClickListener hotelClickListener) {
        this.context = context;
        this.lm = lm;
        this.destinoClickListener = destinoClickListener;
        this.hotelClickListener = hotelClickListener;
        destinoList = new ArrayList<>();
        called = new ArrayList<>();
    }

    private boolean isItemInView(int pos) {
        return pos >= lm.findFirstVisibleItemPosition() && pos <= lm.findLastVisibleItemPosition();
    }

    /**
     * Keeps the caller's list itself, not a copy, so onReadyListHoteles writes hotels into the
     * caller's Destino objects.
     */
    public void setList(List<Destino> list) {
        destinoList = list;
        notifyDataSetChanged();
    }

    private Destino getDestino(int position) {
        return destinoList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_destino, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView nombre;
        public ImageView imageView;
        public FrameLayout lnyContent;

        public ViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.card);
            nombre = itemView.findViewById(R.id.nombre);
            imageView = itemView.findViewById(R.id.imageView);
            lnyContent = itemView.findViewById(R.id.lnyContent);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Destino destino = getDestino(position);

        // Only the first image is loaded, center-cropped and cached on disk both as fetched and as
        // resized. A destination with no images gets the error drawable directly, and a failed
        // load falls back to the same drawable.
        if (destino.getImagens().size() > 0) {
            Glide.with(context)
                    .load(destino.getImagens().get(0).getKey())
                    .centerCrop()
                    .error(R.drawable.error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.error);
        }

        holder.nombre.setText(" " + destino.getName());

        // Taps are taken on lnyContent rather than on the card, and they report the Destino
        // captured at bind time.
        holder.lnyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destinoClickListener.onClickDestino(v, destino);
            }
        });
    }

    @Override
    public int getItemCount() {
        return destinoList.size();
    }

    @Override
    public void onClickHotel(View v, Hotel hotel) {
        // Hands taps coming from nested hotel lists to the outer listener unchanged.
        hotelClickListener.onClickHotel(v, hotel);
    }

    @Override
    public void onReadyListHoteles(int position, List<Hotel> hoteles) {
        // Position must be a valid index into destinoList. notifyItemChanged then rebinds only
        // that destination row, not the whole list.
        destinoList.get(position).setHotels(hoteles);
        notifyItemChanged(position);
    }
}
