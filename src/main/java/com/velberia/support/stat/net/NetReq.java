package com.velberia.support.stat.net;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次 HTTP 请求：地址、方法、请求头和请求体
 */
public class NetReq {
    public static final int GET = 1;
    public static final int POST = 2;

    public String url;
    public int method;
    public Map<String, String> heads = new LinkedHashMap<String, String>();
    public Body body = new Body();

    public NetReq(String url, int method) {
        this.url = url;
        this.method = method;
    }

    public void setHeads(String key, String value) {
        heads.put(key, value);
    }

    public static class Body {
        public byte[] data;

        public void setContent(String content) {
            data = content == null ? null : content.getBytes(Charset.forName("UTF-8"));
        }

        public void setData(byte[] data) {
            this.data = data;
        }
    }
}
