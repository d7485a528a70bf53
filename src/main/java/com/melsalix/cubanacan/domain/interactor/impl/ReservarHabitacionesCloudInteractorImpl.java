/*
 * Books rooms by sending a Reservation and an account id to hotelesRepositoryCloud.reservar, then
 * reports the ReservationResponse on the main thread through mMainThread.post. A non-null response
 * leads to onReservarHabitacionesSuccessful and a null one to onReservarHabitacionesFail.
 * Exceptions leave run uncaught, and procedureException posts them to
 * onReservarHabitacionesException. The callback null check sits inside each posted Runnable, so
 * unregisterCallBack before the post runs drops the result.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.ReservarHabitacionesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.tpv.domain.model.ReservationResponse;

/**
 * This class is an implementation of {@link ReservarHabitacionesCloudInteractor} that save reservation to
 * cloud repository, then receives a reservationResponse.
 */
public class ReservarHabitacionesCloudInteractorImpl extends AbstractInteractor
        implements ReservarHabitacionesCloudInteractor {

    private ReservarHabitacionesCloudInteractor.Callback callback;

    private HotelesRepositoryCloud hotelesRepositoryCloud;

    /**
     * Reservation to book, passed unchanged with accountId to reservar.
     */
    private Reservation reservacion;

    /**
     * Only the account id given at construction is held, not the account itself.
     */
    private int accountId;

    public ReservarHabitacionesCloudInteractorImpl(Executor threadExecutor,
                                                   MainThread mainThread,
                                                   HotelesRepositoryCloud hotelesRepositoryCloud,
                                                   Reservation reservacion,
                                                   int accountId,
                                                   Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.reservacion = reservacion;
        this.callback = callback;
        this.accountId = accountId;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception e) {
        // Exceptions are posted like the other outcomes, so all three callback methods run from
        // mMainThread.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onReservarHabitacionesException(e);
                }
            }
        });
    }

    @Override
    public void run() throws Exception {
        final ReservationResponse reservationResponse = this.hotelesRepositoryCloud.
                reservar(reservacion, accountId);
        // Only null is treated as a fail; the response's own fields are not inspected before being
        // passed on.
        if(reservationResponse != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onReservarHabitacionesSuccessful(reservationResponse);
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onReservarHabitacionesFail();
                    }
                }
            });
        }
    }
}
