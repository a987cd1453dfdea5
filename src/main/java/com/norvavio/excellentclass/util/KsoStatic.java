package com.norvavio.excellentclass.util;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.StatAgent;

/**
 * Hands the app's statistics events to the stat SDK.
 */
public class KsoStatic {

    public static void onEvent(EventParcel eventParcel) {
        if (eventParcel == null) {
            return;
        }
        StatAgent.onEvent(eventParcel);
    }
}
