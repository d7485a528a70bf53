/*
 * Hands a Runnable over to be run on the main thread, where interactor callbacks are delivered.
 */
package com.melsalix.tpv.domain.executor;

public interface MainThread {

    void post(final Runnable runnable);
}
