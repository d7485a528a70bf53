/*
 * Loads the hotels stored locally for one brand id and hands them to a callback after
 * HotelDataMapper converts them. run() asks HotelesRepositoryStorage for a RealmList and posts a
 * Runnable to the main thread; that Runnable maps the list and calls the success method. A failure
 * while loading is reported through the exception method, directly from the thread that runs
 * run(). unregisterCallBack() clears the callback so that later deliveries are dropped.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromMarcaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;

import io.realm.RealmList;

public class LoadHotelesFromMarcaStorageInteractorImpl extends AbstractInteractor implements LoadHotelesFromMarcaStorageInteractor {

    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private LoadHotelesFromMarcaStorageInteractor.Callback callback;
    /**
     * Brand id passed to the repository query. It is package-private and set only in the
     * constructor.
     */
    int idMarca;

    public LoadHotelesFromMarcaStorageInteractorImpl(Executor threadExecutor,
                                           MainThread mainThread,
                                           HotelesRepositoryStorage hotelesRepositoryStorage,
                                           int id,
                                           final LoadHotelesFromMarcaStorageInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.idMarca = id;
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

        try {
            // Only this repository call is covered by the try. HotelDataMapper.transform runs
            // later inside the posted Runnable, on the main thread, after run() has returned.
            final RealmList hotelRealmResults = hotelesRepositoryStorage.loadHotelesFromIdMarca(idMarca);

            // results are delivered on the main thread
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // The Runnable reads the callback field when it executes, not when it is
                    // posted. A call to unregisterCallBack() in between therefore suppresses
                    // delivery.
                    if (callback != null) {
                        callback.onLoadHotelesFromIdMarcaStorageSuccssful(HotelDataMapper.transform(hotelRealmResults));
                    }
                }
            });
        } catch (Exception e) {
            // The exception is passed on from the thread running run() without being posted to the
            // main thread.
            if (callback != null) {
                callback.onLoadHotelesFromIdMarcaStorageException(e);
            }
        }


    }
}
