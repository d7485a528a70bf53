/*
 * Stores a list of Country objects through PaisesRepositoryStorage.storePaises and reports back
 * through the callback. The constructor captures the repository, the list and the callback, and
 * passes threadExecutor and mainThread to AbstractInteractor.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SavePaisesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.CountryDataMapper;
import com.melsalix.cubanacan.domain.repository.PaisesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Country;

import java.util.List;

public class SavePaisesStorageInteractorImpl extends AbstractInteractor implements SavePaisesStorageInteractor {

    private PaisesRepositoryStorage paisesRepositoryStorage;
    private Callback callback;
    private List<Country> countries;

    public SavePaisesStorageInteractorImpl(Executor threadExecutor,
                                           MainThread mainThread,
                                           PaisesRepositoryStorage paisesRepositoryStorage,
                                           List<Country> countries,
                                           Callback callback) {
        super(threadExecutor, mainThread);
        this.paisesRepositoryStorage = paisesRepositoryStorage;
        this.countries = countries;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            // The order is store first, map second: CountryDataMapper.transform only sees the list
            // after storePaises has returned without throwing.
            paisesRepositoryStorage.storePaises(countries);
            if (callback != null) {
                callback.onSavePaiesSuccessfull(CountryDataMapper.transform(countries));
            }
        }catch(Exception e){
            if (callback != null) {
                // Also reached when onSavePaiesSuccessfull itself throws, so both callback methods
                // can fire in one run.
                callback.onSavePaiesException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
