/*
 * Shows a list of hotels as small cards in a RecyclerView, each card showing the name, brand,
 * location, a "from" price and a star rating taken from the category, and sends taps to a
 * HotelClickListener. The rows come from a private list. setList replaces that list outright.
 * updateList reconciles it with a new list by removing and inserting single rows, so RecyclerView
 * can animate each change. Adapter positions equal list indexes here, so onBindViewHolder reads
 * hotels straight by position.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BuscarHotelesCercaAdapter extends RecyclerView.Adapter<BuscarHotelesCercaAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter. setList copies the caller's hotels into a fresh ArrayList, so later
     * edits to the caller's list do not show until setList or updateList runs again.
     */
    private List<Hotel> hotels;
    private HotelClickListener onClickListener;

    public BuscarHotelesCercaAdapter(Context context, HotelClickListener onClickListener) {
        this.mContext = context;
        this.onClickListener = onClickListener;
        hotels = new ArrayList<>();
    }

    private Hotel getHotel(int position) {
        return hotels.get(position);
    }

    /**
     * Replaces every row at once and redraws the whole list with notifyDataSetChanged, so nothing
     * is animated.
     */
    public void setList(List<Hotel> list) {
        hotels = new ArrayList<>();
        for (Hotel hotel: list) {
            hotels.add(hotel);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches hotels through indexOf, so by Hotel.equals. Hotels missing from comprobarLista are
     * removed, and hotels new to it are inserted at their index there. Hotels found in both lists
     * stay where they are, even if comprobarLista orders them differently.
     */
    public void updateList(List<Hotel> comprobarLista) {
        List<Hotel> add = new ArrayList<>();
        List<Hotel> remove = new ArrayList<>();

        for (int i = 0; i < hotels.size(); i++) {
            int position = comprobarLista.indexOf(hotels.get(i));
            if (position == -1)
                remove.add(hotels.get(i));
        }

        for (int i = 0; i < comprobarLista.size(); i++) {
            int position = hotels.indexOf(comprobarLista.get(i));
            if (position == -1)
                add.add(comprobarLista.get(i));
        }

        // Each position is looked up again because earlier removals shift later rows. Removing
        // first means insert indexes are measured against the already shortened list.
        for (int i = 0; i < remove.size(); i++) {
            int position = hotels.indexOf(remove.get(i));
            hotels.remove(position);
            notifyItemRemoved(position);
        }

        // Example: hotels [A, B, C] and comprobarLista [B, D, C]. A is removed from index 0,
        // leaving [B, C]. D is at index 1 in comprobarLista, so it is inserted at 1, giving [B, D,
        // C].
        for (int i = 0; i < add.size(); i++) {
            int position = comprobarLista.indexOf(add.get(i));
            // When the index is at or past the end, the hotel is appended and the notified row is
            // its real index. For example, [B, C] with D at index 2 appends D and notifies row 2.
            if (position < hotels.size()) {
                hotels.add(position, add.get(i));
                notifyItemInserted(position);
            } else {
                hotels.add(add.get(i));
                notifyItemInserted(hotels.size() - 1);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_small, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView nombre, hoteles, lugar, precio;
        public AppCompatRatingBar rate;

        public ViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.card);
            nombre = itemView.findViewById(R.id.nombre);
            hoteles = itemView.findViewById(R.id.hoteles);
            lugar = itemView.findViewById(R.id.lugar);
            precio = itemView.findViewById(R.id.precio);
            rate = itemView.findViewById(R.id.rate);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Hotel hotel = getHotel(position);

        holder.nombre.setText(hotel.getName());
        holder.hoteles.setText(" " + hotel.getBrand());
        holder.lugar.setText(" " + hotel.getLocation().getValue());

        // Uses the default locale with at least two decimals, so 85.5 shows as "85.50" in an
        // English locale. The price line appears only for a non-null price above zero, so a price
        // of 0 hides it.
        NumberFormat format = NumberFormat.getInstance();
        format.setMinimumFractionDigits(2);

        if (hotel.getFromPrice() != null && hotel.getFromPrice() > 0) {
            holder.precio.setVisibility(View.VISIBLE);

            holder.precio.setText(String.format(mContext.getString(R.string.desde_precio), format.format(hotel.getFromPrice())) + " " + hotel.getCurrency());
        } else {
            holder.precio.setVisibility(View.GONE);
        }

        // STARS1 to STARS5 give 1 to 5 stars and HOSTAL gives 0. Any other value, or none, gives
        // no stars.
        switch (String.valueOf(hotel.getCategory())){
            case "STARS1":
                holder.rate.setRating(1);
                break;
            case "STARS2":
                holder.rate.setRating(2);
                break;
            case "STARS3":
                holder.rate.setRating(3);
                break;
            case "STARS4":
                holder.rate.setRating(4);
                break;
            case "STARS5":
                holder.rate.setRating(5);
                break;
            case "HOSTAL":
                holder.rate.setRating(0);
                break;
            default:
                holder.rate.setRating(0);
                break;
        }

        // A new listener is set on every bind, so a recycled card reports the hotel it shows now,
        // captured here as a final local.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickHotel(v, hotel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotels.size();
    }
}
