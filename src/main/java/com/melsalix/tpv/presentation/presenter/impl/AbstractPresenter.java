package com.melsalix.tpv.presentation.presenter.impl;

import com.melsalix.tpv.domain.executor.Executor;
import com.melsalix.tpv.domain.executor.MainThread;

/**
 * Base of the presenters: holds the executor their interactors run on and the main thread their
 * results are posted to.
 */
public abstract class AbstractPresenter {

    protected Executor mExecutor;
    protected MainThread mMainThread;

    public AbstractPresenter(Executor executor, MainThread mainThread) {
        this.mExecutor = executor;
        this.mMainThread = mainThread;
    }
}
