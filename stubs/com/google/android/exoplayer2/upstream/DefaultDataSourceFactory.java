/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served in that version.
 * Only the members the app calls exist.
 * Opens local files (a path or file: uri) and http(s) urls; http goes through the app's OkHttp
 * client (com.zhy.http.okhttp), so it reaches the backend stand-in like every other request.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                return new FileInputStream(uri.getPath());
            }
            Request request = new Request.Builder().url(uri.toString()).header("User-Agent", userAgent).build();
            Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            return response.body().byteStream();
        };
    }
}
