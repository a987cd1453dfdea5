/*
 * Turns org.json objects and arrays into typed beans by printing them as JSON text and parsing
 * that text with one shared Gson instance. That instance is created lazily under a class lock on
 * first use.
 */
package com.norvavio.excellentclass.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsonUtils {
    private static Gson mInstance;

    public static Gson getInstance() {
        if (mInstance == null) {
            synchronized (GsonUtils.class) {
                if (mInstance == null) {
                    mInstance = new Gson();
                }
            }
        }
        return mInstance;
    }

    private GsonUtils() {
    }

    public static <T> T getBean(JSONObject jsonObject, Class<T> type) {
        return getInstance().fromJson(jsonObject.toString(), type);
    }

    /**
     * Takes a Type rather than a Class so that generic targets, such as a list of beans, can be
     * parsed.
     */
    public static <T> T getType(JSONArray jsonArray, Type type) {
        return getInstance().fromJson(jsonArray.toString(), type);
    }
}
