/*
 * Shows themes as cards with their first image and name, and a card tap sends the theme to
 * TemaClickListener. The adapter also serves as HotelClickListener and ReadyLoaderHoteles. Hotel
 * taps pass straight to the listener given to the constructor. A finished hotel load is stored in
 * the theme at its position, and that card is rebound. The theme list starts empty and is replaced
 * by setList.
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
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Tema;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.ReadyLoaderHoteles;
import com.melsalix.cubanacan.presentation.ui.listeners.TemaClickListener;

import java.util.ArrayList;
import java.util.List;

public class TemasAdapter extends RecyclerView.Adapter<TemasAdapter.ViewHolder> implements HotelClickListener, ReadyLoaderHoteles {
    private Context context;
    private LinearLayoutManager lm;
    private TemaClickListener temaClickListener;
    private List<Integer> called;
    private List<Tema> temaList;
    private HotelClickListener hotelClickListener;

    public TemasAdapter(Context context, LinearLayoutManager lm, TemaClickListener temaClickListener, HotelClickListener hotelClickListener) {
        this.context = context;
        this.lm = lm;
        this.temaClickListener = temaClickListener;
        this.hotelClickListener = hotelClickListener;
        this.temaList = new ArrayList<>();
        this.called = new ArrayList<>();
    }

    /**
     * True when pos lies between the layout manager's first and last visible positions, both
     * included.
     */
    private boolean isItemInView(int pos) {
        return pos >= lm.findFirstVisibleItemPosition() && pos <= lm.findLastVisibleItemPosition();
    }

    /**
     * Keeps the given list itself, which onReadyListHoteles later writes hotels into, and rebinds
     * every card.
     */
    public void setList(List<Tema> temaList) {
        this.temaList = temaList;
        notifyDataSetChanged();
    }

    private Tema getTema(int position) {
        return temaList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_temas, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Tema tema = getTema(position);
        // With no images the error drawable is shown. Otherwise Glide loads the first image's key
        // and falls back to the error drawable if the load fails.
        if (tema.getImagens().size() > 0) {
            Glide.with(context)
                    .load(tema.getImagens().get(0).getKey())
                    .error(R.drawable.error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.error);
        }

        holder.nombre.setText(" " + tema.getName());

        // Set on every bind because the listener captures this row's theme and holders are reused.
        holder.lnyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temaClickListener.onClickTema(v, tema);
            }
        });
    }

    @Override
    public int getItemCount() {
        return temaList.size();
    }


    @Override
    public void onClickHotel(View v, Hotel hotel) {
        hotelClickListener.onClickHotel(v, hotel);
    }


    @Override
    public void onReadyListHoteles(int pos, List<Hotel> hotelList) {
        temaList.get(pos).setHotels(hotelList);
        notifyItemChanged(pos);
    }

    /**
     * Looks up the card's views once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView nombre;
        public ImageView imageView;
        public FrameLayout lnyContent;

        public ViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.card);
            nombre = v.findViewById(R.id.nombre);
            imageView = v.findViewById(R.id.imageView);
            lnyContent = v.findViewById(R.id.lnyContent);
        }
    }
}
