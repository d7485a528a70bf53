/*
 * Loads hotel lists for three kinds of filter (destino, marca and tema id) and refreshes local
 * storage from the cloud. Each load method works in two steps. It first starts a storage read,
 * whose result goes straight to the view. It then starts a cloud fetch. A successful fetch starts
 * a save interactor, and the view receives the saved list through the same method that carried the
 * cached list. Storage, cloud and save errors for a kind all reach one view exception method. The
 * cloud "fail" case has a view method of its own.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromDestinoCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromDestinoStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromMarcaCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromMarcaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromTemaCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromTemaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesFromDestinoStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesFromMarcaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesFromTemaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesFromDestinoCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesFromDestinoStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesFromMarcaCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesFromMarcaStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesFromTemaCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesFromTemaStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveHotelesFromDestinoStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveHotelesFromMarcaStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveHotelesFromTemaStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.LoaderHotelesPresenter;

import java.util.List;

/**
 * Clase que se encarga de Listar los hoteles de un destino
 * pero delegando las acciones a las clases interactoras que se encargan de buscar los hoteles.
 * Este presenter le muestra, a la vista, los datos que estan ya e almacenamiento local, para que el la vista
 * le diga el estado en que se encuentra la carga de datos desde la web (Cargando, sin conexion, error,etc..)
 * al mismo tiempo que va mostrando los hoteles desde el storage (database).
 * Luego Cuando el storage concluya con la busqueda, el presenter le pide al interactor que se conecte con el servicio web para buscar
 * los datos y actualizar el storage local. Si este obtiene respuesta Actualiza el storage local y cuando este concluye , el presenter
 * le indica a la vista los hoteles obtenidos.
 */

public class LoaderHotelesPresenterImpl extends AbstractPresenter implements LoaderHotelesPresenter,
        LoadHotelesFromDestinoStorageInteractor.Callback,
        LoadHotelesFromDestinoCloudInteractor.Callback,
        SaveHotelesFromDestinoStorageInteractor.Callback,
        LoadHotelesFromMarcaStorageInteractor.Callback,
        LoadHotelesFromMarcaCloudInteractor.Callback,
        SaveHotelesFromMarcaStorageInteractor.Callback,
        LoadHotelesFromTemaStorageInteractor.Callback,
        LoadHotelesFromTemaCloudInteractor.Callback,
        SaveHotelesFromTemaStorageInteractor.Callback{


    /**
     * Every forward to the view is guarded by a null check, so a presenter built with a null view
     * drops all results without error.
     */
    private LoaderHotelesPresenter.View callback;
    /**
     * Each interactor field holds only the most recently created instance of its kind. The field
     * is replaced on every load call of that kind and read by destroy.
     */
    private LoadHotelesFromDestinoStorageInteractor loadHotelesFromDestinoStorageInteractor;
    private LoadHotelesFromDestinoCloudInteractor loadHotelesFromDestinoCloudInteractor;
    private SaveHotelesFromDestinoStorageInteractor saveHotelesFromDestinoStorageInteractor;
    private LoadHotelesFromMarcaStorageInteractor loadHotelesFromMarcaStorageInteractor;
    private LoadHotelesFromMarcaCloudInteractor loadHotelesFromMarcaCloudInteractor;
    private SaveHotelesFromMarcaStorageInteractor saveHotelesFromMarcaStorageInteractor;
    private LoadHotelesFromTemaStorageInteractor loadHotelesFromTemaStorageInteractor;
    private LoadHotelesFromTemaCloudInteractor loadHotelesFromTemaCloudInteractor;
    private SaveHotelesFromTemaStorageInteractor saveHotelesFromTemaStorageInteractor;
    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private HotelesRepositoryCloud hotelesRepositoryCloud;
    /**
     * These hold the id of the latest request of each kind. The cloud success callbacks carry only
     * the hotel list, so the save step reads the id from here and stores the list under it.
     */
    private int idDestino;
    private int idMarca;
    private int idTema;

    /**
     * The executor and main thread go to AbstractPresenter and are reused as mExecutor and
     * mMainThread for every interactor. The two repositories are shared by all nine interactor
     * kinds.
     */
    public LoaderHotelesPresenterImpl(Executor executor,
                                      MainThread mainThread,
                                      LoaderHotelesPresenter.View callback,
                                      HotelesRepositoryStorage hotelesRepositoryStorage,
                                      HotelesRepositoryCloud hotelesRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
    }

    /**
     * The storage read is started before the cloud fetch, so cached hotels can reach the view
     * early. The cloud result does not trigger a new read; it triggers a save. For example,
     * loadHotelesFromIdDestino(5) can call the view's onLoadHotelesFromIdDestino twice: once with
     * the hotels already stored for 5, and again with the saved list if the fetch and the save
     * both succeed.
     */
    @Override
    public void loadHotelesFromIdDestino(int idDestino) {
        this.idDestino = idDestino;
        loadHotelesFromDestinoStorageInteractor = new LoadHotelesFromDestinoStorageInteractorImpl(mExecutor,mMainThread, hotelesRepositoryStorage,idDestino,this);
        // setAsync(false) is applied to every storage load and save interactor in this class. The
        // cloud interactors are executed without that call.
        loadHotelesFromDestinoStorageInteractor.setAsync(false);
        loadHotelesFromDestinoStorageInteractor.execute();

        loadHotelesFromDestinoCloudInteractor = new LoadHotelesFromDestinoCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud,this.idDestino ,this);
        loadHotelesFromDestinoCloudInteractor.execute();
    }

    /**
     * The cached list goes to the same view method as the refreshed list, so the view cannot tell
     * from the call which source a list came from.
     */
    @Override
    public void onLoadHotelesFromIdDestinoStorageSuccessful(List<Hotel> hotels) {
        if (callback != null) {
            callback.onLoadHotelesFromIdDestino(hotels);
        }
    }

    /**
     * A storage read error goes to the same view exception method used for cloud and save errors
     * of this kind.
     */
    @Override
    public void onLoadHotelesFromIdDestinoStorageException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesFromIdDestinoException(e);
        }
    }

    @Override
    public void onError(Exception e) {
    }

    /**
     * The cloud delivers hotels in the storage model type, not the domain type. The list is passed
     * unchanged to the save interactor together with the stored idDestino. The view is told only
     * later, through onSaveHotelesFromDestinoSuccessfull.
     */
    @Override
    public void onLoadHotelesFromIdDestinoSuccessful(List<com.melsalix.cubanacan.storage.model.Hotel> hoteles) {
        saveHotelesFromDestinoStorageInteractor = new SaveHotelesFromDestinoStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,idDestino,hoteles,this);
        saveHotelesFromDestinoStorageInteractor.setAsync(false);
        saveHotelesFromDestinoStorageInteractor.execute();

    }

    /**
     * No save is started on this path, so local storage keeps what it held before the fetch. The
     * view gets a data-free fail signal.
     */
    @Override
    public void onLoadHotelesFromIdDestinoFail() {
        if (callback != null) {
            callback.onLoadHotelesFromIdDestinoFail();
        }
    }

    @Override
    public void onLoadHotelesFromIdDestinoException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesFromIdDestinoException(e);
        }
    }

    /**
     * This is the second delivery to the view: the domain-typed list returned by the save is
     * reported as an ordinary load result.
     */
    @Override
    public void onSaveHotelesFromDestinoSuccessfull(List<Hotel> hoteles) {
        if (callback != null) {
            callback.onLoadHotelesFromIdDestino(hoteles);
        }
    }

    @Override
    public void onSaveHotelesFromDestinoException(Exception exception) {
        if (callback != null) {
            callback.onLoadHotelesFromIdDestinoException(exception);
        }
    }

    /**
     * Works the same way as the destino flow, but with the marca interactors and the marca view
     * methods.
     */
    @Override
    public void loadHotelesFromIdMarca(int idMarca) {
        this.idMarca = idMarca;
        loadHotelesFromMarcaStorageInteractor = new LoadHotelesFromMarcaStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,idMarca,this);
        loadHotelesFromMarcaStorageInteractor.setAsync(false);
        loadHotelesFromMarcaStorageInteractor.execute();

        loadHotelesFromMarcaCloudInteractor = new LoadHotelesFromMarcaCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud, idMarca ,this);
        loadHotelesFromMarcaCloudInteractor.execute();
    }

    /**
     * The save uses the idMarca field, so it is keyed by the most recent marca request.
     */
    @Override
    public void onLoadHotelesFromIdMarcaSuccessful(List<com.melsalix.cubanacan.storage.model.Hotel> hoteles) {
        saveHotelesFromMarcaStorageInteractor = new SaveHotelesFromMarcaStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,idMarca,hoteles,this);
        saveHotelesFromMarcaStorageInteractor.setAsync(false);
        saveHotelesFromMarcaStorageInteractor.execute();

    }

    @Override
    public void onLoadHotelesFromIdMarcaFail() {
        if (callback != null) {
            callback.onLoadHotelesFromIdMarcaFail();
        }
    }

    @Override
    public void onLoadHotelesFromIdMarcaException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesFromIdMarcaException(e);
        }
    }

    /**
     * The cached marca list goes to the same view method as the list delivered after a save.
     */
    @Override
    public void onLoadHotelesFromIdMarcaStorageSuccssful(List<Hotel> hoteles) {
        if (callback != null) {
            callback.onLoadHotelesFromIdMarca(hoteles);
        }
    }

    @Override
    public void onLoadHotelesFromIdMarcaStorageException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesFromIdMarcaException(e);
        }
    }

    /**
     * Works the same way as the destino flow, but with the tema interactors and the tema view
     * methods.
     */
    @Override
    public void loadHotelesFromIdTema(int idTema) {
        this.idTema = idTema;
        loadHotelesFromTemaStorageInteractor = new LoadHotelesFromTemaStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,idTema,this);
        loadHotelesFromTemaStorageInteractor.setAsync(false);
        loadHotelesFromTemaStorageInteractor.execute();

        loadHotelesFromTemaCloudInteractor = new LoadHotelesFromTemaCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud, idTema ,this);
        loadHotelesFromTemaCloudInteractor.execute();
    }

    /**
     * The cloud tema list is saved under the idTema field. The view is told only when the save
     * reports back.
     */
    @Override
    public void onLoadHotelesFromIdTemaSuccessful(List<com.melsalix.cubanacan.storage.model.Hotel> hoteles) {
        saveHotelesFromTemaStorageInteractor = new SaveHotelesFromTemaStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,idTema,hoteles,this);
        saveHotelesFromTemaStorageInteractor.setAsync(false);
        saveHotelesFromTemaStorageInteractor.execute();
    }

    /**
     * A successful marca save is reported as a marca load result. This is the refreshed delivery
     * that follows the cached one.
     */
    @Override
    public void onSaveHotelesFromMarcaSuccessfull(List<Hotel> hoteles) {
        if (callback != null) {
            callback.onLoadHotelesFromIdMarca(hoteles);
        }
    }

    @Override
    public void onSaveHotelesFromMarcaException(Exception exception) {
        if (callback != null) {
            callback.onLoadHotelesFromIdMarcaException(exception);
        }
    }

    /**
     * A successful tema save is reported as a tema load result. This is the refreshed delivery
     * that follows the cached one.
     */
    @Override
    public void onSaveHotelesFromTemaSuccessfull(List<Hotel> hoteles) {
        if (callback != null) {
            callback.onLoadHotelesFromIdTema(hoteles);
        }
    }

    @Override
    public void onSaveHotelesFromTemaException(Exception exception) {
        if (callback != null) {
            callback.onLoadHotelesFromIdTemaException(exception);
        }
    }

    /**
     * The tema fail path starts no save; it only forwards the fail signal.
     */
    @Override
    public void onLoadHotelesFromIdTemaFail() {
        if (callback != null) {
            callback.onLoadHotelesFromIdTemaFail();
        }
    }

    @Override
    public void onLoadHotelesFromIdTemaException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesFromIdTemaException(e);
        }
    }

    @Override
    public void onLoadHotelesFromIdTemaStorageSuccessful(List<Hotel> hoteles) {
        if (callback != null) {
            callback.onLoadHotelesFromIdTema(hoteles);
        }
    }

    @Override
    public void onLoadHotelesFromIdTemaStorageException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesFromIdTemaException(e);
        }
    }

    /**
     * resume, pause and stop do nothing; destroy is the only lifecycle method that acts.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    /**
     * Removal works through the stored references, so for each of the nine kinds only the latest
     * interactor created is handed to the executor.
     */
    @Override
    public void destroy() {
        mExecutor.remove(loadHotelesFromDestinoStorageInteractor);
        mExecutor.remove(loadHotelesFromDestinoCloudInteractor);
        mExecutor.remove(saveHotelesFromDestinoStorageInteractor);

        mExecutor.remove(loadHotelesFromMarcaStorageInteractor);
        mExecutor.remove(loadHotelesFromMarcaCloudInteractor);
        mExecutor.remove(saveHotelesFromMarcaStorageInteractor);

        mExecutor.remove(loadHotelesFromTemaStorageInteractor);
        mExecutor.remove(loadHotelesFromTemaCloudInteractor);
        mExecutor.remove(saveHotelesFromTemaStorageInteractor);
    }

}
