package com.norvavio.excellentclass.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool or on the main thread.
 */
public class PowerThreadPool {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void ioThread(Runnable runnable) {
        IO.execute(runnable);
    }

    public static void mainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void mainThreadDelay(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
