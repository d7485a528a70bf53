/*
 * Shows hotels as full cards with an image, name, brand, location, price, stars and a favorite
 * heart. The cards can be preceded by one header row that holds an HTML description. Turning the
 * header on with setHeaderDescripcion moves every hotel one row down. While containHeader is true,
 * getItemCount, getItemViewType, onBindViewHolder, setFavoriteHotel and updateList all convert
 * between adapter positions and list indexes by adding or subtracting one. onCreateViewHolder
 * picks the layout from the view type, and onBindViewHolder picks the binding from the holder
 * class.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class HotelesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * HEADER only has to differ from OTHER, since the code checks view types for equality and
     * nothing else.
     */
    private static final int HEADER = 57, OTHER = 0;

    private Context mContext;
    private List<Hotel> hotels;
    private HotelClickListener onClickListener;
    private String descripcion;
    /**
     * Only setHeaderDescripcion sets this, and nothing clears it, so once added the header row
     * stays for the adapter's lifetime.
     */
    private boolean containHeader;

    public HotelesAdapter(Context context, HotelClickListener onClickListener) {
        this.mContext = context;
        this.onClickListener = onClickListener;
        hotels = new ArrayList<>();
    }

    /**
     * A null or empty description still adds the header row. onBindViewHolder then hides the row's
     * content.
     */
    public void setHeaderDescripcion(String detalle) {
        descripcion = detalle;
        containHeader = true;
        notifyDataSetChanged();
    }

    /**
     * Updates the first hotel whose id equals id and rebinds only its row, shifted past the
     * header. For example, with the header on, a match at list index 2 refreshes adapter row 3.
     * With no match nothing changes.
     */
    public void setFavoriteHotel(int id, boolean add) {
        for (int i = 0; i < hotels.size(); i++) {
            Hotel h = hotels.get(i);
            if (h.getId() == id) {
                h.setFavorito(add);
                notifyItemChanged(containHeader ? (i+1) : i);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (containHeader && position == 0) {
            return HEADER;
        }
        return OTHER;
    }

    private Hotel getHotel(int position) {
        return hotels.get(position);
    }

    /**
     * Keeps the caller's list itself, so updateList later edits that same list object.
     */
    public void setList(List<Hotel> list) {
        hotels = list;
        notifyDataSetChanged();
    }

    /**
     * Hotels missing from comprobarLista are removed, and new ones are inserted at their index
     * there, all matched through indexOf and so through Hotel.equals. For example, with hotels [A,
     * B, C] and comprobarLista [B, D, C], A is removed from index 0, leaving [B, C]. D is then
     * inserted at 1, giving [B, D, C], and with the header on the notified rows are 1 and 2.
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

        // Positions are looked up again after each removal because earlier removals shift them.
        // The rows notified sit one further down when the header row is on.
        int header = containHeader ? 1 : 0;
        for (int i = 0; i < remove.size(); i++) {
            int position = hotels.indexOf(remove.get(i));
            hotels.remove(position);
            notifyItemRemoved(position + header);
        }

        for (int i = 0; i < add.size(); i++) {
            int position = comprobarLista.indexOf(add.get(i));
            // At or past the end the hotel is appended, because add(position, item) throws for an
            // index beyond the size. For example, [B, C] with D at index 2 appends D and notifies
            // row 2 plus the header.
            if (position < hotels.size()) {
                hotels.add(position, add.get(i));
                notifyItemInserted(position + header);
            } else {
                hotels.add(add.get(i));
                notifyItemInserted(hotels.size() - 1 + header);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than OTHER gets the header layout.
        if (viewType == OTHER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel, parent, false);
            return new ViewHolderItem(itemView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_descripcion, parent, false);
        return new ViewHolderHeader(itemView);
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView nombre, marca, lugar, precio;
        public AppCompatRatingBar rate;
        public ImageView imgHotel;
        public ImageView favorito;

        public ViewHolderItem(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.card);
            imgHotel = itemView.findViewById(R.id.imgHotel);
            nombre = itemView.findViewById(R.id.nombre);
            marca = itemView.findViewById(R.id.marca);
            lugar = itemView.findViewById(R.id.lugar);
            precio = itemView.findViewById(R.id.precio);
            rate = itemView.findViewById(R.id.rate);
            favorito = itemView.findViewById(R.id.favorito);
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        public LinearLayout contentDescription;
        public TextView detalle;

        public ViewHolderHeader(View itemView) {
            super(itemView);

            contentDescription = itemView.findViewById(R.id.contentDescription);
            detalle = itemView.findViewById(R.id.detalle);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding is chosen by holder class, which follows the view type that getItemViewType
        // reported for this position.
        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;

            // The row stays in place with its content hidden, so hotel positions remain shifted by
            // one.
            if (descripcion == null || descripcion.isEmpty()) {
                viewHolderHeader.contentDescription.setVisibility(View.GONE);
            } else {
                // Html.fromHtml turns the description's markup into styled text.
                viewHolderHeader.detalle.setText(Html.fromHtml(descripcion));
                viewHolderHeader.contentDescription.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ViewHolderItem) {
            final ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
            // Subtracts the header row to get the list index. With the header on, adapter row 1 is
            // hotel 0.
            Hotel hotelObject = getHotel(containHeader ? (position - 1) : position);

            viewHolderItem.nombre.setText(hotelObject.getName());
            // The brand is hidden when null or empty and made visible again otherwise, so a
            // recycled card does not keep another hotel's brand.
            if (TextUtils.isEmpty(hotelObject.getBrand())) {
                viewHolderItem.marca.setVisibility(View.GONE);
            } else {
                viewHolderItem.marca.setVisibility(View.VISIBLE);
                viewHolderItem.marca.setText(" " + hotelObject.getBrand());
            }
            viewHolderItem.lugar.setText(" " + hotelObject.getLocation().getValue());

            // Uses the default locale with at least two decimals, so 120 shows as "120.00" in an
            // English locale. A price of zero or null hides the line.
            NumberFormat format = NumberFormat.getInstance();
            format.setMinimumFractionDigits(2);

            if (hotelObject.getFromPrice() != null && hotelObject.getFromPrice() > 0) {
                viewHolderItem.precio.setVisibility(View.VISIBLE);

                viewHolderItem.precio.setText(String.format(mContext.getString(R.string.desde_precio), format.format(hotelObject.getFromPrice())) + " " + hotelObject.getCurrency());
            } else {
                viewHolderItem.precio.setVisibility(View.GONE);
            }

            if (hotelObject.getCategory() != null) {
                // STARS1 to STARS5 give 1 to 5 stars and HOSTAL gives 0. Other values give no
                // stars.
                switch (hotelObject.getCategory()) {
                    case "STARS1":
                        viewHolderItem.rate.setRating(1);
                        break;
                    case "STARS2":
                        viewHolderItem.rate.setRating(2);
                        break;
                    case "STARS3":
                        viewHolderItem.rate.setRating(3);
                        break;
                    case "STARS4":
                        viewHolderItem.rate.setRating(4);
                        break;
                    case "STARS5":
                        viewHolderItem.rate.setRating(5);
                        break;
                    case "HOSTAL":
                        viewHolderItem.rate.setRating(0);
                        break;
                    default:
                        viewHolderItem.rate.setRating(0);
                        break;
                }
            }

            // Loads only the first image, center-cropped, and shows the error drawable if loading
            // fails or the hotel has no image.
            if (hotelObject.getImages().size() > 0) {
                Glide.with(mContext)
                        .load(hotelObject.getImages().get(0).getKey())
                        .centerCrop()
                        .error(R.drawable.error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderItem.imgHotel);
            } else {
                // Clearing cancels any load still pending on this recycled ImageView, so it cannot
                // later replace the error drawable with another hotel's image.
                Glide.with(mContext).clear(viewHolderItem.imgHotel);
                viewHolderItem.imgHotel.setImageResource(R.drawable.error);
            }

            // hotelObject is captured at bind time. The listener receives the image view rather
            // than the tapped card.
            viewHolderItem.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClickHotel(viewHolderItem.imgHotel, hotelObject);
                }
            });

            // A filled heart marks a favorite and an outlined heart marks any other hotel.
            // setFavoriteHotel flips the flag and rebinds the row so this line redraws it.
            viewHolderItem.favorito.setImageResource(hotelObject.getFavorito() ? R.drawable.ic_heart_black_24dp : R.drawable.ic_heart_border_black_24dp);
        }

    }

    @Override
    public int getItemCount() {
        // The header adds one row, so an empty hotel list with the header on still has one row.
        if (containHeader) {
            return hotels.size() + 1;
        }
        return hotels.size();
    }
}
