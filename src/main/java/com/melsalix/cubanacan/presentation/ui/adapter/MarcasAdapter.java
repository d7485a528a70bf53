/*
 * Lists brands, each row holding its own horizontal list of that brand's hotels, which are fetched
 * the first time the row is bound. The first bind of a brand id starts a LoaderHoteles tagged with
 * the row position. When the loader answers through onReadyListHoteles, the hotels are stored on
 * the Marca and the row is rebound. From then on, the bind fills the inner HotelesSmallAdapter
 * from the stored hotels, or hides the inner list if there are none. Hotel taps from the inner
 * lists come back here and are passed to the outer HotelClickListener.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Marca;
import com.melsalix.cubanacan.presentation.ui.customviews.LoaderHoteles;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.MarcaClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.ReadyLoaderHoteles;

import java.util.ArrayList;
import java.util.List;

public class MarcasAdapter extends RecyclerView.Adapter<MarcasAdapter.ViewHolder> implements HotelClickListener, ReadyLoaderHoteles {
    private Context context;
    private LinearLayoutManager lm;
    private MarcaClickListener marcaClickListener;
    private HotelClickListener hotelClickListener;
    private List<Marca> marcaList;
    private List<LoaderHoteles> loaderHotelesList;
    /**
     * Brand ids whose hotels have already been requested; this list decides between starting a
     * loader and showing stored hotels, and holds each id at most once.
     */
    private List<Integer> called;

    public MarcasAdapter(Context context, LinearLayoutManager lm, MarcaClickListener marcaClickListener, HotelClickListener hotelClickListener) {
        this.context = context;
        this.lm = lm;
        this.marcaClickListener = marcaClickListener;
        this.hotelClickListener = hotelClickListener;

        marcaList = new ArrayList<>();
        loaderHotelesList = new ArrayList<>();
        called = new ArrayList<>();
    }

    /**
     * Inclusive check against the layout manager's visible range: with rows 2 to 5 on screen,
     * positions 2 and 5 give true and 6 gives false.
     */
    private boolean isItemInView(int position) {
        return (position >= lm.findFirstVisibleItemPosition() && position <= lm.findLastVisibleItemPosition());
    }

    /**
     * Clearing called makes every brand of the new list load again on its first bind, and the old
     * list's loaders are destroyed before being dropped.
     */
    public void setList(List<Marca> mMarcaList) {
        this.marcaList = mMarcaList;

        called.clear();

        destroyLoaders();
        loaderHotelesList.clear();
        notifyDataSetChanged();
    }

    public void destroyLoaders() {
        if (loaderHotelesList != null) {
            for (LoaderHoteles loaderHoteles : loaderHotelesList) {
                loaderHoteles.destroy();
            }
        }
    }

    private Marca getMarca(int position) {
        return marcaList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header_marca, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Marca marca = getMarca(position);

        holder.imageView.setVisibility(View.GONE);
        holder.nombre.setText(" " + marca.getName());
        holder.txtDescripcion.setVisibility(View.GONE);

        // A new inner adapter is made on every bind, so a rebind after a load starts from an empty
        // inner list and is then filled from the Marca.
        HotelesSmallAdapter hotelesSmallAdapter = new HotelesSmallAdapter(context, this);

        holder.hotelesList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.hotelesList.setItemAnimator(new DefaultItemAnimator());
        holder.hotelesList.setAdapter(hotelesSmallAdapter);
        holder.hotelesList.setVisibility(View.VISIBLE);

        if (!called.contains(marca.getId())) {
            LoaderHoteles loader = new LoaderHoteles(context);
            loader.setReadyLoaderHoteles(this);
            loader.setPosition(position);
            loader.loadHotelesFromIdMarca(marca.getId());
            loaderHotelesList.add(loader);
            called.add(marca.getId());
        } else {
            // Once the request for this id has been made, the row shows whatever hotels the Marca
            // holds, hiding the inner list when there are none.
            if (marca.getHotels().isEmpty()) {
                holder.hotelesList.setVisibility(View.GONE);
            } else {
                hotelesSmallAdapter.setList(marca.getHotels());
            }
        }
    }

    @Override
    public int getItemCount() {
        return marcaList.size();
    }

    @Override
    public void onClickHotel(View view, Hotel hotel) {
        hotelClickListener.onClickHotel(view, hotel);
    }

    @Override
    public void onReadyListHoteles(int position, List<Hotel> hotelList) {
        Marca marca = marcaList.get(position);
        marca.setHotels(hotelList);
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView nombre, txtDescripcion;
        public ImageView imageView;
        public RecyclerView hotelesList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.card);
            nombre = itemView.findViewById(R.id.nombre);
            imageView = itemView.findViewById(R.id.imageView);
            txtDescripcion = itemView.findViewById(R.id.txtDescripcion);
            hotelesList = itemView.findViewById(R.id.hotelesList);
            itemView.findViewById(R.id.imgNext).setVisibility(View.GONE);
        }
    }
}
