/*
 * Singleton Executor that runs each AbstractInteractor on a shared thread pool, wrapping it in a
 * Runnable keyed by the interactor's uuid. execute records the uuid before submitting, and the
 * wrapper runs the interactor only if its uuid is still recorded, then calls onFinished and drops
 * the uuid. remove takes the uuid out of the map, so an interactor removed before its wrapper
 * starts is skipped. The uuid map is the state shared between callers' threads and pool workers.
 */
package com.melsalix.tpv.domain.executor.impl;

import com.melsalix.tpv.domain.executor.Executor;
import com.melsalix.tpv.domain.interactor.base.AbstractInteractor;
import com.melsalix.tpv.domain.interactor.base.Interactor;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadExecutor implements Executor {

    public static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private static final int KEEP_ALIVE_TIME = 5;
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>();

    private static volatile ThreadExecutor sThreadExecutor;

    private ThreadPoolExecutor mThreadPoolExecutor;

    // Read and changed by the callers' threads and by the workers, so it is a concurrent map.
    private ConcurrentHashMap<String, Runnable> stringRunnableHashMap;
    private HashMap<String, Future> stringFutureHashMap;

    private ThreadExecutor() {
        // With an unbounded work queue the pool stays at its core size of one thread per
        // processor; for example, 4 cores give 4 threads, the maximum of 8 is not reached, and
        // extra tasks wait in the queue.
        mThreadPoolExecutor = new ThreadPoolExecutor(NUMBER_OF_CORES, NUMBER_OF_CORES * 2,
                KEEP_ALIVE_TIME, TIME_UNIT, WORK_QUEUE);
        // Core threads also end after 5 idle seconds, so an unused pool holds no threads.
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
        mThreadPoolExecutor.setThreadFactory(new CustomThreadFactory());

        stringRunnableHashMap = new ConcurrentHashMap<>();
        stringFutureHashMap = new HashMap<>();
    }

    public  static Executor getInstance() {
        if (sThreadExecutor == null) {
            sThreadExecutor = new ThreadExecutor();
        }
        return sThreadExecutor;
    }

    @Override
    public void execute(final AbstractInteractor interactor) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                // Interactors removed before they start are skipped
                if (stringRunnableHashMap.containsKey(interactor.getUuid())) {
                    interactor.run();
                    interactor.onFinished();

                    removeUuidFromMap(interactor.getUuid());
                }
            }
        };

        // The uuid must be recorded before submit, or a worker could start the wrapper first, find
        // no key and skip the interactor. A repeated uuid replaces the stored runnable.
        stringRunnableHashMap.put(interactor.getUuid(), runnable);

        mThreadPoolExecutor.submit(runnable);

    }

    /**
     * Returns true only if this call found the uuid and removed it.
     */
    private synchronized boolean removeUuidFromMap(String uuid) {
        boolean removed = false;
        if (stringRunnableHashMap.containsKey(uuid)) {
            stringRunnableHashMap.remove(uuid);
            removed = true;
        }
        return removed;
    }

    @Override
    public boolean remove(Interactor interactor){
        if ( interactor != null
                && stringRunnableHashMap.containsKey(interactor.getUuid()) ) {
            mThreadPoolExecutor.remove(stringRunnableHashMap.get(interactor.getUuid()));
            removeUuidFromMap(interactor.getUuid());
            return true;
        } else {
            return false;
        }
    }


}
