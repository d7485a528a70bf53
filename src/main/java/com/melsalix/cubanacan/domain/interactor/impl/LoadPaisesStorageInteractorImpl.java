/*
 * Reads all countries held in local storage and delivers them, converted by CountryDataMapper, to
 * a callback. run() queries PaisesRepositoryStorage for a RealmResults<Country>, maps it and calls
 * the success method. It calls the exception method if either step throws. Both callbacks are
 * invoked on the thread executing run(), without posting to the main thread.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadPaisesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.CountryDataMapper;
import com.melsalix.cubanacan.domain.repository.PaisesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Country;

import io.realm.RealmResults;

public class LoadPaisesStorageInteractorImpl extends AbstractInteractor implements LoadPaisesStorageInteractor {

    private PaisesRepositoryStorage paisesRepositoryStorage;
    private LoadPaisesStorageInteractor.Callback callback;

    public LoadPaisesStorageInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             PaisesRepositoryStorage paisesRepositoryStorage,
                                                             final LoadPaisesStorageInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.paisesRepositoryStorage = paisesRepositoryStorage;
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

        // The try covers the query and the CountryDataMapper transform alike.
        try {
            final RealmResults<Country> countryRealmList = paisesRepositoryStorage.loadPaises();

            // When the callback has been unregistered, the mapped list is computed but not
            // delivered.
            if (callback != null) {
                callback.onLoadPaiesStorageSuccessful(CountryDataMapper.transform(countryRealmList));
            }
        } catch (Exception e) {

            // The exception stops here after reporting, so run() returns normally.
            if (callback != null) {
                callback.onLoadPaiesStorageException(e);
            }
        }


    }
}
