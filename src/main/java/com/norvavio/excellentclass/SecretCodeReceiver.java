/*
 * Flips a stored developer-mode flag each time the system delivers a secret-code broadcast, then
 * shows a toast that names the new state.
 */
package com.norvavio.excellentclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utility;

public class SecretCodeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if ("android.provider.Telephony.SECRET_CODE".equals(intent.getAction())) {
            // The toast is chosen from the value before the flip: false means the mode has just
            // been turned on.
            Boolean useDefeModel = SharedPreferencesUtil.getBoolean(context, "use_dev_mode", false);
            SharedPreferencesUtil.saveBoolean(context, "use_dev_mode", !useDefeModel);
            if (useDefeModel) {
                Utility.showToast(context, "精品课开发模式已关闭");
            } else {
                Utility.showToast(context, "精品课开发模式已打开");
            }
        }
    }
}
