/*
 * Renders a card per hotel with its first image, a star rating taken from its category, an
 * optional starting price and its name, and forwards card taps to a HotelClickListener. The list
 * starts empty and is replaced whole by setList, which refreshes every row. The adapter keeps a
 * reference to the caller's list, so later changes to that list appear after the next refresh.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class HotelesSmallAdapter extends RecyclerView.Adapter<HotelesSmallAdapter.ViewHolder> {
    private Context mContext;
    private List<Hotel> hotelList;

    private HotelClickListener hotelClickListener;

    public HotelesSmallAdapter(Context mContext, HotelClickListener hotelClickListener) {
        this.mContext = mContext;
        // Starting with an empty list lets getItemCount return zero before setList is called.
        hotelList = new ArrayList<>();
        this.hotelClickListener = hotelClickListener;
    }

    private Hotel getHotel(int position) {
        return hotelList.get(position);
    }

    public void setList(List<Hotel> mHotelList) {
        this.hotelList = mHotelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_host_hotel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Hotel hotel = getHotel(position);
        // Only the first image is shown; a hotel with an empty image list gets the error drawable
        // directly, without a Glide request.
        if (!hotel.getImages().isEmpty()) {
            Glide.with(mContext)
                    .load(hotel.getImages().get(0).getKey())
                    .centerCrop()
                    .error(R.drawable.error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.error);
        }

        // Category codes map to star counts: HOSTAL to 0 and STARS1 to STARS5 to 1 to 5. Any other
        // code, or none, shows no stars.
        switch (String.valueOf(hotel.getCategory())) {
            case "HOSTAL":
                holder.rate.setRating(0f);
                break;
            case "STARS1":
                holder.rate.setRating(1f);
                break;
            case "STARS2":
                holder.rate.setRating(2f);
                break;
            case "STARS3":
                holder.rate.setRating(3f);
                break;
            case "STARS4":
                holder.rate.setRating(4f);
                break;
            case "STARS5":
                holder.rate.setRating(5f);
                break;
            default:
                holder.rate.setRating(0f);
                break;
        }

        // NumberFormat.getInstance uses the device's default locale, so separators vary. With at
        // least two fraction digits, a price of 95.5 shows as 95.50 in an English locale and 95,50
        // in a Spanish one.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        // A missing price, or one of zero or less, hides the label. Otherwise the desde_precio
        // resource is filled with the formatted amount, and a space and the value of getCurrency
        // are appended after it.
        if(hotel.getFromPrice()!= null && hotel.getFromPrice()>0) {
            holder.desde.setVisibility(View.VISIBLE);
            holder.desde.setText(String.format(mContext.getString(R.string.desde_precio), formatter.format(hotel.getFromPrice())) + " " +hotel.getCurrency());
        } else {
            holder.desde.setVisibility(View.GONE);
        }
        holder.textView.setText(hotel.getName());

        // The hotel captured here is the one bound at this position, so a tap reports the hotel
        // the card currently shows, together with the card view.
        holder.cardHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotelClickListener.onClickHotel(holder.cardHotel, hotel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardHotel;
        public ImageView imageView;
        public AppCompatRatingBar rate;
        public TextView desde, textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cardHotel = itemView.findViewById(R.id.cardHotel);
            imageView = itemView.findViewById(R.id.imageView);
            rate = itemView.findViewById(R.id.rate);
            desde = itemView.findViewById(R.id.desde);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
