/*
 * Lists hotels loaded by a presenter that reads from a local storage repository and a cloud
 * repository, and lets the user refresh, filter and open a hotel. The presenter reports back
 * through the View callbacks, which switch between the list and the error layout and stop the
 * swipe spinner. A successful load feeds the same list to the adapter and to the filter view in
 * the side drawer. The filter view reports its results through onUpdateHtelFilter and asks to be
 * closed through onCloseFilter. Opening a hotel starts the detail screen for a result, and a
 * returned favourite change is applied to both the filter and the adapter so they stay in step.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.navdrawer.SimpleSideDrawer;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.HotelesFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.HotelesFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.HotelesAdapter;
import com.melsalix.cubanacan.presentation.ui.customviews.NavFilterHotel;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.Constants;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;

public class FragmentHoteles extends Fragment implements HotelesFragmentPresenter.View, SwipeRefreshLayout.OnRefreshListener, HotelClickListener, NavFilterHotel.UpdateHotelFilter, NavFilterHotel.CloseFilter {

    private NavFilterHotel filterHotel;
    private LinearLayout layoutError;
    private HotelesAdapter hotelesAdapter;
    private HotelesFragmentPresenter hotelesFragmentPresenter;
    private SwipeRefreshLayout swipe;
    private RecyclerView list;
    /**
     * Drawer holding the filter view. It can be injected with setNavFilterHotel before the view is
     * created; otherwise init takes it from the host activity.
     */
    private SimpleSideDrawer navFilterHotel;
    /**
     * Set after the first empty load result, so that only a later empty result shows the error
     * layout. Nothing in this class resets it.
     */
    private boolean loadCloud;
    /**
     * Last list passed to onLoadHotelesSuccessful, or null before that callback runs.
     * onLoadHotelesException uses it to decide whether to show the error layout.
     */
    private List<Hotel> hotels;

    public static FragmentHoteles newInstance(){
        return new FragmentHoteles();
    }

    public FragmentHoteles() {
        // Required empty public constructor
    }

    public void setNavFilterHotel(SimpleSideDrawer navFilterHotel) {
        this.navFilterHotel = navFilterHotel;
    }

    @Override
    public void onUpdateHtelFilter(List<Hotel> hotels) {
        // Only the adapter's list changes. The hotels field and the filter keep the full loaded
        // list.
        this.hotelesAdapter.updateList(hotels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hoteles, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // filterHotel is assigned in init, which runs from onViewCreated.
        filterHotel.destroy();
        if(hotelesFragmentPresenter != null){
            hotelesFragmentPresenter.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutError = view.findViewById(R.id.layoutError);
        swipe = view.findViewById(R.id.swipe);
        list = view.findViewById(R.id.listHoteles);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotelesAdapter = new HotelesAdapter(getActivity(), this);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(hotelesAdapter);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        setHasOptionsMenu(true);
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.fragment_hotel, menu);
    }

    public void closeFilter() {
        this.navFilterHotel.closeRightSide();
    }

    public boolean isOpenFilter() {
        return !navFilterHotel.isClosed();
    }

    public interface OpenFilter{
        void onOpenFilter();
    }

    /**
     * Starts as a no-op, so onOptionsItemSelected can call it without a null check.
     */
    private OpenFilter openFilter=new OpenFilter() {
        @Override
        public void onOpenFilter() {}
    };

    public void setOpenFilter(OpenFilter openFilter) {
        this.openFilter = openFilter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.filtrar) {
            // The drawer opens only when the filter already holds hotels. Before the first
            // non-empty load the tap falls through to the default handling.
            if(filterHotel.getHotelList() == null || filterHotel.getHotelList().isEmpty()){
                return super.onOptionsItemSelected(item);
            }
            navFilterHotel.toggleRightDrawer();
            openFilter.onOpenFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init(){
        // An injected drawer takes precedence. Otherwise the host must be MainActivity, or the
        // cast throws ClassCastException.
        if(navFilterHotel == null) {
            this.navFilterHotel = ((MainActivity) getActivity()).getNavFilterHotel();
        }
        // The filter view is looked up inside the drawer, not in this fragment's layout.
        this.filterHotel = navFilterHotel.findViewById(R.id.content_nav_filter_transaction);
        filterHotel.setUpdateHotelFilter(this);
        filterHotel.setCloseFilter(this);
        hotelesFragmentPresenter = new HotelesFragmentPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this, new HotelesRepositoryStorageImpl(getActivity()), new HotelesRepositoryCloudImpl(getActivity()));
        // The spinner is turned on by hand because this load starts in code, not from a swipe
        // gesture.
        swipe.setRefreshing(true);
        hotelesFragmentPresenter.loadHoteles();
        // Tapping the error layout retries: it shows the list, hides the error, restarts the
        // spinner and loads again.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe.setRefreshing(true);
                list.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                hotelesFragmentPresenter.loadHoteles();
            }
        });
    }

    @Override
    public void showError(Exception e) {
        L.e(e.toString());
        swipe.setRefreshing(false);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRefresh() {
        // The same presenter is destroyed and then reused for the new load. The spinner is already
        // showing because the swipe gesture started it.
        this.hotelesFragmentPresenter.destroy();
        this.hotelesFragmentPresenter.loadHoteles();
    }

    /**
     * Opens the detail screen of the clicked hotel.
     */
    @Override
    public void onClickHotel(View view, Hotel model) {
        Intent hotelInt = new Intent(getActivity(), HotelActivity.class);
        // The detail screen gets the hotel id and, when the hotel has images, the key of the first
        // one. With no images the url_image extra is left out.
        hotelInt.putExtra("id", model.getId());
        if(!model.getImages().isEmpty()){
            hotelInt.putExtra("url_image", model.getImages().get(0).getKey());
        }

        // 26 is the request code that onActivityResult matches.
        startActivityForResult(hotelInt, 26);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 26 is handled. Missing extras default to id 0 and
        // favourite false.
        if(requestCode == 26 && resultCode == Activity.RESULT_OK){
            int id = data.getIntExtra("id", 0);
            boolean change_favorite = data.getBooleanExtra("favorite", false);
            filterHotel.setFavoriteHotel(id, change_favorite);
            hotelesAdapter.setFavoriteHotel(id, change_favorite);
        }
    }


    @Override
    public void onCloseFilter() {
        this.navFilterHotel.closeRightSide();
    }

    @Override
    public void onLoadHotelesSuccessful(List<Hotel> list) {
        hotels = list;
        // Example: the first empty result only sets loadCloud and leaves the spinner running. A
        // second empty result hides the list, shows the error and stops the spinner. A non-empty
        // result at any time shows the list.
        if(list.size() > 0) {
            this.list.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            hotelesAdapter.setList(list);
            filterHotel.setHotelList(list);
            swipe.setRefreshing(false);
        }else{
            if(loadCloud) {
                this.list.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                swipe.setRefreshing(false);
            }

            loadCloud = true;
        }
    }

    @Override
    public void onLoadHotelesFail() {
        // A failure hides the list even when a list was loaded earlier.
        this.list.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        swipe.setRefreshing(false);
    }

    @Override
    public void onLoadHotelesException(Exception e) {
        swipe.setRefreshing(false);
        // The error layout appears only when nothing has loaded yet, or the loaded list is empty
        // and no filter is active. Otherwise the previous list stays on screen, and list
        // visibility is not touched here.
        if (hotels == null || (hotels.isEmpty() && !filterHotel.isFiltered())) {
            layoutError.setVisibility(View.VISIBLE);
        }
        L.e("hotels", e.toString());

        // A timeout gets a short notice at the bottom of the screen instead of a crash report.
        boolean isSocketTimeout = e instanceof SocketTimeoutException;
        if (isSocketTimeout) {
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.time_out_info)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }

        // Every exception is reported except timeouts and SSL handshake failures.
        if(!(isSocketTimeout || (e instanceof SSLHandshakeException))){
            ReportFactory.buildReport("hotels", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }
}
