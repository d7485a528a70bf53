/*
 * Retries a booking by sending a RetryBooking to hotelesRepositoryCloud.retryBooking, then reports
 * the ReservationResponse on the main thread through mMainThread.post. A non-null response goes to
 * the successful callback and null goes to the fail callback. Exceptions leave run uncaught, and
 * procedureException posts them to the exception callback. The null check on callback runs inside
 * each posted Runnable, so unregistering between the post and its execution drops the result.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.ReintentarReservarHabitacionesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.migration.RetryBooking;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.tpv.domain.model.ReservationResponse;

/**
 * This class is an implementation of {@link ReintentarReservarHabitacionesCloudInteractor} that retries a
 * booking on the cloud repository, then receives a reservationResponse.
 */
public class ReintentarReservarHabitacionesCloudInteractorImpl extends AbstractInteractor
        implements ReintentarReservarHabitacionesCloudInteractor {

    private ReintentarReservarHabitacionesCloudInteractor.Callback callback;

    private HotelesRepositoryCloud hotelesRepositoryCloud;

    /**
     * Retry request, passed unchanged to the repository; this interactor reads nothing from it.
     */
    private RetryBooking retryBooking;


    public ReintentarReservarHabitacionesCloudInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             HotelesRepositoryCloud hotelesRepositoryCloud,
                                                             RetryBooking retryBooking,
                                                             Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.retryBooking = retryBooking;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception e) {
        // The exception is posted so it reaches the callback on the main thread, matching the
        // success and fail paths.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onReintentarReservarHabitacionesException(e);
                }
            }
        });
    }

    @Override
    public void run() throws Exception {
        // The result is final so the Runnables below can capture it.
        final ReservationResponse reservationResponse = this.hotelesRepositoryCloud.retryBooking(retryBooking);
        // A response is forwarded as is, without any check of its fields; only null counts as a
        // fail here.
        if(reservationResponse != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onReintentarReservarHabitacionesSuccessful(reservationResponse);
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onReintentarReservarHabitacionesFail();
                    }
                }
            });
        }
    }
}
