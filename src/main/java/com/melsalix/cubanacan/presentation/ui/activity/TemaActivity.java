/*
 * Shows one theme (Tema) whose id comes from the launching intent. A presenter built with a local
 * and a cloud repository loads it. On success the screen fills in the name, the description header
 * and an image slider, then starts a LoaderHoteles for that theme's hotels, which come back
 * through onReadyListHoteles into HotelesAdapter. Tapping a slide opens FotosActivity, tapping a
 * hotel opens HotelActivity for a result that updates its favourite flag, and a successful
 * certificate install reloads the theme. The presenter and the loader are torn down in onDestroy.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Imagen;
import com.melsalix.cubanacan.domain.model.Tema;
import com.melsalix.cubanacan.network.retrofit.repository.migration.TemasRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.TemaActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.TemaActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.adapter.HotelesAdapter;
import com.melsalix.cubanacan.presentation.ui.customviews.LoaderHoteles;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.ReadyLoaderHoteles;
import com.melsalix.cubanacan.storage.repository.TemasRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

public class TemaActivity extends LocaleLanguajeActivity
        implements TemaActivityPresenter.View,
        BaseSliderView.OnSliderClickListener,
        ReadyLoaderHoteles,
        HotelClickListener
{

    /**
     * Intent extra key for the theme id; onCreate reads it with -1 as the fallback when the extra
     * is absent.
     */
    public static final String ID = "id";
    public static final String URL_IMAGE = "url_image";

    public static final int REQUEST_TEMA = 47;


    private SliderLayout sliderLayout;
    private TextView nombre;
    private RecyclerView hotelesList;
    private HotelesAdapter hotelesAdapter;

    /**
     * Last theme delivered by the presenter; onSliderClick reads its images and name, and slides
     * exist only after this has been set.
     */
    private Tema tema;
    private TemaActivityPresenter temaActivityPresenter;
    private int idTema ;
    /**
     * Loader for the current theme's hotels; it is replaced on each successful theme load and
     * destroyed with the activity.
     */
    private LoaderHoteles loaderHoteles;

    private ImageView zoom;
    private Button verHoteles;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tema);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.motivo));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        sliderLayout = findViewById(R.id.slider);
        nombre = findViewById(R.id.nombre);
        hotelesList = findViewById(R.id.hotelesList);
        zoom = findViewById(R.id.zoom);

        hotelesList.setLayoutManager(new LinearLayoutManager(this));
        verHoteles = findViewById(R.id.ver_hoteles);

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Slides advance every 4000 ms (4 s) while auto cycling is on.
        sliderLayout.setDuration(4000L);




        idTema = getIntent().getIntExtra(ID, -1);

        appBarLayout = findViewById(R.id.app_bar);
        coordinatorLayout = findViewById(R.id.coordinator);

        // The adapter takes this activity both as context and as HotelClickListener, so hotel taps
        // come back to onClickHotel.
        hotelesAdapter = new HotelesAdapter(this, this);
        hotelesList.setItemAnimator(new DefaultItemAnimator());
        hotelesList.setAdapter(hotelesAdapter);


        // init needs idTema, the adapter and the app bar views set above, so it runs last.
        init();
    }

    private void init(){

        // The presenter reports back through the TemaActivityPresenter.View methods below;
        // loadTema starts the first request.
        temaActivityPresenter = new TemaActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this, new TemasRepositoryStorageImpl(this) ,new TemasRepositoryCloudImpl(this) );
        temaActivityPresenter.loadTema(idTema);


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float alpha;
                // verticalOffset runs from 0 (expanded) to minus the scroll range (collapsed), so
                // the zoom icon fades from alpha 1 to 0. With a range of 400 and an offset of
                // -100, percentage is -0.25 and alpha is 0.75.
                float percentage = ((float) verticalOffset) / ((float) (appBarLayout.getTotalScrollRange()));
                alpha = 1;
                zoom.setAlpha(alpha-(percentage*-1));
            }
        });

        verHoteles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

                if (behavior != null) {
                    // collapse the app bar before scrolling to the hotel list
                    behavior.onNestedFling(coordinatorLayout, appBarLayout, null, 0, 4000, true);
                }
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(TemaActivity.this) {
                    @Override protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                // Scrolls so the row at index 1 of the list snaps to the top of the RecyclerView.
                smoothScroller.setTargetPosition(1);
                hotelesList.getLayoutManager().startSmoothScroll(smoothScroller);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The close arrow leaves through back handling and records RESULT_CANCELED for the caller.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            setResult(RESULT_CANCELED);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the slider's images and views. The null checks below cover a loader that was
        // never created because no theme loaded.
        sliderLayout.removeAllSliders();
        sliderLayout.removeAllViews();


        if(temaActivityPresenter != null)
            temaActivityPresenter.destroy();

        if(loaderHoteles != null)
            loaderHoteles.destroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onLoadTemaSuccessful(Tema tema) {
        this.tema = tema;

        nombre.setText(tema.getName());
        hotelesAdapter.setHeaderDescripcion(tema.getDescription());

        // Clears slides from any earlier load, so a reload does not append duplicates.
        sliderLayout.removeAllSliders();

        // A single image has nothing to cycle to, so auto cycling stops.
        if(tema.getImagens().size() == 1){
            sliderLayout.stopAutoCycle();
        }

        for (int i = 0; i < tema.getImagens().size(); i++){
            Imagen image = tema.getImagens().get(i);
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            textSliderView
                    .image(image.getKey())
                    .setCenterCrop(true)
                    .setOnSliderClickListener(this);

            // The slide's index matches the image's index in the theme, and onSliderClick passes
            // it on as the starting photo.
            textSliderView.setPosition(i);
            sliderLayout.addSlider(textSliderView);
        }


        // A theme loaded again replaces the hotel loader; the one it replaces stops first.
        if (loaderHoteles != null)
            loaderHoteles.destroy();
        loaderHoteles = new LoaderHoteles(this);
        loaderHoteles.setReadyLoaderHoteles(this);
        // Position 0 comes back as pos in onReadyListHoteles, which does not read it.
        loaderHoteles.setPosition(0);

        loaderHoteles.loadHotelesFromIdTema(idTema);

    }

    @Override
    public void onLoadTemaException(Exception e) {
        L.e("themes", e.toString());
        // Socket timeouts and SSL handshake failures are only logged; any other exception is also
        // sent as a crash report.
        if(!((e instanceof SocketTimeoutException) || (e instanceof SSLHandshakeException)))
            ReportFactory.buildReport("themes", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
    }

    @Override
    public void onLoadTemaFail() {

    }

    @Override
    public void showError(Exception e) {
        L.e(e.toString());
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Every slide added in onLoadTemaSuccessful is a DefaultSliderView, so the cast holds.
        DefaultSliderView dsv = (DefaultSliderView) slider;


        // URLs are collected in the theme's image order, so the slide position points to the same
        // image in this list.
        ArrayList<String> urlImages = new ArrayList<>();
        for (Imagen imagen :
                tema.getImagens()) {
            urlImages.add(imagen.getKey());
        }
        Intent intent = new Intent(TemaActivity.this, FotosActivity.class);
        intent.putExtra("position_in_view", dsv.getPosition());
        intent.putExtra("title", tema.getName());
        intent.putStringArrayListExtra("url_images", urlImages);


        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 26 is the request code used by onClickHotel; the returned hotel id and favourite flag
        // update that hotel's row.
        if (requestCode == 26 && resultCode == RESULT_OK) {
            int idHotel = data.getIntExtra("id", 0);
            boolean isFavorite = data.getBooleanExtra("favorite", false);

            hotelesAdapter.setFavoriteHotel(idHotel, isFavorite);
        }else if(requestCode  == CertificadoActivity.CERTIFICATE_INSTALL && resultCode == RESULT_OK){
            // After a certificate is installed, the theme load is tried again.
            temaActivityPresenter.loadTema(idTema);
        }
    }




    @Override
    public void onReadyListHoteles(int pos, List<Hotel> listHoteles) {

        // The button that scrolls to the hotels is shown only when at least one hotel came back.
        if(listHoteles.size() > 0)
            verHoteles.setVisibility(View.VISIBLE);
        else
            verHoteles.setVisibility(View.GONE);

        hotelesAdapter.setList(listHoteles);
    }


    @Override
    public void onClickHotel(View v, Hotel h) {
        Intent intent = new Intent(TemaActivity.this, HotelActivity.class);


        intent.putExtra("id", h.getId());

        // The first image key is passed only when the hotel has images; the id is always sent.
        if(!h.getImages().isEmpty())
            intent.putExtra("url_image", h.getImages().get(0).getKey());


        startActivityForResult(intent, 26);
    }


}
