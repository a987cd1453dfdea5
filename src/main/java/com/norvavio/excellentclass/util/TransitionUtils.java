package com.norvavio.excellentclass.util;

import android.view.View;

/**
 * View visibility helpers.
 */
public class TransitionUtils {

    /**
     * Each visible view becomes GONE; each hidden one becomes VISIBLE.
     */
    public static void toggleViewVisible(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
    }
}
