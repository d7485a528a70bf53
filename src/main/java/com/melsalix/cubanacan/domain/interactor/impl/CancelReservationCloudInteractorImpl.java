/*
 * Cancels a reservation through the cloud repository and reports the outcome through a Callback.
 * run() sends the stored CancelarReservacion and Account to the repository, then posts success or
 * failure to MainThread; exceptions reach procedureException, which posts them the same way. Every
 * callback is looked up when the posted Runnable runs, so a callback removed by unregisterCallBack
 * in between is skipped.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.CancelReservationCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.ReservationsRepositoryCloud;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;

public class CancelReservationCloudInteractorImpl extends AbstractInteractor implements CancelReservationCloudInteractor {

    private ReservationsRepositoryCloud reservationsRepositoryCloud;
    private CancelarReservacion cancelarReservacion;
    private Account account;
    /**
     * Set to null by unregisterCallBack; each posted Runnable checks it before use.
     */
    private Callback callback;

    public CancelReservationCloudInteractorImpl(Executor threadExecutor,
                                                MainThread mainThread,
                                                ReservationsRepositoryCloud reservationsRepositoryCloud,
                                                CancelarReservacion cancelarReservacion,
                                                Account account,
                                                Callback callback) {
        super(threadExecutor, mainThread);
        this.reservationsRepositoryCloud = reservationsRepositoryCloud;
        this.cancelarReservacion = cancelarReservacion;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void run() throws Exception {
        // The repository call runs on the thread that invokes run(), and only the callbacks are
        // posted to MainThread; the result is tested with Boolean.TRUE.equals, so a null Boolean
        // is never unboxed and cannot throw NullPointerException.
        final Boolean cancelled = reservationsRepositoryCloud.cancelarReservacion(cancelarReservacion, account);
        // Only TRUE counts as cancelled; false or null is reported as a failure.
        if (Boolean.TRUE.equals(cancelled)) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Both outcomes hand back the original request object, not anything the
                    // repository returned.
                    if (callback != null)
                        callback.onCancelReservationSuccessful(cancelarReservacion);
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onCancelReservationFail(cancelarReservacion);
                }
            });
        }
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception exception) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onCancelReservationException(exception);
            }
        });
    }
}
