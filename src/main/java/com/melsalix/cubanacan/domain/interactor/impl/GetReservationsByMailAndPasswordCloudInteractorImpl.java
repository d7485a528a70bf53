/*
 * Fetches the reservations for an account from the cloud repository and reports them through a
 * Callback posted to MainThread. run() treats a non-null list as success, so an empty list is
 * still delivered to onGetReservationsByMailSuccessful, while null leads to
 * onGetReservationsByMailFail. Exceptions handed to procedureException are posted likewise, and
 * each posted Runnable checks the callback when it runs, so unregisterCallBack drops pending
 * results.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.GetReservationsByMailAndPasswordCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.ReservationsRepositoryCloud;

import java.util.List;

public class GetReservationsByMailAndPasswordCloudInteractorImpl extends AbstractInteractor implements GetReservationsByMailAndPasswordCloudInteractor {

    private ReservationsRepositoryCloud reservationsRepositoryCloud;
    /**
     * The account whose reservations are requested; passed unchanged to the repository.
     */
    private Account account;
    private Callback callback;

    public GetReservationsByMailAndPasswordCloudInteractorImpl(Executor threadExecutor,
                                                               MainThread mainThread,
                                                               ReservationsRepositoryCloud reservationsRepositoryCloud,
                                                               final Account account,
                                                               Callback callback) {
        super(threadExecutor, mainThread);
        this.reservationsRepositoryCloud = reservationsRepositoryCloud;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception exception) {
        // Posted so exceptions reach the callback on MainThread like normal results.
        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onGetReservationsByMailException(exception);
            }
        });
    }

    @Override
    public void run() throws Exception {
        // Raw List, so the element type is not checked here; the final local lets the anonymous
        // Runnables capture it, and the repository call itself runs on the thread that invokes
        // run().
        final List roomReservacions = reservationsRepositoryCloud.getReservations(this.account);

        if (roomReservacions != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onGetReservationsByMailSuccessful(roomReservacions);
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onGetReservationsByMailFail();
                }
            });
        }
    }
}
