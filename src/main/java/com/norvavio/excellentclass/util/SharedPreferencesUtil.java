package com.norvavio.excellentclass.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvavio.excellentclass.WpsApp;

/**
 * The app's one preferences file. Utils reads and writes the same file, so login data saved here
 * is what Utils.isLogin / getWpsId see.
 */
public class SharedPreferencesUtil {
    public static final String PREFS_NAME = "WPSExcellentclass";

    static SharedPreferences getPreferences(Context context) {
        Context ctx = context != null ? context.getApplicationContext() : WpsApp.getApplication();
        if (ctx == null) {
            ctx = context;
        }
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
