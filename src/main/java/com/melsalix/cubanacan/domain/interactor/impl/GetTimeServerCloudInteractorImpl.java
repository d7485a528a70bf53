/*
 * Reports a current time string through a Callback posted to MainThread. run() formats the device
 * clock and posts the value to onGetTimerServerSuccessful, while procedureException posts
 * exceptions to onGetTimerServerException. Every posted Runnable checks the callback at the moment
 * it runs, so a callback removed by unregisterCallBack in between gets nothing.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.GetTimeServerCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.ReservationsRepositoryCloud;

import java.util.Date;

public class GetTimeServerCloudInteractorImpl extends AbstractInteractor implements GetTimeServerCloudInteractor {

    private ReservationsRepositoryCloud reservationsRepositoryCloud;
    /**
     * Set to null by unregisterCallBack; read only inside posted Runnables.
     */
    private Callback callback;

    public GetTimeServerCloudInteractorImpl(Executor threadExecutor,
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
        // Posted so an exception arrives on MainThread like a normal result; in synchronous mode
        // execute() is what calls this.
        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onGetTimerServerException(exception);
            }
        });
    }

    @Override
    public void run() throws Exception {
        // Taken from the device clock, not from the repository.
        // Milliseconds since the epoch as a plain decimal string; 1.5 seconds past the epoch gives
        // "1500".
        final String time = String.valueOf(new Date().getTime());

        if (time != null) {
            // The string is final so the anonymous Runnable can capture it; it is built on the
            // thread that invokes run() and read later on MainThread.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onGetTimerServerSuccessful(time);
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onGetTimerServerFail();
                }
            });
        }
    }
}
