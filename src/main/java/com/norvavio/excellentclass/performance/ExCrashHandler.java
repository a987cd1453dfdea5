package com.norvavio.excellentclass.performance;

import android.util.Log;

/**
 * Records exceptions the app caught and went on from.
 */
public class ExCrashHandler {
    private static final ExCrashHandler INSTANCE = new ExCrashHandler();

    public static ExCrashHandler getInstance() {
        return INSTANCE;
    }

    public void handleStatistic(Throwable throwable) {
        Log.e("ExCrashHandler", "handled exception", throwable);
    }
}
