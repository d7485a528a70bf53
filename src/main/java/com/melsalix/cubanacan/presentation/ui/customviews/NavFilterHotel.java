/*
 * Provides a side panel that filters a list of hotels by name, category, price range, destination,
 * brand and favourite flag. setHotelList copies the hotels, collects the distinct destinations and
 * brands for the two spinners, and sizes the price bar from the lowest non-zero and the highest
 * price. Each control writes its criterion into a field and calls updateList, which rebuilds the
 * matching list and hands it to the UpdateHotelFilter listener. An empty text criterion or the
 * integer-limit price bounds let every hotel through. setHotelList must run before
 * setFavoriteHotel, and before any filtering has an effect.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.ornolfr.ratingview.RatingView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.ArrayList;
import java.util.List;

public class NavFilterHotel extends LinearLayout{
    private MaterialSpinner spinnerDestino, spinnerMarca;
    private Button cerrar;
    private ImageView favorito;
    private CustomCheckBox chkNombre, chkFavorito, chkCategoria, chkPrecio, chkDestino, chkMarca;
    private EditText nombre;
    private ScrollView scrollView;
    private RatingView categoria;
    private CustomRangeBar rangeBar;
    /**
     * Starts as a no-op, so a click on the close button before setCloseFilter does nothing instead
     * of throwing.
     */
    private CloseFilter closeFilter = new CloseFilter() {
        @Override
        public void onCloseFilter() {

        }
    };
    private List<Hotel> hotelList;
    /**
     * The favourite state to match. It is compared only while chkFavorito is checked, so the panel
     * can keep favourites or non-favourites alone.
     */
    private boolean isFavorito;
    private ArrayList<String> destinos;
    private ArrayList<String> marcas;
    private String textNombre, textCategoria, textDestino, textMarca;
    /**
     * Integer.MIN_VALUE and Integer.MAX_VALUE mean that price is not filtered.
     */
    private int precioMinimo, precioMaximo;
    /**
     * The lowest non-zero price from setHotelList. Range bar values are offsets from it.
     */
    private int minimo;
    /**
     * The number of hotels that the last updateList left out. isFiltered reads it.
     */
    private int cantItemsNoFilters;


    public NavFilterHotel(Context context) {
        super(context);
        init(context, null);
    }

    public NavFilterHotel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NavFilterHotel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setCloseFilter(CloseFilter closeFilter){
        this.closeFilter = closeFilter;
    }

    public interface CloseFilter{
        void onCloseFilter();
    }

    public void setUpdateHotelFilter(UpdateHotelFilter updateHotelFilter) {
        this.updateHotelFilter = updateHotelFilter;
    }

    public interface UpdateHotelFilter{
        void  onUpdateHtelFilter(List<Hotel> hotelList);
    }

    /**
     * Starts as a no-op, so updateList can call it before a listener is set.
     */
    private UpdateHotelFilter updateHotelFilter = new UpdateHotelFilter() {
        @Override
        public void onUpdateHtelFilter(List<Hotel> hotelList) {

        }
    };
    private void init(Context context, AttributeSet attrs) {
        final View view = inflate(context, R.layout.nav_filter_hotel, this);
        scrollView = view.findViewById(R.id.scrollView);
        chkNombre = view.findViewById(R.id.chkNombre);
        nombre = view.findViewById(R.id.nombre);
        chkFavorito= view.findViewById(R.id.chkFavorito);
        favorito= view.findViewById(R.id.favorito);
        chkCategoria= view.findViewById(R.id.chkCategoria);
        categoria = view.findViewById(R.id.categoria);
        chkPrecio = view.findViewById(R.id.chkPrecio);
        rangeBar = view.findViewById(R.id.rangeBar);
        chkDestino = view.findViewById(R.id.chkDestino);
        chkMarca = view.findViewById(R.id.chkMarca);
        cerrar = view.findViewById(R.id.cerrar);
        spinnerDestino = view.findViewById(R.id.spinnerDestino);
        spinnerMarca = view.findViewById(R.id.spinnerMarca);
        favorito = view.findViewById(R.id.favorito);

        // Without a permanent menu key, bottom padding is added to the scroll view so its end is
        // not covered.
        if (!hasPermanentMenuKey()){
            int px = getContext().getResources().getDimensionPixelSize(R.dimen.padding_menu_key);
            scrollView.setPadding(0, 0, 0, px);
        }

        initialice();
        setUp();
    }

    private boolean hasPermanentMenuKey(){
        // Up to KitKat the method answers true without asking the system, so no padding is added
        // there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            return ViewConfiguration.get(getContext()).hasPermanentMenuKey();
        }

        return true;
    }

    private void initialice() {
        // Asks the scroll view's parents not to intercept its touch events.
        scrollView.requestDisallowInterceptTouchEvent(true);
        destinos = new ArrayList<>();
        marcas = new ArrayList<>();
        // An empty text criterion matches every hotel, because contains("") is always true.
        textNombre = "";
        textCategoria = "";
        precioMinimo = Integer.MIN_VALUE;
        precioMaximo = Integer.MAX_VALUE;
        textDestino = "";
        textMarca = "";
    }

    private void setUp() {
        cerrar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFilter.onCloseFilter();
            }
        });

        chkNombre.setOnCheckChangeListener(new CustomCheckBox.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked) {
                if(isChecked){
                    // Checking the box applies whatever is already typed, and unchecking clears
                    // only the criterion, not the text field.
                    textNombre = nombre.getText().toString();
                }else {
                    textNombre = "";
                }
                updateList();
            }
        });

        nombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing ticks the name box, so the new text becomes the active criterion at once.
                chkNombre.setChecked(true);
                textNombre = editable.toString();
                updateList();
            }
        });

        chkCategoria.setOnCheckChangeListener(new CustomCheckBox.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked) {
                if(isChecked){
                    // The rating is cut to its whole part. 0 maps to HOSTAL and 1 to 5 map to
                    // STARS1 to STARS5, while any other value keeps the previous category.
                    switch ((int) categoria.getRating()) {
                        case 0:
                            textCategoria = "HOSTAL";
                            break;
                        case 1:
                            textCategoria = "STARS1";
                            break;
                        case 2:
                            textCategoria = "STARS2";
                            break;
                        case 3:
                            textCategoria = "STARS3";
                            break;
                        case 4:
                            textCategoria = "STARS4";
                            break;
                        case 5:
                            textCategoria = "STARS5";
                            break;
                    }
                }else {
                    textCategoria = "";
                }
                updateList();
            }
        });

        categoria.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float oldRating, float newRating) {
                int oldRatingInt = (int) oldRating;
                int newRatingInt = (int) newRating;
                // Only a change of the whole part counts. A move from 2.3 to 2.8 is ignored, and
                // 2.8 to 3.1 selects STARS3.
                if(oldRatingInt != newRatingInt){
                    chkCategoria.setChecked(true);
                    switch (newRatingInt) {
                        case 0:
                            textCategoria = "HOSTAL";
                            break;
                        case 1:
                            textCategoria = "STARS1";
                            break;
                        case 2:
                            textCategoria = "STARS2";
                            break;
                        case 3:
                            textCategoria = "STARS3";
                            break;
                        case 4:
                            textCategoria = "STARS4";
                            break;
                        case 5:
                            textCategoria = "STARS5";
                            break;
                    }

                    updateList();
                }
            }
        });

        rangeBar.setOnRangeBarChangeListener(new CustomRangeBar.OnRangeBarChangeListener() {
            @Override
            public void OnRangeBarChangeListener(int minimo, int maximo) {
                // Moving the bar ticks the price box and takes the bar's two values as the bounds
                // directly.
                chkPrecio.setChecked(true);
                precioMinimo = minimo;
                precioMaximo = maximo;
                updateList();
            }
        });

        chkPrecio.setOnCheckChangeListener(new CustomCheckBox.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked) {
                if (isChecked) {
                    // The bar values are offsets from minimo. With minimo 50 and bar values 0 and
                    // 70, the bounds become 50 and 121.
                    precioMinimo = rangeBar.getMinimoValue() + minimo;
                    precioMaximo = rangeBar.getMaximoValue() + minimo + 1;
                }else{
                    precioMinimo = Integer.MIN_VALUE;
                    precioMaximo = Integer.MAX_VALUE;
                }
                updateList();
            }
        });

        chkDestino.setOnCheckChangeListener(new CustomCheckBox.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked) {
                if(isChecked){
                    // The size check avoids indexing an empty list before any hotels are loaded.
                    textDestino = destinos.size() > 0 ? destinos.get(spinnerDestino.getSelectedIndex()) : "";
                }else {
                    textDestino = "";
                }
                updateList();
            }
        });

        spinnerDestino.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                chkDestino.setChecked(true);
                // The position indexes destinos, which is the list given to the spinner in
                // setHotelList.
                textDestino = destinos.get(position);
                updateList();
            }
        });

        spinnerMarca.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                chkMarca.setChecked(true);
                textMarca = marcas.get(position);
                updateList();
            }
        });

        chkMarca.setOnCheckChangeListener(new CustomCheckBox.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked) {
                if (isChecked) {
                    textMarca = marcas.size() > 0 ? marcas.get(spinnerMarca.getSelectedIndex()) : "";
                }else {
                    textMarca = "";
                }
                updateList();
            }
        });

        chkFavorito.setOnCheckChangeListener(new CustomCheckBox.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked) {
                // The favourite test in updateList reads the box state itself, so a new filtering
                // run is all that is needed.
                updateList();
            }
        });

        favorito.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                chkFavorito.setChecked(true);
                // The icon is chosen from the old state: turning isFavorito on shows the filled
                // heart, turning it off shows the outline.
                if(!isFavorito){
                    favorito.setImageResource(R.drawable.ic_heart_gray_24dp);
                }else {
                    favorito.setImageResource(R.drawable.ic_heart_border_gray_24dp);
                }
                isFavorito = !isFavorito;
                updateList();
            }
        });
    }

    public List<Hotel> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<Hotel> hotelList) {
        // The panel keeps its own list of clones, so setFavoriteHotel and destroy act on these
        // entries and not on the caller's list.
        this.hotelList = new ArrayList<>();
        this.destinos = new ArrayList<>();
        this.marcas = new ArrayList<>();
        int min = Integer.MAX_VALUE, max = 0;
        String currency = "";
        for (int i = 0; i < hotelList.size(); i++) {
            Hotel item = hotelList.get(i).clone();
            // The first non-empty currency found is used as the price bar's currency.
            if(!TextUtils.isEmpty(item.getCurrency()) && TextUtils.isEmpty(currency)){
                currency = item.getCurrency();
            }
            this.hotelList.add(item);
            // getLocation() must not return null here. Destinations and brands are kept in
            // first-seen order without duplicates or nulls.
            if(item.getLocation().getValue() != null && !destinos.contains(item.getLocation().getValue())) {
                destinos.add(item.getLocation().getValue());
            }
            if(item.getBrand() != null && !marcas.contains(item.getBrand())){
                marcas.add(item.getBrand());
            }
            // A zero price is left out of the minimum but still counts for the maximum. For prices
            // 0, 50 and 120, the range is 50..120 with 70 ticks. A missing price counts as zero,
            // as in updateList.
            int fromPrice = item.getFromPrice() != null ? item.getFromPrice().intValue() : 0;
            if (fromPrice != 0 && fromPrice < min) {
                min = fromPrice;
            }
            if (fromPrice > max) {
                max = fromPrice;
            }
        }
        // The spinners show the same lists that the selection listeners index into, so position n
        // is destinos or marcas entry n.
        spinnerDestino.setItems(destinos);
        spinnerMarca.setItems(marcas);
        // If every price is zero, or there is no hotel, min stays MAX_VALUE and max is 0. The
        // range is forced to 0..1.
        if (min == Integer.MAX_VALUE && max == 0) {
            min = 0;
            max = 1;
        }
        // minimo is stored so that the price checkbox can turn bar offsets back into prices.
        minimo = min;
        rangeBar.setCurrecncy(currency);
        rangeBar.setMaximoText(max);
        rangeBar.setMinimoText(min);
        // The bar needs at least two ticks, also when every price is the same.
        rangeBar.setTickCount(Math.max(2, max - min));
        // Runs the current filters against the new list, so the listener gets a result at once.
        updateList();
    }

    /**
     * Marks the first hotel with a matching id. The list is not filtered again here, so a
     * favourite filter sees the change only at the next updateList. setHotelList must have run
     * first, or hotelList is null.
     */
    public void setFavoriteHotel(int hotelId, boolean favorite) {
        for (int i = 0; i < hotelList.size(); i++) {
            Hotel item = hotelList.get(i);
            if(item.getId() == hotelId) {
                item.setFavorito(favorite);
                break;
            }
        }
    }

    public void destroy(){
        // hotelList stays null until setHotelList runs, so every list is checked before it is
        // cleared.
        if(hotelList != null) {
            hotelList.clear();
        }
        if(destinos != null){
            destinos.clear();
        }
        if(marcas != null){
            marcas.clear();
        }
    }

    public ArrayList<String> getDestinos() {
        return destinos;
    }

    /**
     * Replaces the list the destination listeners index into. The spinner items are left as they
     * are.
     */
    public void setDestinos(ArrayList<String> destinos) {
        this.destinos = destinos;
    }

    public ArrayList<String> getMarcas() {
        return marcas;
    }

    public void setMarcas(ArrayList<String> marcas) {
        this.marcas = marcas;
    }

    /**
     * True when the last filtering run left out at least one hotel.
     */
    public boolean isFiltered(){
        return cantItemsNoFilters > 0;
    }

    private void updateList() {
        List<Hotel> filter = new ArrayList<>();
        if(hotelList != null) {
            // Only reset when there is a list, so isFiltered keeps its old answer while hotelList
            // is null.
            cantItemsNoFilters = 0;
            for (int i = 0; i < hotelList.size(); i++) {
                Hotel item = hotelList.get(i);
                // Null fields become empty strings, so they match only an empty criterion.
                String name = item.getName() == null ? "" : item.getName();
                String category = item.getCategory() == null ? "" : item.getCategory();
                int fromPrice = item.getFromPrice() != null ? item.getFromPrice().intValue() : 0;
                String destino = item.getLocation().getValue() == null ? "" : item.getLocation().getValue();
                String marca = item.getBrand() != null ? item.getBrand() : "";
                boolean favorito = item.getFavorito();
                // All criteria must hold. The name match ignores case, but the category,
                // destination and brand matches are case-sensitive substring tests. Price bounds
                // are inclusive, and a zero price passes only while the price box is unchecked.
                // Because && binds tighter than ||, the favourite test is (match and box checked)
                // or box unchecked.
                if (name.trim().toUpperCase().contains(textNombre.trim().toUpperCase()) &&
                        category.trim().contains(textCategoria.trim()) &&
                        ((fromPrice >= precioMinimo && fromPrice <= precioMaximo) || (fromPrice == 0 && !chkPrecio.isChecked())) &&
                        destino.trim().contains(textDestino.trim()) &&
                        marca.trim().contains(textMarca.trim()) &&
                        (favorito == isFavorito && chkFavorito.isChecked() || !chkFavorito.isChecked())) {
                    filter.add(item);
                } else {
                    cantItemsNoFilters++;
                }
            }
            // Called only when a hotel list exists. The listener receives a new list on each call.
            updateHotelFilter.onUpdateHtelFilter(filter);
        }
    }
}
