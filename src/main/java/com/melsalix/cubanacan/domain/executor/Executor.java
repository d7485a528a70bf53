package com.melsalix.cubanacan.domain.executor;

import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.interactor.base.Interactor;

/**
 * Contract for running interactors and withdrawing them by identity.
 */
public interface Executor {
    void execute(AbstractInteractor abstractInteractor);

    boolean remove(Interactor interactor);
}
