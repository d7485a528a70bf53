/*
 * Shows special offers as an auto-cycling image slider with one slide per room of each offer;
 * tapping a slide opens that room's hotel. A presenter built from storage and cloud repositories
 * loads the offers, and onLoadOfertasSuccessful rebuilds the slider through refreshOfertas. The
 * rooms list and the slider positions are filled together, so a slide's position indexes its room.
 * Load failures hide the slider; exceptions are only logged or reported.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.TextSliderView;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Habitacion;
import com.melsalix.cubanacan.domain.model.Oferta;
import com.melsalix.cubanacan.network.retrofit.repository.migration.OfertasEspecialesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.OfertasEspecialesFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.OfertasEspecialesFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.storage.repository.OfertasEspecialesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

public class FragmentOfertasEspeciales extends Fragment implements OfertasEspecialesFragmentPresenter.View,
        BaseSliderView.OnSliderClickListener {

    private SliderLayout sliderLayout;
    private OfertasEspecialesFragmentPresenter ofertasEspecialesFragmentPresenter;
    /**
     * Offers from the last successful load; refreshOfertas reads them, so it runs only after this
     * is set.
     */
    private List<Oferta> ofertas;
    private TextView txtOfertas;
    /**
     * Rooms flattened in slide order, so index i belongs to the slide at position i.
     */
    private List<Habitacion> rooms = new ArrayList<>();

    public static FragmentOfertasEspeciales newInstance() {
        return new FragmentOfertasEspeciales();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ofertas_especiales, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtOfertas = view.findViewById(R.id.txtOfertas);
        sliderLayout = view.findViewById(R.id.slider);

        init();
    }

    private void init() {
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        // Slides cycle every 4000 milliseconds.
        sliderLayout.setDuration(4000);


        // A view made again replaces the presenter; the one it replaces stops first.
        if (ofertasEspecialesFragmentPresenter != null) {
            ofertasEspecialesFragmentPresenter.destroy();
        }
        ofertasEspecialesFragmentPresenter = new OfertasEspecialesFragmentPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new OfertasEspecialesRepositoryStorageImpl(getActivity()),
                new OfertasEspecialesRepositoryCloudImpl(getActivity()));
        ofertasEspecialesFragmentPresenter.loadOfertas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The slider is emptied before the presenter is stopped.
        sliderLayout.removeAllSliders();
        sliderLayout.removeAllViews();
        if (ofertasEspecialesFragmentPresenter != null) {
            ofertasEspecialesFragmentPresenter.destroy();
        }
    }

    @Override
    public void onLoadOfertasFail() {
        txtOfertas.setVisibility(View.GONE);
        sliderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadOfertasException(Exception exception) {

        // Exceptions never change visibility. Timeouts and SSL handshake failures are only logged;
        // all other exceptions are also reported under "special-offers".
        L.e("special-offers",exception.toString());
        if(exception instanceof SocketTimeoutException || exception instanceof SSLHandshakeException){

        }else{
            ReportFactory.buildReport("special-offers", "\n MESSAGE: " + exception.getMessage() + "\n EXCEPTION: " + exception.toString());
        }
    }

    @Override
    public void onLoadOfertasSuccessful(List<Oferta> ofertas) {
        this.ofertas = ofertas;
        if (ofertas.size() == 0) {
            txtOfertas.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.GONE);
        } else {
            txtOfertas.setVisibility(View.VISIBLE);
            sliderLayout.setVisibility(View.VISIBLE);
        }
        // Runs even for an empty list, so that slides from an earlier load are removed.
        refreshOfertas();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(Exception e) {

    }

    /**
     * Builds one slide per room across all offers, and cont numbers the slides globally. For
     * example, offer A with two rooms and offer B with one room give positions 0, 1 and 2 and
     * rooms [A0, A1, B0].
     */
    private void refreshOfertas() {
        sliderLayout.removeAllSliders();
        // Clearing rooms together with the sliders keeps positions and room indices starting from
        // 0 in step.
        rooms.clear();
        int cont = 0;
        for (int i = 0; i < ofertas.size(); i++) {
            Oferta oferta = ofertas.get(i);
            for (int j = 0; j < oferta.getRooms().size(); j++) {
                Habitacion room = oferta.getRooms().get(j);
                rooms.add(room);
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .description(room.getHotel().getValue() + "/" + room.getName())
                        .image(oferta.getImagens().get(0).getKey())
                        .setCenterCrop(true)
                        .setOnSliderClickListener(this);
                textSliderView.setLastTime(oferta.getLastMinute());
                textSliderView.setAmount(oferta.getAmount());
                textSliderView.setPosition(cont);
                textSliderView.setNameOf(oferta.getName());

                sliderLayout.addSlider(textSliderView);

                cont++;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Abre la activity correspondiente al hotel
     *
     * @param slider
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The cast holds because refreshOfertas adds only TextSliderView slides.
        TextSliderView textSliderView = (TextSliderView) slider;
        Intent intent = new Intent(getActivity(), HotelActivity.class);
        int pos = textSliderView.getPosition();
        // The position set in refreshOfertas selects the room, and the room's hotel key is passed
        // as "id".
        intent.putExtra("id", rooms.get(pos).getHotel().getKey());
        startActivityForResult(intent, 26);
    }
}
