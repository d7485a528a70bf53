/*
 * Reads every hotel held in local storage and delivers the list, converted by HotelDataMapper, to
 * a callback. run() takes a RealmResults<Hotel> from HotelesRepositoryStorage, transforms it and
 * calls the success method, or calls the exception method if anything in that sequence throws.
 * Both calls happen on the thread running run(), with no post to the main thread.
 * unregisterCallBack() nulls the callback, after which results are dropped.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

import io.realm.RealmResults;

public class LoadHotelesStorageInteractorImpl extends AbstractInteractor implements LoadHotelesStorageInteractor {

    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private LoadHotelesStorageInteractor.Callback callback;

    public LoadHotelesStorageInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             HotelesRepositoryStorage hotelesRepositoryStorage,
                                                             final LoadHotelesStorageInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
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
            // There is no filter here: the repository returns all stored hotels.
            final RealmResults<Hotel> hotelRealmResults = hotelesRepositoryStorage.loadHoteles();

            // Mapping happens inside this guarded call, so a cleared callback leaves the
            // transformed list unused.
            if (callback != null) {
                callback.onLoadHotelesStorageSuccessful(HotelDataMapper.transform(hotelRealmResults));
            }
        } catch (Exception e) {
            // Both repository and mapping failures arrive here, and run() itself never throws.
            if (callback != null) {
                callback.onLoadHotelesStorageException(e);
            }
        }
    }
}
