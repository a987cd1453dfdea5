package com.norvavio.excellentclass.interfaces;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that tells a single tap from a quick second tap: a click within
 * DOUBLE_CLICK_TIME of the previous one goes to onDoubleClick, any other to onSingleClick.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME = 300;

    private long lastClickTime = -DOUBLE_CLICK_TIME;

    @Override
    public void onClick(View v) {
        long clickTime = SystemClock.uptimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }
        lastClickTime = clickTime;
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
