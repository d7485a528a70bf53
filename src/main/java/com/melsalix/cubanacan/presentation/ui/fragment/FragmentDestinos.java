/*
 * Shows the list of destinations in a pull-to-refresh list, and turns the load results a presenter
 * reports into list, spinner and error-layout states. onViewCreated finds the views and attaches
 * the adapter, with this fragment as both the destination and the hotel click listener. init then
 * builds the presenter with storage and cloud repositories and starts the first load with the
 * spinner on. The presenter answers through the View callbacks: success fills the adapter, while
 * failure or an exception shows the error layout, and clicks open a detail activity for the chosen
 * item.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.DestinosRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.DestinosFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.DestinosFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.activity.DestinoActivity;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.DestinosAdapter;
import com.melsalix.cubanacan.presentation.ui.listeners.DestinoClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.storage.repository.DestinosRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.Constants;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;

public class FragmentDestinos extends Fragment implements DestinosFragmentPresenter.View, SwipeRefreshLayout.OnRefreshListener, DestinoClickListener, HotelClickListener {

    private RecyclerView list;
    private LinearLayout layoutError;
    private SwipeRefreshLayout swipe;

    private DestinosAdapter destinosAdapter;
    private DestinosFragmentPresenter destinosFragmentPresenter;

    /**
     * Set by the first empty result and never cleared. Only the first empty report in the
     * fragment's life is ignored; each later one shows the error layout.
     */
    private boolean loadCloud;
    /**
     * Last list reported as loaded, possibly empty; onLoadDestinosException checks it to decide
     * whether the error layout is needed.
     */
    private List<Destino> destinos;

    public static FragmentDestinos newInstance() {
        return new FragmentDestinos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comun_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutError = view.findViewById(R.id.layoutError);
        swipe = view.findViewById(R.id.swipe);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this);

        list = view.findViewById(R.id.list);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast holds because the layout manager was set to a LinearLayoutManager on the line
        // before. This fragment is passed twice, once for each click listener interface.
        destinosAdapter = new DestinosAdapter(getActivity(), (LinearLayoutManager) list.getLayoutManager(), this, this);
        list.setAdapter(destinosAdapter);

        init();
    }

    private void init() {
        destinosFragmentPresenter = new DestinosFragmentPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new DestinosRepositoryStorageImpl(getActivity()),
                new DestinosRepositoryCloudImpl(getActivity()));

        // The spinner is turned on by hand because this load does not come from a swipe gesture.
        swipe.setRefreshing(true);
        destinosFragmentPresenter.loadDestinos();

        // Tapping the error layout retries: it restores the list, hides the error and reloads with
        // the spinner on.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe.setRefreshing(true);
                list.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                destinosFragmentPresenter.loadDestinos();
            }
        });
    }

    @Override
    public void showError(Exception exception) {
        // Only logs and stops the spinner; unlike the load failure callbacks, it leaves the list
        // and error layout as they are.
        L.e(exception.toString());
        swipe.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The same presenter is destroyed and then asked to load again; no new presenter is built
        // on refresh.
        destinosFragmentPresenter.destroy();
        destinosFragmentPresenter.loadDestinos();
    }

    @Override
    public void showProgress() {


    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClickDestino(View v, Destino destino) {
        Intent intent = new Intent(getActivity(), DestinoActivity.class);
        // The detail screen gets the id and, when the destination has images, the key of the first
        // image under url_image; with no images that extra is left out.
        intent.putExtra("id", destino.getId());
        if (!destino.getImagens().isEmpty())
            intent.putExtra("url_image", destino.getImagens().get(0).getKey());
        startActivityForResult(intent, DestinoActivity.REQUEST_DESTINO);
    }

    @Override
    public void onClickHotel(View v, Hotel hotel) {
        Intent intent = new Intent(getActivity(), HotelActivity.class);
        intent.putExtra("id", hotel.getId());
        if (!hotel.getImages().isEmpty())
            intent.putExtra("url_image", hotel.getImages().get(0).getKey());
        // Same extras as for a destination, with the result coming back under request code 26.
        startActivityForResult(intent, 26);
    }

    @Override
    public void onLoadDestinosSuccessful(List<Destino> destinos) {
        this.destinos = destinos;
        // Example: a first empty list keeps the spinner turning and only sets loadCloud; a second
        // empty list hides the list and shows the error; any non-empty list is shown at once.
        if (destinos.size() > 0) {
            list.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            destinosAdapter.setList(destinos);
            swipe.setRefreshing(false);
        } else {
            if (loadCloud) {
                list.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                swipe.setRefreshing(false);
            }
            loadCloud = true;
        }
    }

    @Override
    public void onLoadDestinosFail() {
        list.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        swipe.setRefreshing(false);
    }

    @Override
    public void onLoadDestinosException(Exception exception) {

        swipe.setRefreshing(false);

        // The error layout appears only if no list was loaded or the last one was empty, so a list
        // already on screen stays visible after an exception.
        if (destinos == null || destinos.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
        }

        L.e("locations", exception.toString());

        boolean timeout = false;


        // A socket timeout gets a short info message at the bottom of the screen and is kept out
        // of the crash report.
        if (exception instanceof SocketTimeoutException) {
            timeout = true;
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.time_out_info)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }

        // Every other exception except an SSL handshake failure goes to the crash report with its
        // message and text.
        if (!timeout && !(exception instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("locations", "\n MESSAGE: " + exception.getMessage() + "\n EXCEPTION: " + exception.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before onViewCreated ran init.
        if (destinosFragmentPresenter != null)
            destinosFragmentPresenter.destroy();
    }

}
