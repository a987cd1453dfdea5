package com.velberia.support.stat.net;

import com.velberia.support.stat.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 同步执行 NetReq（调用方需在后台线程）
 */
public class NetWorker {
    private static final int TIMEOUT = 15 * 1000;

    private NetWorker() {
    }

    private static final class InstanceHolder {
        public static NetWorker sInstance = new NetWorker();
    }

    public static NetWorker getInstance() {
        return InstanceHolder.sInstance;
    }

    public NetResponse request(NetReq req) {
        NetResponse response = new NetResponse();
        HttpURLConnection conn = null;
        try {
            // 与应用其他请求一样，按系统属性改写到配置的服务地址
            String url = OkHttpUtils.rewriteUrl(req.url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            for (Map.Entry<String, String> head : req.heads.entrySet()) {
                conn.setRequestProperty(head.getKey(), head.getValue());
            }
            if (req.method == NetReq.POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                byte[] data = req.body.data == null ? new byte[0] : req.body.data;
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream os = conn.getOutputStream();
                try {
                    os.write(data);
                } finally {
                    os.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            response.status = conn.getResponseCode();
            InputStream is = response.status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (is != null) {
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    response.content = bos.toString("UTF-8");
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            LogUtil.e("request {} error:{}", req.url, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }
}
