package com.velberia.support.stat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velberia.support.stat.config.FrequentAgent;

import java.util.Map;

/**
 * 统计库自己的 SharedPreferences。Before init (no config or context) reads give the default and
 * writes are dropped.
 */
public class PreUtils {
    private static final String PREFS_NAME = "velberia_stat_prefs";

    private static SharedPreferences prefs() {
        if (FrequentAgent.mConf == null || FrequentAgent.mConf.getContext() == null) {
            return null;
        }
        return FrequentAgent.mConf.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * Boolean, Long/Integer and String values are written in one edit; other types are skipped.
     */
    public static void batchPut(Map<String, Object> values) {
        SharedPreferences sp = prefs();
        if (sp == null || Utils.isEmpty(values)) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Long || value instanceof Integer) {
                editor.putLong(entry.getKey(), ((Number) value).longValue());
            } else if (value instanceof String) {
                editor.putString(entry.getKey(), (String) value);
            }
        }
        editor.apply();
    }
}
