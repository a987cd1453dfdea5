package com.velberia.support.stat.logic;

import com.velberia.support.stat.net.NetReq;
import com.velberia.support.stat.net.NetResponse;
import com.velberia.support.stat.net.NetWorker;
import com.velberia.support.stat.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

/**
 * 统计服务端接口
 */
public class ApiManager {

    /**
     * 检查并拉取服务端动态参数（发送地址、分包大小、特殊事件地址）。
     * No dynamic-param address is configured for this app, so FrequentAgent keeps its defaults
     * (mSendUrl, mTransportControl and mEvents stay null).
     */
    public static void checkRequestDynamicParamsIfNecessary() {
    }

    /**
     * POST 事件数据，gzip 为 true 时压缩请求体。服务端返回 200 才算成功。
     */
    public static boolean sendEventData(String url, String body, boolean gzip, String dwP) {
        NetReq req = new NetReq(url, NetReq.POST);
        req.setHeads("Content-Type", "application/json; charset=utf-8");
        req.setHeads("dw_p", dwP);
        if (gzip) {
            try {
                req.body.setData(gzip(body));
                req.setHeads("Content-Encoding", "gzip");
            } catch (IOException e) {
                LogUtil.e("gzip body error:{}", e.getMessage());
                return false;
            }
        } else {
            req.body.setContent(body);
        }
        NetResponse response = NetWorker.getInstance().request(req);
        LogUtil.d("send event data to {} status:{}", url, response.status);
        return response.status == 200;
    }

    private static byte[] gzip(String body) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(bos);
        try {
            gos.write(body == null ? new byte[0] : body.getBytes(Charset.forName("UTF-8")));
        } finally {
            gos.close();
        }
        return bos.toByteArray();
    }
}
