package com.melsalix.cubanacan.domain.executor.impl;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the pool's worker threads. Each runs its task at background priority, so interactors do
 * not compete with the main thread.
 */
public class CustomThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        });
    }
}
