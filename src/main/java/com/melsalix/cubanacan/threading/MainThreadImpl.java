package com.melsalix.cubanacan.threading;

import android.os.Handler;
import android.os.Looper;

import com.melsalix.cubanacan.domain.executor.MainThread;

/**
 * Runs posted work on Android's main thread, through a Handler on the main Looper.
 */
public class MainThreadImpl implements MainThread {

    private static MainThread sMainThread;

    private final Handler mHandler;

    private MainThreadImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static synchronized MainThread getInstance() {
        if (sMainThread == null) {
            sMainThread = new MainThreadImpl();
        }
        return sMainThread;
    }
}
