package com.norvavio.excellentclass.interfaces;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener with a debounce: isTimeEnabled() is true for the first click and then only once
 * 500 ms have passed since the last accepted click, so a double tap acts once.
 */
public abstract class StaticListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime = 0;

    public boolean isTimeEnabled() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
