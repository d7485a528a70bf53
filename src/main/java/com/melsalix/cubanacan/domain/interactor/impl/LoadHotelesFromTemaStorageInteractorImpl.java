/*
 * Reads the locally stored hotels for one theme id and passes them, converted by HotelDataMapper,
 * to a callback. run() queries HotelesRepositoryStorage for a RealmList<Hotel>, maps it and calls
 * the success method. It calls the exception method instead if loading or mapping throws. Nothing
 * is posted to the main thread: both callbacks run on the thread that executes run().
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromTemaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

import io.realm.RealmList;

public class LoadHotelesFromTemaStorageInteractorImpl extends AbstractInteractor implements LoadHotelesFromTemaStorageInteractor {


    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private LoadHotelesFromTemaStorageInteractor.Callback callback;
    /**
     * Theme id for the storage query. It is package-private and assigned only in the constructor.
     */
    int idTema;

    public LoadHotelesFromTemaStorageInteractorImpl(Executor threadExecutor,
                                           MainThread mainThread,
                                           HotelesRepositoryStorage hotelesRepositoryStorage,
                                           int id,
                                           final LoadHotelesFromTemaStorageInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.idTema = id;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        callback = null;
    }

    @Override
    public void procedureException(Exception e) {

    }

    @Override
    public void run() {

        // The try covers both the repository read and the HotelDataMapper transform, so a failure
        // in either reaches the exception callback.
        try {
            final RealmList<Hotel> hotelRealmList = hotelesRepositoryStorage.loadHotelesFromIdTema(idTema);

            // If the callback was unregistered, the mapped result is still computed but then
            // discarded.
            if (callback != null) {
                callback.onLoadHotelesFromIdTemaStorageSuccessful(HotelDataMapper.transform(hotelRealmList));
            }
        } catch (Exception e) {

            // The exception is swallowed here once reported, so run() never throws.
            if (callback != null) {
                callback.onLoadHotelesFromIdTemaStorageException(e);
            }
        }
    }
}
