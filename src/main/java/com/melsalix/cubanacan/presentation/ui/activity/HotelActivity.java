/*
 * Shows one hotel's details: it loads the hotel by "id" through HotelActivityPresenterImpl and
 * draws it when the presenter calls back through the View methods. When opened from a search, the
 * intent already carries a hotel, which is drawn at once and later merged with the loaded one in
 * onLoadHotelSuccessful so it keeps its search data. The hotel field is shared by the click
 * handlers: the favourite toggle, the image gallery and booking all read it, and the toggle does
 * nothing until it is set. Booking forwards the hotel, the search and its rooms, grouped by
 * groupRooms, to ReservarHabitacionesActivity.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Imagen;
import com.melsalix.cubanacan.domain.model.Room;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.search.CriteriaResult;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.presenter.HotelActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.HotelActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.adapter.HotelesImageAdapter;
import com.melsalix.cubanacan.presentation.ui.listeners.ImageClickListener;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;
import org.parceler.Parcels;

/**
 * Muestra la info de un hotel. Reads "id" and "url_image"; after a search also "hotel" (the
 * searched copy, with its rooms and stay price) and "search", which enable booking. A change of
 * the favourite mark is returned as RESULT_OK with "id" and "favorite".
 */
public class HotelActivity extends LocaleLanguajeActivity implements HotelActivityPresenter.View,
        ImageClickListener {

    private HotelActivityPresenter hotelActivityPresenter;
    private HotelesImageAdapter hotelesImageAdapter;
    private TextView nombre, marca, lugar, precio, detalle, servicios;
    private ImageView favorito;
    private AppCompatRatingBar rate;
    private ProgressBar progress;
    /**
     * This is -1 when the intent has no "id"; that value is still passed to loadHotel and put in
     * the favourite result.
     */
    private int idHotel;
    /**
     * Null until the intent's searched copy or the first loaded hotel arrives. After a search it
     * stays the searched copy, and only its favourite and services change.
     */
    private Hotel hotel;
    /**
     * Non-null only when opened from a search; onLoadHotelSuccessful then merges into the searched
     * hotel instead of replacing it.
     */
    private SearchAvailability searchAvailability;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_hotel));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        nombre = (TextView) findViewById(R.id.nombre);
        marca = (TextView) findViewById(R.id.marca);
        lugar = (TextView) findViewById(R.id.lugar);
        precio = (TextView) findViewById(R.id.precio);
        detalle = (TextView) findViewById(R.id.detalle);
        servicios = (TextView) findViewById(R.id.servicios);
        favorito = (ImageView) findViewById(R.id.favorito);
        rate = (AppCompatRatingBar) findViewById(R.id.rate);
        progress = (ProgressBar) findViewById(R.id.progress);
        RecyclerView imagesList = (RecyclerView) findViewById(R.id.imagesList);
        imagesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hotelesImageAdapter = new HotelesImageAdapter(this, this);
        imagesList.setAdapter(hotelesImageAdapter);

        idHotel = getIntent().getIntExtra("id", -1);
        String urlImage = getIntent().getStringExtra("url_image");
        if (urlImage != null) {
            showHeader(urlImage);
        }
        // Booking needs the search the hotel was found with; without one the bar stays hidden.
        if (getIntent().hasExtra("search")) {
            hotel = Parcels.unwrap(getIntent().getParcelableExtra("hotel"));
            searchAvailability = Parcels.unwrap(getIntent().getParcelableExtra("search"));
            showHotel();
        } else {
            findViewById(R.id.lnyReservar).setVisibility(View.GONE);
        }

        favorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any hotel is known there is nothing to mark.
                if (hotel == null) return;
                // The new mark is saved through the presenter and redrawn before the result is
                // set.
                hotel.setFavorito(!hotel.getFavorito());
                hotelActivityPresenter.updateHotel(hotel);
                showFavorito();
                Intent result = new Intent();
                result.putExtra("id", idHotel);
                result.putExtra("favorite", hotel.getFavorito());
                // Each tap replaces the result, so the caller gets the last state: after two taps
                // it gets back the mark as it was on entry.
                setResult(RESULT_OK, result);
            }
        });
        findViewById(R.id.reservar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HotelActivity.this, ReservarHabitacionesActivity.class);
                intent.putExtra("hotel", Parcels.wrap(hotel));
                intent.putExtra("search", Parcels.wrap(searchAvailability));
                // Rooms are grouped here so the booking screen gets one CriteriaResult per
                // searched room.
                intent.putExtra("list", Parcels.wrap(groupRooms(hotel.getRooms())));
                startActivityForResult(intent, ReservarHabitacionesActivity.REQUEST_RESERVAR);
            }
        });

        // The presenter is created after the listeners, which reach it only on a click, once
        // onCreate has finished.
        hotelActivityPresenter = new HotelActivityPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new HotelesRepositoryStorageImpl(this),
                new HotelesRepositoryCloudImpl(this), new AccountRepositoryStorageImpl(this));
        // The spinner stays until onLoadHotelSuccessful gets a non-null hotel or a failure
        // callback hides it.
        showProgress();
        hotelActivityPresenter.loadHotel(idHotel);
    }

    /**
     * One CriteriaResult per searched room: rooms of equal criteria share a group, but a group
     * takes each room type once, so two searched rooms with the same guests get a page each.
     */
    private List<CriteriaResult> groupRooms(List<Room> rooms) {
        // Example: rooms A (criteria c1, type T1), B (c1, T2), C (c1, T1) and D (c2, T1). A opens
        // group 1, and B joins it because T2 is new there. C finds T1 already in group 1 and opens
        // group 2, and D has other criteria and opens group 3. The result is [A, B], [C], [D].
        List<CriteriaResult> list = new ArrayList<>();
        for (Room room : rooms) {
            CriteriaResult group = null;
            // The first group in list order that fits is taken, so a room never skips an earlier
            // group that still has room for its type.
            for (CriteriaResult criteriaResult : list) {
                if (criteriaResult.getCriteria().equals(room.getCriteria()) && !hasRoomType(criteriaResult, room)) {
                    group = criteriaResult;
                    break;
                }
            }
            if (group == null) {
                group = new CriteriaResult();
                group.setCriteria(room.getCriteria());
                list.add(group);
            }
            group.getRoomList().add(room);
        }
        return list;
    }

    private boolean hasRoomType(CriteriaResult criteriaResult, Room room) {
        for (Room r : criteriaResult.getRoomList()) {
            // Type ids are compared with equals, so equal boxed ids match even when they are
            // different objects.
            if (r.getRoomTypeId().equals(room.getRoomTypeId())) return true;
        }
        return false;
    }

    /**
     * Rewrites every field from the hotel, so it can run again after the load and replace what the
     * searched copy drew.
     */
    private void showHotel() {
        nombre.setText(hotel.getName());
        marca.setText(hotel.getBrand());
        // Location may be null, and the label is then cleared.
        lugar.setText(hotel.getLocation() != null ? hotel.getLocation().getValue() : null);
        if (hotel.getDescription() != null) detalle.setText(Html.fromHtml(hotel.getDescription()));
        servicios.setText(hotel.getServices());
        // A missing or zero price hides the label.
        if (hotel.getFromPrice() != null && hotel.getFromPrice() > 0) {
            NumberFormat format = NumberFormat.getInstance();
            // In an English default locale, 120.5 becomes "120.50", followed by a space and the
            // hotel's currency.
            format.setMinimumFractionDigits(2);
            precio.setVisibility(View.VISIBLE);
            precio.setText(String.format(getString(R.string.desde_precio), format.format(hotel.getFromPrice())) + " " + hotel.getCurrency());
        } else {
            precio.setVisibility(View.GONE);
        }
        if (hotel.getCategory() != null) {
            // STARS1 to STARS5 give 1 to 5 stars and HOSTAL gives none; any other value, or a null
            // category, leaves the bar as it was.
            switch (hotel.getCategory()) {
                case "STARS1":
                    rate.setRating(1);
                    break;
                case "STARS2":
                    rate.setRating(2);
                    break;
                case "STARS3":
                    rate.setRating(3);
                    break;
                case "STARS4":
                    rate.setRating(4);
                    break;
                case "STARS5":
                    rate.setRating(5);
                    break;
                case "HOSTAL":
                    rate.setRating(0);
                    break;
                default:
                    break;
            }
        }
        // The adapter gets the whole hotel and takes its images from it.
        hotelesImageAdapter.setList(hotel);
        showFavorito();
    }

    private void showHeader(String urlImage) {
        // The image is centre-cropped into the header; a failed load shows the error drawable.
        Glide.with(this).load(urlImage).centerCrop().error(R.drawable.error)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.imgHotel));
    }

    private void showFavorito() {
        // Needs hotel to be set; each caller runs only after hotel is assigned.
        favorito.setImageResource(hotel.getFavorito() ? R.drawable.ic_heart_black_24dp : R.drawable.ic_heart_border_black_24dp);
    }

    @Override
    public void onClickImage(View view, String url) {
        // Collects all image keys in the hotel's order; the gallery then opens at the adapter's
        // position in view.
        ArrayList<String> urlImages = new ArrayList<>();
        for (Imagen imagen : hotel.getImages()) {
            urlImages.add(imagen.getKey());
        }
        Intent intent = new Intent(this, FotosActivity.class);
        intent.putExtra("position_in_view", hotelesImageAdapter.getPositionInView());
        intent.putExtra("title", hotel.getName());
        intent.putStringArrayListExtra("url_images", urlImages);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, so a result set by the favourite toggle still reaches the
            // caller.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the certificate is installed, the hotel load is retried.
        if (requestCode == CertificadoActivity.CERTIFICATE_INSTALL && resultCode == RESULT_OK) {
            hotelActivityPresenter.loadHotel(idHotel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if onCreate stopped before creating it.
        if (hotelActivityPresenter != null) hotelActivityPresenter.destroy();
    }

    @Override
    public void onLoadHotelSuccessful(Hotel hotel) {
        if (hotel == null) {
            // Not stored yet: the copy from the server follows.
            return;
        }
        // The spinner is hidden only once a real hotel arrives.
        hideProgress();
        // After a search the searched copy stays on screen (its rooms and stay price); the loaded
        // hotel brings its favourite mark and its services, which a search leaves out.
        if (searchAvailability != null && this.hotel != null) {
            this.hotel.setFavorito(hotel.getFavorito());
            this.hotel.setServices(hotel.getServices());
        } else {
            // Without a search, the loaded hotel replaces whatever was shown.
            this.hotel = hotel;
        }
        // Entry points that pass no "url_image" (the special offers) get the first image here.
        if (!getIntent().hasExtra("url_image") && !hotel.getImages().isEmpty()) {
            showHeader(hotel.getImages().get(0).getKey());
        }
        // Redraws with the merged or replaced hotel.
        showHotel();
    }

    @Override
    public void onLoadHotelFail() {
        hideProgress();
        // Shows a one-second note at the bottom; nothing is retried.
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onLoadHotelException(Exception e) {
        hideProgress();
        // Every exception is logged, including those the next line filters out.
        L.e(e.toString());
        // Timeouts and TLS handshake failures are only logged; every other exception is reported.
        if (e instanceof SocketTimeoutException || e instanceof SSLHandshakeException) return;
        // The path is the literal "hotels/{id}", not filled with the id; the message and the
        // exception text go on separate lines.
        ReportFactory.buildReport("hotels/{id}",
                "\n MESSAGE: " + e.getMessage() +
                        "\n EXCEPTION: " + e.toString());
    }

    /**
     * Booking works with or without a stored account (the reservation falls back to the session
     * customer), so nothing here waits on this answer.
     */
    @Override
    public void isAccountRegistered(boolean isRegistered) {
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError(Exception e) {
        // The error is only logged; the spinner and the screen stay as they are.
        L.e(e.toString());
    }
}
