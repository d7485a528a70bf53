/*
 * Shows the images of one hotel as a list of tiles and reports which tile is tapped. setList
 * supplies the hotel and refreshes the whole list. Each bind looks up the image key at its
 * position, loads it with Glide, and attaches a click handler. That handler records the position
 * and passes the view and key to the listener, so getPositionInView afterwards returns the last
 * tapped tile.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.listeners.ImageClickListener;

public class HotelesImageAdapter extends RecyclerView.Adapter<HotelesImageAdapter.ViewHolder> {
    private Context mContext;
    private Hotel hotel;

    private ImageClickListener onClickListener;
    /**
     * Position of the last tapped image, written only by the click handler in onBindViewHolder; it
     * stays 0 until the first tap.
     */
    private int positionInView;

    public HotelesImageAdapter(Context mContext, ImageClickListener onClickListener) {
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }

    public int getPositionInView() {
        return positionInView;
    }

    /**
     * Relies on getItemCount bounding position by the hotel's image count, so this only runs once
     * a hotel with images is set.
     */
    private String getImage(int position) {
        return hotel.getImages().get(position).getKey();
    }

    public void setList(Hotel mHotel) {
        this.hotel = mHotel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HotelesImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_image, parent, false);
        return new HotelesImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotelesImageAdapter.ViewHolder holder, int position) {
        String image = getImage(position);
        // DiskCacheStrategy.ALL keeps both the downloaded source and the center-cropped result on
        // disk; a failed load shows the error drawable.
        Glide.with(mContext)
                .load(image)
                .centerCrop()
                .error(R.drawable.error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);


        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positionInView  = position;
                onClickListener.onClickImage(view,image);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before setList or when the hotel has no image list, so no bind and no
        // getImage call happens then.
        return (hotel == null || hotel.getImages()== null) ? 0 : hotel.getImages().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout content;
        public ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            content = itemView.findViewById(R.id.content);
            image = itemView.findViewById(R.id.image);

        }
    }
}
