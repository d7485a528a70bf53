/*
 * Loads the hotel list for a brand, destination or theme id and hands it, together with a
 * caller-chosen list position, to a ReadyLoaderHoteles receiver. Each load method builds a new
 * presenter over the shared thread executor, the main thread, a local storage repository and a
 * cloud repository, then starts the matching request. Results return through the View callbacks:
 * successes go to the receiver, Fail callbacks do nothing, and exceptions go to L.e and, except
 * for timeouts and SSL handshake failures, to ReportFactory.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.content.Context;

import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.LoaderHotelesPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.LoaderHotelesPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.listeners.ReadyLoaderHoteles;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

/**
 * Carga los hoteles de un id con un contexto y la posicion en la lista
 * donde quiero que aparescan dichos hoteles.
 * - Se requiere asignarle algo que reciba los hoteles cargados
 */

public class LoaderHoteles implements LoaderHotelesPresenter.View {

    private Context context;
    /**
     * Set only through setHotels; loaded lists go to the receiver and are not stored here.
     */
    private List<Hotel> hotels;
    /**
     * Read when a result arrives, not when the load starts, so changing it in between sends the
     * list to the new position.
     */
    private int position;
    /**
     * Holds only the presenter from the latest load call; an earlier one is replaced and destroy
     * no longer reaches it.
     */
    private LoaderHotelesPresenter loaderHotelesPresenter;
    /**
     * When null, loaded lists are dropped without notice.
     */
    private ReadyLoaderHoteles readyLoaderHoteles;

    public LoaderHoteles(Context context) {
        this.context = context;
    }

    public void setReadyLoaderHoteles(ReadyLoaderHoteles readyLoaderHoteles) {
        this.readyLoaderHoteles = readyLoaderHoteles;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<Hotel> getHotels() {
        return hotels;
    }

    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void loadHotelesFromIdMarca(int id) {
        // A new presenter is built on every call, using whatever context is current at that
        // moment.
        loaderHotelesPresenter = new LoaderHotelesPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new HotelesRepositoryStorageImpl(context),
                new HotelesRepositoryCloudImpl(context));

        loaderHotelesPresenter.loadHotelesFromIdMarca(id);
    }

    public void loadHotelesFromIdDestino(int id) {
        loaderHotelesPresenter = new LoaderHotelesPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new HotelesRepositoryStorageImpl(context),
                new HotelesRepositoryCloudImpl(context));

        loaderHotelesPresenter.loadHotelesFromIdDestino(id);
    }

    public void loadHotelesFromIdTema(int id) {
        loaderHotelesPresenter = new LoaderHotelesPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new HotelesRepositoryStorageImpl(context),
                new HotelesRepositoryCloudImpl(context));

        loaderHotelesPresenter.loadHotelesFromIdTema(id);
    }

    public void destroy() {
        // Does nothing before the first load, because the presenter is still null, and stops only
        // the most recent presenter.
        if (loaderHotelesPresenter != null) {
            loaderHotelesPresenter.destroy();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(Exception error) {
        L.e(error.toString());
    }

    @Override
    public void onLoadHotelesFromIdDestino(List<Hotel> hotels) {
        // All three kinds of load pass the same position, so this call alone does not tell the
        // receiver whether the list came from a brand, destination or theme.
        if (readyLoaderHoteles != null) {
            readyLoaderHoteles.onReadyListHoteles(position, hotels);
        }
    }

    @Override
    public void onLoadHotelesFromIdDestinoFail() {

    }

    @Override
    public void onLoadHotelesFromIdDestinoException(Exception e) {
        L.e("locations/{id}/hotels", e.toString());
        // Timeouts and SSL handshake failures go only to L.e; any other exception is also passed
        // to ReportFactory.buildReport under the endpoint path, with its message and string form.
        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("locations/{id}/hotels",
                    "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    public void onLoadHotelesFromIdMarca(List<Hotel> hotels) {
        if (readyLoaderHoteles != null) {
            readyLoaderHoteles.onReadyListHoteles(position, hotels);
        }
    }

    @Override
    public void onLoadHotelesFromIdMarcaFail() {

    }

    @Override
    public void onLoadHotelesFromIdMarcaException(Exception e) {
        L.e("brands/{id}/hotels", e.toString());
        // Same filter as the destination case, labelled with the brands path.
        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("brands/{id}/hotels",
                    "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    public void onLoadHotelesFromIdTema(List<Hotel> hotels) {
        if (readyLoaderHoteles != null) {
            readyLoaderHoteles.onReadyListHoteles(position, hotels);
        }
    }

    @Override
    public void onLoadHotelesFromIdTemaFail() {

    }

    @Override
    public void onLoadHotelesFromIdTemaException(Exception e) {
        L.e("themes/{id}/hotels", e.toString());
        // Same filter again, labelled with the themes path.
        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("themes/{id}/hotels",
                    "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }
}
