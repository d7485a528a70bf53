/*
 * Lets the user pick a destination from a list that the presenter fills from local storage and
 * then from the cloud. Each load result lands in destinos, and filtrar redraws the adapter from
 * that list and the search box, handing non-empty text to a TaskSearchDestino whose result comes
 * back through OnComunicate. Swipe-to-refresh and a tap on the error panel both run onRefresh,
 * which shows the spinner and restarts the presenter's load. setResult is called only when a
 * destination is tapped.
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
import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.network.retrofit.repository.migration.DestinosRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.DestinosActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.DestinosActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.adapter.BuscarDestinosAdapter;
import com.melsalix.cubanacan.presentation.ui.listeners.DestinoClickListener;
import com.melsalix.cubanacan.storage.repository.DestinosRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.TaskSearchDestino;

import java.util.List;

/**
 * Picks the destination of a search. The typed text filters the list (TaskSearchDestino); a tap
 * returns RESULT_OK with the destination's "id" and "nombre".
 */
public class DestinosActivity extends LocaleLanguajeActivity implements DestinosActivityPresenter.View,
        DestinoClickListener, SwipeRefreshLayout.OnRefreshListener, TaskSearchDestino.OnComunicate {

    private DestinosActivityPresenter destinosActivityPresenter;
    private BuscarDestinosAdapter buscarDestinosAdapter;
    private SwipeRefreshLayout swipe;
    private LinearLayout layoutError;
    private EditText search;
    /**
     * The search in progress, if any; it is stopped before a new one starts and when the activity
     * is destroyed.
     */
    private TaskSearchDestino taskSearchDestino;
    /**
     * Null until the first load result arrives; filtrar does nothing while it is null, and
     * onLoadDestinosSuccessful uses the null to spot its first call.
     */
    private List<Destino> destinos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destinos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_destinos_busqueda));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        layoutError = (LinearLayout) findViewById(R.id.layoutError);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        buscarDestinosAdapter = new BuscarDestinosAdapter(this, this);
        list.setAdapter(buscarDestinosAdapter);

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
                filtrar();
            }
        });
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutError.setVisibility(View.GONE);
                onRefresh();
            }
        });

        // The presenter is built after the views because onRefresh, called next, uses both swipe
        // and the presenter.
        destinosActivityPresenter = new DestinosActivityPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new DestinosRepositoryStorageImpl(this),
                new DestinosRepositoryCloudImpl(this));
        onRefresh();
    }

    /**
     * Shows every destination while nothing is typed, otherwise those whose name holds the words.
     */
    private void filtrar() {
        // Text typed before any list arrives is not lost: onLoadDestinosSuccessful calls filtrar
        // again once the list is set.
        if (destinos == null) return;
        if (taskSearchDestino != null) taskSearchDestino.stop();
        // Trimmed, so text of only spaces counts as empty and shows the whole list.
        String word = search.getText().toString().trim();
        if (word.isEmpty()) {
            buscarDestinosAdapter.setList(destinos);
        } else {
            taskSearchDestino = new TaskSearchDestino();
            taskSearchDestino.setParams(destinos, word);
            taskSearchDestino.setOnComunicate(this);
            taskSearchDestino.execute();
        }
    }

    @Override
    public void OnComunicate(List<Destino> result) {
        buscarDestinosAdapter.updateList(result);
    }

    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        // destroy runs before every load, the first one from onCreate included, and loadDestinos
        // is then called on the same presenter.
        destinosActivityPresenter.destroy();
        destinosActivityPresenter.loadDestinos();
    }

    @Override
    public void onClickDestino(View view, Destino destino) {
        Intent result = new Intent();
        result.putExtra("id", destino.getId());
        result.putExtra("nombre", destino.getName());
        // setResult must come before finish for the caller to receive the id and name.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon set in onCreate is routed to onBackPressed; no result is set on this
        // path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskSearchDestino != null) taskSearchDestino.stop();
        if (destinosActivityPresenter != null) destinosActivityPresenter.destroy();
    }

    /**
     * Called first with the stored destinations and again with those saved from the cloud; an
     * empty stored list keeps the spinner until the cloud answers.
     */
    @Override
    public void onLoadDestinosSuccessful(List<Destino> destinos) {
        // Example: an empty stored list on the first call returns early with the spinner still on
        // and the error panel hidden. The cloud call then finds destinos non-null, so an empty
        // cloud list stops the spinner and shows the error. destinos is not reset on refresh, so
        // only the activity's first load waits this way.
        boolean first = this.destinos == null;
        this.destinos = destinos;
        // The list passed in must not be null, since isEmpty is called on it.
        if (destinos.isEmpty() && first) return;
        swipe.setRefreshing(false);
        layoutError.setVisibility(destinos.isEmpty() ? View.VISIBLE : View.GONE);
        filtrar();
    }

    @Override
    public void onLoadDestinosFail() {
        swipe.setRefreshing(false);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadDestinosException(Exception error) {
        L.e("locations", error.toString());
        swipe.setRefreshing(false);
        // Unlike onLoadDestinosFail, the error panel appears only when no destinations are loaded,
        // so a list already shown stays in place when a later load ends in an exception.
        if (destinos == null || destinos.isEmpty()) layoutError.setVisibility(View.VISIBLE);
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
