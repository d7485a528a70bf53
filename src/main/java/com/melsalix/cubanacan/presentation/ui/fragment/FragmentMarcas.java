/*
 * Shows a pull-to-refresh list of brands (Marca) loaded through a presenter that is built from a
 * storage repository and a cloud repository, and opens a hotel screen when a hotel in that list is
 * tapped. The presenter reports back through the View callbacks, and those callbacks switch
 * between the list and an error layout and stop the refresh spinner. The fields marcas and
 * loadCloud carry state between callbacks, and both are read when later results or errors arrive.
 * Views must be found in onViewCreated before init runs, because init and every callback use them.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Marca;
import com.melsalix.cubanacan.network.retrofit.repository.migration.MarcasRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.MarcasFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.MarcasFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.MarcasAdapter;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.MarcaClickListener;
import com.melsalix.cubanacan.storage.repository.MarcasRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.Constants;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;

public class FragmentMarcas extends Fragment implements MarcasFragmentPresenter.View, SwipeRefreshLayout.OnRefreshListener,
        MarcaClickListener, HotelClickListener {

    private RecyclerView list;
    private MarcasAdapter marcasAdapter;
    /**
     * Last list passed to onLoadMarcasSuccessful; it is null until the first success, and the
     * exception handler uses it to decide whether to show the error layout.
     */
    private List<Marca> marcas;
    private MarcasFragmentPresenter marcasFragmentPresenter;
    /**
     * Starts false, so the first empty result only sets the flag. For example, if the first result
     * is empty, nothing is shown and the flag becomes true; if the next result is also empty, the
     * list is hidden and the error layout appears.
     */
    private boolean loadCloud;
    private LinearLayout layoutError;
    private SwipeRefreshLayout swipe;

    public static FragmentMarcas newInstance() {
        return new FragmentMarcas();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comun_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutError = view.findViewById(R.id.layoutError);
        swipe = view.findViewById(R.id.swipe);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        list = view.findViewById(R.id.list);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast holds because the line above sets a LinearLayoutManager. The fragment is passed
        // twice, once as the brand click listener and once as the hotel click listener.
        marcasAdapter = new MarcasAdapter(getActivity(), (LinearLayoutManager) list.getLayoutManager(), this, this);
        list.setAdapter(marcasAdapter);

        // Runs last because init uses swipe, list and layoutError, which are found above.
        init();
    }

    private void init() {
        // A view made again replaces the presenter; the one it replaces stops first.
        if (marcasFragmentPresenter != null) {
            marcasFragmentPresenter.destroy();
        }
        marcasFragmentPresenter = new MarcasFragmentPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this,
                new MarcasRepositoryStorageImpl(getActivity()), new MarcasRepositoryCloudImpl(getActivity()));

        // The spinner is turned on before loading. Failures, exceptions, showError and non-empty
        // results turn it off; an empty result turns it off only when loadCloud is already set.
        swipe.setRefreshing(true);
        marcasFragmentPresenter.loadMarcas();

        // Tapping the error layout retries with the same presenter and shows the list again while
        // it waits.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipe.setRefreshing(true);
                list.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                marcasFragmentPresenter.loadMarcas();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (marcasFragmentPresenter != null) {
            marcasFragmentPresenter.destroy();
        }

        // marcasAdapter is assigned in onViewCreated, so this call needs the view to have been
        // created.
        marcasAdapter.destroyLoaders();
    }

    @Override
    public void onLoadMarcasFail() {
        list.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        swipe.setRefreshing(false);
    }

    @Override
    public void onLoadMarcasException(Exception exception) {
        swipe.setRefreshing(false);

        // When brands are already shown, they stay visible after an error; the error layout
        // appears only if nothing has loaded yet.
        if (marcas == null || marcas.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
        }

        boolean timeout = exception instanceof SocketTimeoutException;

        // A timeout also shows a short message at the bottom of the screen.
        if (timeout) {
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.time_out_info)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }

        L.e("brands", exception.toString());
        // Timeouts and SSL handshake failures are only logged; every other exception is also sent
        // as a crash report tagged "brands".
        if (timeout || exception instanceof SSLHandshakeException) {

        } else {
            ReportFactory.buildReport("brands", "\n MESSAGE: " + exception.getMessage() + "\n EXCEPTION: " + exception.toString());
        }
    }

    @Override
    public void onLoadMarcasSuccessful(List<Marca> marcas) {
        this.marcas = marcas;
        if (marcas.size() > 0) {
            list.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            swipe.setRefreshing(false);
            marcasAdapter.setList(marcas);
        } else {
            // An empty result shows the error layout only on the second or later empty result.
            if (loadCloud) {
                list.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                swipe.setRefreshing(false);
            }
            loadCloud = true;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(Exception e) {
        L.e(e.toString());
        // Logs the error and stops the spinner, but leaves list and error-layout visibility
        // unchanged.
        swipe.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The current presenter work is stopped before the same presenter loads again; the swipe
        // gesture has already turned the spinner on.
        marcasFragmentPresenter.destroy();
        marcasFragmentPresenter.loadMarcas();
    }

    @Override
    public void onClickMarca(View view, Marca marca) {

    }

    @Override
    public void onClickHotel(View view, Hotel hotel) {
        Intent intent = new Intent(getActivity(), HotelActivity.class);
        intent.putExtra("id", hotel.getId());
        // HotelActivity always receives the hotel id, and receives the first image key only when
        // the hotel has at least one image.
        if (!hotel.getImages().isEmpty())
            intent.putExtra("url_image", hotel.getImages().get(0).getKey());
        startActivityForResult(intent, 26);
    }


}
