/*
 * Lets the user pick one hotel, optionally limited to one destination, from a list the presenter
 * delivers first from storage and then from the cloud. Each delivery rebuilds the hoteles field,
 * which filtrar then narrows by the typed text, either directly or through a TaskSearchHotel whose
 * result comes back in OnComunicate. A tap ends the screen with the hotel and its destination as
 * the result. Swipe and the error panel both reload through onRefresh.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.HotelesCercaActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.HotelesCercaActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.adapter.BuscarHotelesCercaAdapter;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.TaskSearchHotel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the hotel of a search: all hotels, or those of "id_destino" when one is given (-1 = none).
 * The typed text filters the list (TaskSearchHotel); a tap returns RESULT_OK with "nombre_destino",
 * "nombre", "id_destino" and "id".
 */
public class HotelesCercaActivity extends LocaleLanguajeActivity implements HotelesCercaActivityPresenter.View,
        HotelClickListener, SwipeRefreshLayout.OnRefreshListener, TaskSearchHotel.OnComunicate {

    private HotelesCercaActivityPresenter hotelesCercaActivityPresenter;
    private BuscarHotelesCercaAdapter buscarHotelesCercaAdapter;
    private SwipeRefreshLayout swipe;
    private LinearLayout layoutError;
    private EditText search;
    private TaskSearchHotel taskSearchHotel;
    /**
     * Null until the first delivery, which is how onLoadHotelesSuccessful tells the first call
     * from later ones. It holds only hotels of idDestino.
     */
    private List<Hotel> hoteles;
    /**
     * A value of -1 means there is no destination filter.
     */
    private int idDestino;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteles_cerca);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_hoteles_busqueda));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        if (getIntent().getStringExtra("nombre_destino") != null) {
            getSupportActionBar().setSubtitle(getIntent().getStringExtra("nombre_destino"));
        }
        idDestino = getIntent().getIntExtra("id_destino", -1);

        layoutError = (LinearLayout) findViewById(R.id.layoutError);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        buscarHotelesCercaAdapter = new BuscarHotelesCercaAdapter(this, this);
        list.setAdapter(buscarHotelesCercaAdapter);

        search = (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters. Before the first delivery filtrar returns at once, and text
                // typed meanwhile is applied when the list arrives.
                filtrar();
            }
        });
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error panel hides it and reloads.
                layoutError.setVisibility(View.GONE);
                onRefresh();
            }
        });

        hotelesCercaActivityPresenter = new HotelesCercaActivityPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new HotelesRepositoryStorageImpl(this),
                new HotelesRepositoryCloudImpl(this));
        // First load, with the spinner on.
        onRefresh();
    }

    /**
     * Shows every hotel while nothing is typed, otherwise those whose name holds the words.
     */
    private void filtrar() {
        if (hoteles == null) return;
        // Any earlier task is stopped before the new one or the full list is shown, since it
        // reports through the same OnComunicate and could otherwise overwrite the newer list.
        if (taskSearchHotel != null) taskSearchHotel.stop();
        // The text is trimmed, so spaces alone count as empty and show the whole list.
        String word = search.getText().toString().trim();
        if (word.isEmpty()) {
            buscarHotelesCercaAdapter.setList(hoteles);
        } else {
            taskSearchHotel = new TaskSearchHotel();
            taskSearchHotel.setParams(hoteles, word);
            taskSearchHotel.setOnComunicate(this);
            taskSearchHotel.execute();
        }
    }

    @Override
    public void OnComunicate(List<Hotel> result) {
        buscarHotelesCercaAdapter.updateList(result);
    }

    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        // The presenter's destroy, the same call made in onDestroy, runs before each new load.
        hotelesCercaActivityPresenter.destroy();
        hotelesCercaActivityPresenter.loadHoteles();
    }

    @Override
    public void onClickHotel(View view, Hotel hotel) {
        Intent result = new Intent();
        // The location's value and key become the destination name and id, so the caller learns
        // the destination along with the hotel.
        result.putExtra("nombre_destino", hotel.getLocation().getValue());
        result.putExtra("nombre", hotel.getName());
        result.putExtra("id_destino", hotel.getLocation().getKey());
        result.putExtra("id", hotel.getId());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskSearchHotel != null) taskSearchHotel.stop();
        if (hotelesCercaActivityPresenter != null) hotelesCercaActivityPresenter.destroy();
    }

    /**
     * Called first with the stored hotels and again with those saved from the cloud; an empty
     * stored list keeps the spinner until the cloud answers.
     */
    @Override
    public void onLoadHotelesSuccessful(List<Hotel> list) {
        boolean first = hoteles == null;
        // Rebuilt from scratch on each call, so the cloud list replaces the stored one rather than
        // adding to it.
        hoteles = new ArrayList<>();
        for (Hotel hotel : list) {
            // Example: with idDestino 5, a hotel whose location key is 5 is kept, while one with
            // key 7 or no location is dropped. With -1 every hotel is kept. equals compares the
            // boxed id by value.
            if (idDestino == -1 || (hotel.getLocation() != null
                    && Integer.valueOf(idDestino).equals(hotel.getLocation().getKey()))) {
                hoteles.add(hotel);
            }
        }
        // On a later call, an empty list instead turns the spinner off and shows the error panel.
        if (hoteles.isEmpty() && first) return;
        swipe.setRefreshing(false);
        layoutError.setVisibility(hoteles.isEmpty() ? View.VISIBLE : View.GONE);
        // Reapplies the typed text to the new list.
        filtrar();
    }

    @Override
    public void onLoadHotelesFail() {
        swipe.setRefreshing(false);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadHotelesException(Exception error) {
        L.e("hotels", error.toString());
        swipe.setRefreshing(false);
        // An error after hotels were shown keeps them and shows no panel.
        if (hoteles == null || hoteles.isEmpty()) layoutError.setVisibility(View.VISIBLE);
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
    }
}
