/*
 * Stand-in for okhttputils' PostFormRequest (see com.zhy.http.okhttp.OkHttpUtils): params in a
 * form body.
 */
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormRequest extends OkHttpRequest {
    public PostFormRequest(String url, Object tag, Map<String, String> params,
                           Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), text(e.getValue()));
            }
        }
        return builder.url(url).post(form.build()).build();
    }
}
