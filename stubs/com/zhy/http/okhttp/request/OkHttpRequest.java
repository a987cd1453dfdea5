/*
 * Stand-in for okhttputils' OkHttpRequest (see com.zhy.http.okhttp.OkHttpUtils): holds what the
 * builder collected and makes the okhttp3.Request.
 */
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class OkHttpRequest {
    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;
    protected final int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params,
                            Map<String, String> headers, int id) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The request as sent: url, tag and headers set here, the method and params by the subclass. */
    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().tag(tag);
        Headers.Builder h = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                h.add(e.getKey(), e.getValue());
            }
        }
        builder.headers(h.build());
        return buildRequest(builder);
    }

    protected abstract Request buildRequest(Request.Builder builder);

    /** A null value is sent as the text "null", as the original library did for GET. */
    protected static String text(Object value) {
        return String.valueOf(value);
    }
}
