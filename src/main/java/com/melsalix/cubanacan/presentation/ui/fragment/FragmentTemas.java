/*
 * Shows a pull-to-refresh list of Tema items, filled by a TemaFragmentPresenter that reads from a
 * storage repository and a cloud repository and reports back through the View callbacks.
 * onViewCreated wires the swipe layout, the RecyclerView and the adapter, then init() builds the
 * presenter and starts the first load. Success, failure and exception callbacks switch between the
 * list and layoutError and stop the spinner. Tapping a tema or a hotel opens its detail activity
 * with its id and first image key. The loadCloud flag is shared between the reload paths and
 * onLoadTemasSuccessful.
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
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Tema;
import com.melsalix.cubanacan.network.retrofit.repository.migration.TemasRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.TemaFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.TemaFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.TemaActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.TemasAdapter;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.presentation.ui.listeners.TemaClickListener;
import com.melsalix.cubanacan.storage.repository.TemasRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.Constants;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;

public class FragmentTemas extends Fragment implements TemaFragmentPresenter.View, SwipeRefreshLayout.OnRefreshListener, TemaClickListener, HotelClickListener {

    private SwipeRefreshLayout swipe;
    private RecyclerView list;
    private LinearLayout layoutError;
    private TemasAdapter temasAdapter;
    private TemaFragmentPresenter motivosViajeFragmentPresenter;

    /**
     * Last list delivered to onLoadTemasSuccessful; stays null until the first success, and
     * onLoadTemasException reads it to decide whether the error layout must appear.
     */
    private List<Tema> temas;
    /**
     * False at the start of each load; the first empty result only flips it to true, so only a
     * second empty result of the same load shows the error layout.
     */
    private boolean loadCloud;

    /**
     * @return A new instance of fragment FragmentTemas.
     */
    public static FragmentTemas newInstance() {
        return new FragmentTemas();
    }

    public FragmentTemas() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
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

        // The fragment is passed twice, as TemaClickListener and as HotelClickListener, so clicks
        // on both kinds of row come back to onClickTema and onClickHotel.
        temasAdapter = new TemasAdapter(getActivity(), (LinearLayoutManager) list.getLayoutManager(), this ,this);
        list.setAdapter(temasAdapter);

        init();
    }

    private void init() {
        // The presenter must exist before any reload path runs, since the refresh listener and the
        // error-layout click both call it; the spinner is started here because showProgress does
        // nothing.
        motivosViajeFragmentPresenter = new TemaFragmentPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this, new TemasRepositoryStorageImpl(getActivity()),
                new TemasRepositoryCloudImpl(getActivity()));
        swipe.setRefreshing(true);
        motivosViajeFragmentPresenter.loadTemas();

        // layoutError doubles as a retry button: it restores the list, hides itself and starts the
        // same load that onRefresh starts, but without destroying the presenter first.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipe.setRefreshing(true);
                list.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                // A new load waits again for the cloud's answer before an empty list is an error.
                loadCloud = false;
                motivosViajeFragmentPresenter.loadTemas();
            }
        });
    }

    /*
   * ############################################################################
   * Interface Methods
   * ############################################################################
    */

    @Override
    public void showProgress() {
        // none
    }

    @Override
    public void hideProgress() {
        // none
    }

    @Override
    public void showError(Exception e) {
        // Only logs and stops the spinner; the list and error layout keep whatever visibility they
        // had.
        L.e(e.toString());
        swipe.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The running presenter work is destroyed before loading again, and loadCloud is cleared
        // so the new load gets its own two chances before an empty list counts as an error.
        motivosViajeFragmentPresenter.destroy();
        loadCloud = false;
        motivosViajeFragmentPresenter.loadTemas();
    }

    @Override
    public void onClickTema(View view, Tema tema) {
        Intent i = new Intent(getActivity(), TemaActivity.class);
        i.putExtra("id", tema.getId());
        // getImagens() must not be null; when it is empty no "url_image" extra is sent and the
        // activity gets only the id.
        if (!tema.getImagens().isEmpty()){
            i.putExtra("url_image", tema.getImagens().get(0).getKey());
        }
        startActivityForResult(i, TemaActivity.REQUEST_TEMA);
    }

    @Override
    public void onClickHotel(View view, Hotel hotel) {
        Intent i = new Intent(getActivity(), HotelActivity.class);
        i.putExtra("id", hotel.getId());
        if (!hotel.getImages().isEmpty()){
            i.putExtra("url_image", hotel.getImages().get(0).getKey());
        }
        startActivityForResult(i, 26);
    }

    @Override
    public void onLoadTemasSuccessful(List<Tema> temas) {
        this.temas = temas;
        // A non-empty list always wins: it restores the list, hides the error layout and stops the
        // spinner without touching loadCloud.
        if (this.temas.size() > 0) {
            list.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            swipe.setRefreshing(false);
            temasAdapter.setList(this.temas);
        } else {
            // An empty result is only shown as an error after the cloud load has also answered
            if (loadCloud){
                list.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                swipe.setRefreshing(false);
            }
            // Worked case: after a reload loadCloud is false; an empty first answer changes
            // nothing on screen and sets it true; an empty second answer shows layoutError and
            // stops the spinner.
            loadCloud = true;
        }
    }

    @Override
    public void onLoadTemasFail() {
        // Unlike an empty result, a failure shows the error layout at once, whatever loadCloud
        // holds.
        list.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        swipe.setRefreshing(false);
    }

    @Override
    public void onLoadTemasException(Exception e) {
        swipe.setRefreshing(false);
        // If an earlier success already filled the list, it stays on screen and only the spinner
        // stops; the error layout appears only when nothing was loaded.
        if (temas == null || temas.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
        }
        boolean isTimeOut = e instanceof SocketTimeoutException;
        if (isTimeOut) {
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.time_out_info)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }

        L.e("themes", e.toString());
        // Timeouts, which already got a CookieBar, and SSL handshake failures are only logged;
        // every other exception also goes to ReportFactory with its message and toString.
        if (!isTimeOut && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("themes", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created only in onViewCreated, so it can still be null if the view was
        // never created.
        if (motivosViajeFragmentPresenter != null) {
            motivosViajeFragmentPresenter.destroy();
        }
    }
}
