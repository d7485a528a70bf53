/*
 * Saves one Hotel through HotelesRepositoryStorage.update and reports success or the thrown
 * exception to the callback. Everything happens synchronously on the thread executing run, with no
 * main-thread post. Because run catches its own exceptions, procedureException is empty.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.UpdateHotelStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;

/**
 * This class is an implementation of {@link UpdateHotelStorageInteractor} that runs to store hotel in local storage
 */

public class UpdateHotelStorageInteractorImpl extends AbstractInteractor implements UpdateHotelStorageInteractor {

    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private Hotel hotel;

    /**
     * Cleared by unregisterCallBack; each notification checks it first, so an unregistered caller
     * hears nothing.
     */
    private Callback callback;

    public UpdateHotelStorageInteractorImpl(Executor threadExecutor,
                                            MainThread mainThread,
                                            HotelesRepositoryStorage hotelesRepositoryStorage,
                                            Hotel hotel,
                                            Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.hotel = hotel;
        this.callback = callback;
    }


    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        // onUpdateHotelSuccessfull is called inside the try, so if it throws, the same callback
        // then receives onUpdateHotelException.
        try {
            // store hotel in storage
            hotelesRepositoryStorage.update(hotel);
            // notify the caller
            if (this.callback != null)
                this.callback.onUpdateHotelSuccessfull(hotel);
        } catch (Exception e) {
            if (this.callback != null)
                this.callback.onUpdateHotelException(e);
        }
    }

    @Override
    public void procedureException(Exception e) {

    }
}
