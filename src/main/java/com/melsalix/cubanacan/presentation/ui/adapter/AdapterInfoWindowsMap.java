/*
 * Builds the contents of map marker info windows for hotels, looking up each marker by id in a
 * table supplied by the caller. The map draws an info window once as a still image, so a Glide
 * image that arrives later would not appear. MarkerCallBack therefore reopens the window when the
 * load ends. lastMarker lets the redraw that follows use the cached image or the error drawable
 * without attaching another listener.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.text.NumberFormat;
import java.util.Hashtable;

public class AdapterInfoWindowsMap implements GoogleMap.InfoWindowAdapter {

    private Context context;
    /**
     * Keyed by Marker.getId(); markers missing from it get no custom content.
     */
    private Hashtable<String, Hotel> markersData;
    /**
     * Marker whose window was built last; a repeat call for the same marker is treated as the
     * redraw triggered by MarkerCallBack.
     */
    private Marker lastMarker;

    public AdapterInfoWindowsMap(Context context, Hashtable<String, Hotel> markersData){
        this.context = context;
        this.markersData = markersData;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame and makes it ask getInfoContents for
        // the inside.
        return null;
    }

    @Override
    public View getInfoContents(final Marker marker) {

        if(markersData.containsKey(marker.getId()) ){
            View view = LayoutInflater.from(context).inflate(R.layout.item_map_hotel, null);
            Hotel hotel = markersData.get(marker.getId());

            ImageView imageView = view.findViewById(R.id.imageView);
            AppCompatRatingBar ratingBar      = view.findViewById(R.id.rate);
            TextView textViewDesde      = view.findViewById(R.id.desde);
            TextView textViewNombre      = view.findViewById(R.id.textView);


            // On the redraw the image loads without a listener, so finishing it cannot reopen the
            // window again in a loop. A failure already recorded shows the error drawable
            // directly.
            if(this.lastMarker != null && this.lastMarker.getId().equals(marker.getId())){
                if(!hotel.isHasCalledImageError())
                    Glide.with(view.getContext())
                            .load(hotel.getImages().get(0).getKey())
                            .centerCrop()
                            .error(R.drawable.error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                else
                    imageView.setImageResource(R.drawable.error);
            }else{
                this.lastMarker = marker;
                // A newly selected marker clears any earlier error flag, so its image gets a fresh
                // try.
                hotel.setHasCalledImageError(false);
                Glide.with(view.getContext())
                        .load(hotel.getImages().get(0).getKey())
                        .centerCrop()
                        .error(R.drawable.error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new MarkerCallBack(marker, hotel))
                        .into(imageView);
            }

            // Category strings map to 0 to 5 stars; any other value leaves the rating as inflated.
            switch (hotel.getCategory()){
                case "HOSTAL":
                    ratingBar.setRating(0);
                    break;
                case "STARS1":
                    ratingBar.setRating(1);
                    break;
                case "STARS2":
                    ratingBar.setRating(2);
                    break;
                case "STARS3":
                    ratingBar.setRating(3);
                    break;
                case "STARS4":
                    ratingBar.setRating(4);
                    break;
                case "STARS5":
                    ratingBar.setRating(5);
                    break;
            }

            NumberFormat nf = NumberFormat.getInstance();
            // Prices show at least two decimals in the default locale, so 85 becomes 85.00 with US
            // formatting, followed by the currency. A price of 0 or less hides the line.
            nf.setMinimumFractionDigits(2);

            if(hotel.getFromPrice() > 0){
                textViewDesde.setVisibility(View.VISIBLE);
                textViewDesde.setText(String.format(context.getString(R.string.desde_precio), nf.format(hotel.getFromPrice())) + " " +hotel.getCurrency());
            }else{
                textViewDesde.setVisibility(View.GONE);
            }

            textViewNombre.setText(hotel.getName());

            return view;

        }else{
            return null;
        }
    }

    static class MarkerCallBack implements RequestListener<Drawable> {
        private Marker marker = null;
        private Hotel hotel;
        MarkerCallBack(Marker marker, Hotel hotel) {
            this.marker = marker;
            this.hotel = hotel;
        }
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

            if(this.hotel != null)
                this.hotel.setHasCalledImageError(true);

            // Only a window still shown is reopened, which redraws it with the load result without
            // popping up a window the user has closed.
            if (marker!=null && marker.isInfoWindowShown()){
                marker.showInfoWindow();
            }
            // Returning false lets Glide still put the error drawable or the image into the view.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

            if(this.hotel != null)
                this.hotel.setHasCalledImageError(false);

            if (marker!=null && marker.isInfoWindowShown()){
                marker.showInfoWindow();
            }
            return false;
        }
    }
}
