/*
 * Stand-in for okhttputils' Callback (see com.zhy.http.okhttp.OkHttpUtils), in the shape this app
 * overrides: one-argument onResponse(T), onError(Call, Exception, int), and inProgress(float, long).
 * parseNetworkResponse runs on OkHttp's thread; the others are called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Turns the (successful) response into the value handed to onResponse. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response);

    /** Download progress: fraction 0..1 of total bytes. */
    public void inProgress(float progress, long total) {
    }

    /** Last chance to change the request before it is sent (FileResumeCallBack adds a Range). */
    public Request prepareRequest(Request request) {
        return request;
    }

    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response) {
        }
    };
}
