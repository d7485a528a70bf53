/*
 * Runs interactors on background threads and lets a queued interactor be withdrawn, reporting
 * whether removal happened.
 */
package com.melsalix.tpv.domain.executor;

import com.melsalix.tpv.domain.interactor.base.AbstractInteractor;
import com.melsalix.tpv.domain.interactor.base.Interactor;

public interface Executor {

    void execute(AbstractInteractor interactor);

    boolean remove(Interactor interactor);

}
