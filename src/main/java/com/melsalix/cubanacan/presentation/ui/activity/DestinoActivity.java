/*
 * Shows one destination and its hotels. The id from the launching intent goes to a presenter
 * backed by storage and cloud repositories. A successful load fills the title, the description
 * header of HotelesAdapter and the image slider, then starts a LoaderHoteles whose ready callback
 * fills the hotel list. A button opens an availability-search dialog whose callbacks open
 * HotelActivity for a single hit or HotelesSearchResultActivity for several, and otherwise show a
 * short message. Favorite changes returned by hotel screens are pushed into the adapter, and
 * onDestroy releases the slider, presenter and loader.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.material.appbar.AppBarLayout;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Imagen;
import com.melsalix.cubanacan.network.retrofit.repository.migration.DestinosRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.presenter.DestinoActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.DestinoActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.adapter.HotelesAdapter;
import com.melsalix.cubanacan.presentation.ui.customviews.BusquedaDisponibilidad;
import com.melsalix.cubanacan.presentation.ui.customviews.LoaderHoteles;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.ReadyLoaderHoteles;
import com.melsalix.cubanacan.storage.repository.DestinosRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.Util;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;
import org.parceler.Parcels;

/**
 * Clase que muestra la info de un destino
 */
public class DestinoActivity extends LocaleLanguajeActivity implements DestinoActivityPresenter.View ,
        BaseSliderView.OnSliderClickListener, ReadyLoaderHoteles, HotelClickListener,
        BusquedaDisponibilidad.OnResultBuscandoHoteles {

    /**
     * Request code under which callers can start this screen for a result.
     */
    public static final int REQUEST_DESTINO = 37;
    /**
     * Intent extra keys: ID carries the destination id into this screen, a hotel id into
     * HotelActivity and back in its results; URL_IMAGE carries the key of a hotel's first image.
     */
    public final static String URL_IMAGE = "url_image";
    public final static String ID = "id";
    /**
     * Set only in onLoadDestinoSuccessful; slider clicks read it, and slides exist only after that
     * call, so it is set by then.
     */
    private Destino destino;
    private DestinoActivityPresenter destinoActivityPresenter;
    private SliderLayout sliderLayout;
    private TextView nombre;
    private RecyclerView hotelesList;
    private HotelesAdapter hotelesAdapter;
    private ImageView zoom;
    private CoordinatorLayout coordinatorLayout;
    private Button verHoteles;
    private LinearLayout lnyReservar;
    private AppBarLayout appBarLayout;
    private AppCompatButton fab;
    /**
     * Destination id from the launching intent, -1 when the extra is absent; reused for reloads,
     * hotel loading and the search location.
     */
    private int idDestino;
    /**
     * Replaced on every successful destination load and destroyed in onDestroy.
     */
    private LoaderHoteles loaderHoteles;
    /**
     * The search dialog currently shown, if any; every search callback dismisses it before
     * reacting.
     */
    private AlertDialog dialogParametros;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destino);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_destinos));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        sliderLayout = (SliderLayout) findViewById(R.id.slider);
        lnyReservar = (LinearLayout) findViewById(R.id.lnyReservar);
        nombre = (TextView) findViewById(R.id.nombre);
        hotelesList = (RecyclerView) findViewById(R.id.hotelesList);
        hotelesList.setLayoutManager(new LinearLayoutManager(this));
        verHoteles = (Button) findViewById(R.id.ver_hoteles);

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays 4000 ms before the slider moves on.
        sliderLayout.setDuration(4000);

        fab = (AppCompatButton) findViewById(R.id.fab);

        hotelesAdapter = new HotelesAdapter(this, this);
        hotelesList.setItemAnimator(new DefaultItemAnimator());
        hotelesList.setAdapter(hotelesAdapter);
        zoom = (ImageView) findViewById(R.id.zoom);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);


        init();
    }

    private void init() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout,
                                        final int verticalOffset) {
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range, so
                // factor runs from 0 to 1 and the zoom icon fades out as the bar collapses; with a
                // range of 300 and an offset of -150, factor is 0.5 and alpha 0.5.
                float factor = ((float) verticalOffset / (float)
                        appBarLayout.getTotalScrollRange())
                        * -1;
                zoom.setAlpha(1f - factor);
            }
        });

        verHoteles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the app bar by handing its behavior a simulated fling with vertical
                // velocity 4000, flagged as consumed, before the list scrolls.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                                .getBehavior();
                if (behavior != null) {
                    behavior.onNestedFling(coordinatorLayout, appBarLayout,
                            null, 0, 4000, true);
                }

                // SNAP_TO_START makes the scroll stop with the target item aligned to the top of
                // the list rather than merely brought into view.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller
                        (DestinoActivity.this) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                // Targets adapter position 1, the second item, not position 0.
                smoothScroller.setTargetPosition(1);
                hotelesList.getLayoutManager().startSmoothScroll(smoothScroller);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search view is built on each tap, prefilled with initialised parameters
                // whose location is this destination.
                BusquedaDisponibilidad busquedaDisponibilidad =
                        new BusquedaDisponibilidad(DestinoActivity.this);
                busquedaDisponibilidad.setOnResultBuscandoHoteles(DestinoActivity.this);

                SearchAvailability params = new SearchAvailability();
                params.initialice();
                params.setLocation(idDestino);
                busquedaDisponibilidad.setUpSearchAvailability(params);
                dialogParametros = new AlertDialog.Builder(DestinoActivity.this)
                        .setView(busquedaDisponibilidad)
                        .show();
            }
        });
        // Read after the listeners are attached; they only use idDestino when clicked, by which
        // time it is set.
        idDestino = getIntent().getIntExtra(ID, -1);

        // This activity is passed as the presenter's View, the interface that declares the
        // onLoadDestino callbacks below.
        destinoActivityPresenter = new DestinoActivityPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new DestinosRepositoryStorageImpl(this),
                new DestinosRepositoryCloudImpl(this));
        destinoActivityPresenter.loadDestino(idDestino);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            setResult(RESULT_CANCELED);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sliderLayout.removeAllSliders();
        sliderLayout.removeAllViews();
        if (destinoActivityPresenter != null) destinoActivityPresenter.destroy();
        if (loaderHoteles != null) loaderHoteles.destroy();
    }

    @Override
    public void showError(Exception e) {
        L.e(e.toString());
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        DefaultSliderView defaultSliderView = (DefaultSliderView) slider;
        ArrayList<String> stringArray = new ArrayList<>();
        // Image keys are collected in the destination's order, and each slide's position was set
        // to its index in that same list, so FotosActivity opens on the tapped photo.
        for (Imagen imagen : destino.getImagens()) {
            stringArray.add(imagen.getKey());
        }
        Intent intent = new Intent(DestinoActivity.this, FotosActivity.class);
        intent.putExtra("position_in_view", defaultSliderView.getPosition());
        intent.putExtra("title", destino.getName());
        intent.putStringArrayListExtra("url_images", stringArray);
        startActivity(intent);
    }

    @Override
    public void onReadyListHoteles(int destinationId, List<Hotel> hotel) {
        // A non-empty list shows the hotels button and booking bar and adds 48 dp of bottom
        // padding to the list; an empty one hides both and removes the padding.
        if (hotel.size() > 0) {
            verHoteles.setVisibility(View.VISIBLE);
            lnyReservar.setVisibility(View.VISIBLE);
            hotelesList.setPadding(0,0,0, (int) Util.convertDpToPixel(48, this));
        } else {
            verHoteles.setVisibility(View.GONE);
            lnyReservar.setVisibility(View.GONE);
            hotelesList.setPadding(0,0,0, 0);
        }
        hotelesAdapter.setList(hotel);
    }

    @Override
    public void onClickHotel(View view, Hotel hotel) {
        Intent intent = new Intent(DestinoActivity.this, HotelActivity.class);
        intent.putExtra(ID, hotel.getId());
        // The image extra is added only when the hotel has at least one image; the first one is
        // sent.
        if (!hotel.getImages().isEmpty()) {
            Imagen imagen = hotel.getImages().get(0);
            intent.putExtra(URL_IMAGE, imagen.getKey());
        }
        // Request code 26 is handled in onActivityResult, which applies the returned favorite
        // state.
        startActivityForResult(intent, 26);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 26 and 73 both carry a hotel id and a "favorite" flag,
        // defaulting to 0 and false, which update the matching row in the adapter.
        if (requestCode == 26 && resultCode == RESULT_OK) {
            int hotelID = data.getIntExtra(ID, 0);
            boolean isFavorito = data.getBooleanExtra("favorite", false);
            hotelesAdapter.setFavoriteHotel(hotelID, isFavorito);

        } else if (requestCode == CertificadoActivity.CERTIFICATE_INSTALL &&
                resultCode == RESULT_OK) {
            // A successful certificate install triggers a fresh load of the destination.
            destinoActivityPresenter.loadDestino(idDestino);
        } else if (requestCode == 73 &&
                resultCode == RESULT_OK) {

            int hotelID = data.getIntExtra(ID, 0);
            boolean isFavorito = data.getBooleanExtra("favorite", false);
            hotelesAdapter.setFavoriteHotel(hotelID, isFavorito);
        }
    }

    @Override
    public void onResultBuscandoHoteles(List<Hotel> hoteles, SearchAvailability params) {
        if (dialogParametros != null) dialogParametros.dismiss();
        // One hotel opens its detail screen directly with the hotel and search parameters wrapped
        // as Parcelables; several open the results list; a null or empty list shows a one-second
        // message at the bottom.
        if (hoteles != null && hoteles.size() > 0) {
            if (hoteles.size() == 1) {
                Hotel hotel = hoteles.get(0);
                Parcelable searchAvailability = Parcels.wrap(params);
                Intent intent = new Intent(DestinoActivity.this, HotelActivity.class);
                intent.putExtra(ID, hotel.getId());
                intent.putExtra("hotel", Parcels.wrap(hotel));
                intent.putExtra("search", searchAvailability);
                if (!hotel.getImages().isEmpty()) intent.putExtra(URL_IMAGE,
                        hotel.getImages().get(0).getKey());
                startActivity(intent);
            } else {
                Parcelable resultListHoteles = Parcels.wrap(hoteles);
                Parcelable searchAvailability = Parcels.wrap(params);

                Intent intent = new Intent(DestinoActivity.this, HotelesSearchResultActivity.class);
                intent.putExtra("list", resultListHoteles);
                intent.putExtra("search", searchAvailability);
                startActivity(intent);
            }
        } else {
            CookieBar.Build(this)
                    .setDuration(1000)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.search_hotels_error)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }
    }

    @Override
    public void onNoResultBuscandoHoteles() {
        if (dialogParametros != null) dialogParametros.dismiss();
        // Same message bar as an empty search result.
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.search_hotels_error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onTimeOutException() {
        if (dialogParametros != null) dialogParametros.dismiss();
        // Same message bar as the other search outcomes, with timeout text.
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.time_out_info)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onLoadDestinoSuccessful(Destino destino) {
        this.destino = destino;
        nombre.setText(destino.getName());
        hotelesAdapter.setHeaderDescripcion(destino.getDescription());
        // Clearing the slider first keeps a repeated load, such as the one after a certificate
        // install, from adding duplicate slides.
        sliderLayout.removeAllSliders();
        // With a single image, auto-cycling is stopped so the one slide stays in place.
        if (destino.getImagens().size() == 1) sliderLayout.stopAutoCycle();
        for (int i = 0; i < destino.getImagens().size(); i++) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(destino.getImagens().get(i).getKey())
                    .setCenterCrop(true)
                    .setOnSliderClickListener(this);
            // The index stored here is what onSliderClick passes on as the photo to open.
            defaultSliderView.setPosition(i);
            sliderLayout.addSlider(defaultSliderView);
        }

        // Hotels load only once the destination has loaded successfully. A destination loaded
        // again replaces the hotel loader; the one it replaces stops first.
        if (loaderHoteles != null) loaderHoteles.destroy();
        loaderHoteles = new LoaderHoteles(DestinoActivity.this);
        loaderHoteles.setReadyLoaderHoteles(DestinoActivity.this);
        loaderHoteles.setPosition(0);
        loaderHoteles.loadHotelesFromIdDestino(idDestino);

    }

    @Override
    public void onLoadDestinoFail() {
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
    public void onLoadDestinoException(Exception e) {
        L.e(e.toString());
        // Socket timeouts and SSL handshake failures are only logged; every other exception is
        // also passed to ReportFactory as a report tagged with the endpoint path.
        if (e instanceof SocketTimeoutException || e instanceof SSLHandshakeException) return;
        ReportFactory.buildReport("locations/{id}",
                "\n MESSAGE: " + e.getMessage() +
                        "\n EXCEPTION: " + e.toString());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
