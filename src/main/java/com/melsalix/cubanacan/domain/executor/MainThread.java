package com.melsalix.cubanacan.domain.executor;

/**
 * Implementations decide which thread runs each posted runnable.
 */
public interface MainThread {
    void post(Runnable runnable);
}
