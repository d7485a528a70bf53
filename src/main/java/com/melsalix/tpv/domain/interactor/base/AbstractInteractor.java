package com.melsalix.tpv.domain.interactor.base;

import com.melsalix.tpv.domain.executor.Executor;
import com.melsalix.tpv.domain.executor.MainThread;

import java.util.UUID;

/**
 * Base for interactors: execute() hands run() to the thread executor, and results are posted
 * through mMainThread.
 */
public abstract class AbstractInteractor implements Interactor {

    protected Executor mThreadExecutor;
    protected MainThread mMainThread;
    private final String uuid;

    public AbstractInteractor(Executor threadExecutor, MainThread mainThread) {
        this.mThreadExecutor = threadExecutor;
        this.mMainThread = mainThread;
        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * Does the work on a worker thread. Failures must be handled inside, since the executor
     * catches nothing.
     */
    public abstract void run();

    /**
     * Called by the executor after run() returns. Nothing to reset here.
     */
    public void onFinished() {
    }

    @Override
    public void execute() {
        mThreadExecutor.execute(this);
    }

    /**
     * Interactors here keep their callback, so there is nothing to drop.
     */
    @Override
    public void unregisterCallBack() {
    }

    @Override
    public String getUuid() {
        return uuid;
    }
}
