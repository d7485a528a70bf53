/*
 * Process-wide singleton that runs interactors on a thread pool and tracks each job by the
 * interactor's UUID. execute wraps the interactor in a Runnable and records both the Runnable and
 * its Future under that UUID before the pool can start it. When the wrapper runs, it first checks
 * that the UUID is still registered. It then runs the interactor, passes any exception to
 * procedureException and always calls onFinished before clearing the entries. remove unregisters
 * the interactor's callback, withdraws the queued task and clears the same entries.
 */
package com.melsalix.cubanacan.domain.executor.impl;

import android.content.Intent;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.presentation.ui.activity.CertificadoActivity;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

public class ThreadExecutor implements Executor {
    /**
     * Created on the first getInstance call.
     */
    private static volatile ThreadExecutor sThreadExecutor;
    public static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private static final int KEEP_ALIVE_TIME = 5;
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    /**
     * The queue is unbounded, so it never rejects work. ThreadPoolExecutor only adds threads
     * beyond the core size when the queue rejects, so the pool runs at most NUMBER_OF_CORES
     * threads.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>();
    private ThreadPoolExecutor mThreadPoolExecutor;
    /**
     * Both maps are keyed by interactor UUID. An entry exists only from execute until the job
     * finishes or is removed.
     */
    private HashMap<String, Runnable> stringRunnableHashMap;
    private HashMap<String, Future> stringFutureHashMap;

    private ThreadExecutor() {
        this.mThreadPoolExecutor = new ThreadPoolExecutor(NUMBER_OF_CORES, NUMBER_OF_CORES * 2, KEEP_ALIVE_TIME, TIME_UNIT, WORK_QUEUE);
        // Lets idle core threads end after KEEP_ALIVE_TIME, which is 5 seconds, so the pool can
        // shrink to zero threads when no work is queued.
        this.mThreadPoolExecutor.allowCoreThreadTimeOut(true);
        this.mThreadPoolExecutor.setThreadFactory(new CustomThreadFactory());
        this.stringRunnableHashMap = new HashMap<>();
        this.stringFutureHashMap = new HashMap<>();
    }

    public static Executor getInstance() {
        if (sThreadExecutor == null) {
            sThreadExecutor = new ThreadExecutor();
        }
        return sThreadExecutor;
    }

    @Override
    public synchronized void execute(final AbstractInteractor interactor) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Interactors removed before they started are skipped
                if (ThreadExecutor.this.stringRunnableHashMap.containsKey(interactor.getUuid())) {
                    try {
                        interactor.run();
                    } catch (Exception e) {
                        // CertificadoActivity is launched only for a handshake failure while the
                        // certificate flag is false. procedureException still runs in both cases.
                        if ((e instanceof SSLHandshakeException) && !CubanacanApplication.getInstance().isInstanceCertificate()) {
                            Intent intent = new Intent(CubanacanApplication.getInstance().getCurrentActivity(), CertificadoActivity.class);
                            CubanacanApplication.getInstance().getCurrentActivity().startActivityForResult(intent, CertificadoActivity.CERTIFICATE_INSTALL);
                        }
                        interactor.procedureException(e);
                    }
                    // Runs after both a normal return and a caught exception.
                    interactor.onFinished();
                    ThreadExecutor.this.removeUuidFromMap(interactor.getUuid());
                }
            }
        };
        // The Runnable is registered before it is submitted, so the containsKey check in run finds
        // it even when the pool starts the task at once.
        this.stringRunnableHashMap.put(interactor.getUuid(), runnable);
        this.stringFutureHashMap.put(interactor.getUuid(), this.mThreadPoolExecutor.submit(runnable));
    }

    /**
     * Can be called repeatedly, because missing keys are skipped. cancel(true) interrupts the task
     * if it is still running.
     */
    private synchronized void removeUuidFromMap(String uuid) {
        if (this.stringRunnableHashMap.containsKey(uuid)) {
            this.stringRunnableHashMap.remove(uuid);
        }
        if (this.stringFutureHashMap.containsKey(uuid)) {
            this.stringFutureHashMap.get(uuid).cancel(true);
            this.stringFutureHashMap.remove(uuid);
        }
    }

    @Override
    public synchronized boolean remove(Interactor interactor) {
        // Returns false for null and for any interactor whose UUID is not registered, such as one
        // that has already finished.
        if (interactor == null || !this.stringRunnableHashMap.containsKey(interactor.getUuid())) {
            return false;
        }
        // The callback is dropped before dequeuing. Clearing the maps also means a task that has
        // not started yet fails its UUID check and does nothing.
        interactor.unregisterCallBack();
        this.mThreadPoolExecutor.remove(this.stringRunnableHashMap.get(interactor.getUuid()));
        removeUuidFromMap(interactor.getUuid());
        return true;
    }
}
