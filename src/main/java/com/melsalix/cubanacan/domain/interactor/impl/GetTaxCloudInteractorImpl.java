/*
 * Fetches a tax value from the cloud repository and reports it through a Callback posted to
 * MainThread. run() delivers a non-null Double to onGetTaxSuccessful and turns null into
 * onGetTaxServerFail, while procedureException posts exceptions to onGetTaxException. Every posted
 * Runnable checks the callback when it runs, so unregisterCallBack drops results still queued.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.GetTaxCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.ReservationsRepositoryCloud;

public class GetTaxCloudInteractorImpl extends AbstractInteractor implements GetTaxCloudInteractor {

    private ReservationsRepositoryCloud reservationsRepositoryCloud;
    /**
     * Nulled by unregisterCallBack; all three outcomes read it inside posted Runnables.
     */
    private Callback callback;

    public GetTaxCloudInteractorImpl(Executor threadExecutor,
                                     MainThread mainThread,
                                     ReservationsRepositoryCloud reservationsRepositoryCloud,
                                     Callback callback) {
        super(threadExecutor, mainThread);
        this.reservationsRepositoryCloud = reservationsRepositoryCloud;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception exception) {
        // Posted rather than called directly so the exception arrives on MainThread like the
        // results.
        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onGetTaxException(exception);
            }
        });
    }

    @Override
    public void run() throws Exception {
        // A boxed Double may be null, which selects the fail branch; the value reaches the
        // callback still boxed, so it is never unboxed here.
        final Double value = reservationsRepositoryCloud.getTax();

        if (value != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onGetTaxSuccessful(value);
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onGetTaxServerFail();
                }
            });
        }
    }
}
