/*
 * Stand-in for okhttputils (com.zhy:okhttputils), which is not served here. Only the members the
 * app calls exist. Requests run on OkHttp's own threads and callbacks are delivered on the Android
 * main thread. Every URL goes through rewriteUrl(), which points it at the backend stand-in when
 * the system property "excellentclass.backend" is set; it runs after the interceptors of a client
 * given to initClient().
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    /** System property holding the base URL (scheme://host:port) every http(s) request goes to. */
    public static final String BACKEND_PROPERTY = "excellentclass.backend";

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;

    /** The given client (a default one for null), with the backend rewrite after its own interceptors. */
    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = (okHttpClient != null ? okHttpClient.newBuilder() : new OkHttpClient.Builder())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String to = rewriteUrl(request.url().toString());
                        HttpUrl url = HttpUrl.parse(to);
                        if (url != null && !url.equals(request.url())) {
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    /** As in the library: the first call (or getInstance()) makes the shared instance; later clients are ignored. */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    /** The shared client; its interceptor applies rewriteUrl() to every call made with it. */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * The one URL rewrite: when the system property "excellentclass.backend" is set (for example
     * http://127.0.0.1:8765), the scheme, host and port of an http(s) URL are replaced by it; path,
     * query and fragment are kept. Any other URL, or any URL when the property is unset, is
     * returned unchanged.
     */
    public static String rewriteUrl(String url) {
        String base = System.getProperty(BACKEND_PROPERTY);
        if (url == null || base == null || base.isEmpty()) {
            return url;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int restStart = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, hostStart);
            if (i >= 0 && i < restStart) {
                restStart = i;
            }
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String rest = url.substring(restStart);
        if (rest.isEmpty() || rest.charAt(0) != '/') {
            rest = "/" + rest;
        }
        return base + rest;
    }

    /** Runs the runnable on the Android main thread. */
    public void execMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
