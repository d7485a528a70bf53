/*
 * Base for interactors: the constructor stores the executor and MainThread, draws a random UUID
 * and defaults to asynchronous mode. execute() marks the instance running, then either hands it to
 * the executor or, when async is false, calls run() on the caller's thread and routes any
 * exception to procedureException. Subclasses supply run(), procedureException and
 * unregisterCallBack, and the volatile flags carry running and cancelled state between threads.
 */
package com.melsalix.cubanacan.domain.interactor.base;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;

import java.util.UUID;

public abstract class AbstractInteractor implements Interactor {
    protected Executor mThreadExecutor;
    protected MainThread mMainThread;
    private String uuid;

    protected boolean async;

    @Override
    public void setAsync(boolean async) {
        this.async = async;
    }

    public AbstractInteractor(Executor threadExecutor, MainThread mainThread) {
        this.mThreadExecutor = threadExecutor;
        this.mMainThread = mainThread;
        this.uuid = UUID.randomUUID().toString();
        this.async = true;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * Volatile so a flag written on one thread is seen by another without locking.
     */
    protected volatile boolean mIsCanceled;
    protected volatile boolean mIsRunning;

    public void cancel() {
        mIsCanceled = true;
        mIsRunning = false;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void onFinished() {
        mIsRunning = false;
        mIsCanceled = false;
    }

    @Override
    public void remove() {
        mIsRunning = true;
        mIsCanceled = true;
    }

    @Override
    public abstract void unregisterCallBack();

    @Override
    public void execute() {
        this.mIsRunning = true;
        if (async) {
            this.mThreadExecutor.execute(this);
        } else {
            try {
                run();
            } catch (Exception e) {
                procedureException(e);
            }
        }
    }

    public abstract void run() throws Exception;
}
