/*
 * Downloads the special offers from OfertasEspecialesRepositoryCloud and reports the result to a
 * callback on the main thread. run() lets repository exceptions escape, and procedureException()
 * posts such an exception to onLoadOfertasEspecialesException. A null list is reported as a
 * failure, while a non-null list, empty or not, is reported as a success. unregisterCallBack()
 * nulls the callback field, and each posted Runnable checks that field when it runs.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadOfertasEspecialesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.OfertasEspecialesRepositoryCloud;

import java.util.List;

public class LoadOfertasEspecialesCloudInteractorImpl extends AbstractInteractor implements LoadOfertasEspecialesCloudInteractor {

    private OfertasEspecialesRepositoryCloud especialesRepositoryCloud;
    private LoadOfertasEspecialesCloudInteractor.Callback callback;

    public LoadOfertasEspecialesCloudInteractorImpl(Executor threadExecutor,
                                           MainThread mainThread,
                                           OfertasEspecialesRepositoryCloud especialesRepositoryCloud,
                                           final LoadOfertasEspecialesCloudInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.especialesRepositoryCloud = especialesRepositoryCloud;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        callback = null;
    }

    @Override
    public void procedureException(Exception e) {

        // Posting keeps exception delivery on the main thread like the other two outcomes.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadOfertasEspecialesException(e);
                }

            }
        });

    }

    @Override
    public void run() throws Exception {

        final List ofertas = especialesRepositoryCloud.loadOfertas();

        // Only null counts as failure. A list with zero offers still goes to
        // onLoadOfertasEspecialesSuccessful().
        if (ofertas != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // The field is read when the Runnable runs, so a callback unregistered after
                    // posting receives nothing.
                    if (callback != null) {
                        callback.onLoadOfertasEspecialesSuccessful(ofertas);
                    }

                }
            });
        } else {
            // This is the null branch: the repository returned no list at all.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadOfertasEspecialesFail();
                    }

                }
            });
        }
    }
}
