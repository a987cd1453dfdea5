package com.velberia.support.stat.config;

import com.velberia.support.stat.StatConfig;
import com.velberia.support.stat.logic.model.DynamicParam;

import java.util.Map;

/**
 * 全局共享的运行时配置。The server-given values stay null until a dynamic config is received.
 */
public class FrequentAgent {
    public static StatConfig mConf;
    public static boolean useDNSCache;
    public static Map<String, DynamicParam.Event> mEvents;
    public static DynamicParam.SendUrl mSendUrl;
    public static DynamicParam.TransportControl mTransportControl;

    /**
     * 与服务器时间的差值（毫秒），未校准时为0
     */
    public static long sTimeOffset = 0L;

    /**
     * 校准后的当前时间
     */
    public static long regulateTime() {
        return System.currentTimeMillis() + sTimeOffset;
    }
}
