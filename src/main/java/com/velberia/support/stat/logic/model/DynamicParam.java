package com.velberia.support.stat.logic.model;

/**
 * 服务端下发的动态参数
 */
public class DynamicParam {

    /**
     * 单个事件的特殊发送地址
     */
    public static class Event {
        public String sendUrls;
    }

    /**
     * 发送地址表达式
     */
    public static class SendUrl {
        public String urls;
    }

    /**
     * 分包大小与压缩阈值
     */
    public static class TransportControl {
        public int splitSize;
        public int gzipSize;

        @Override
        public String toString() {
            return "TransportControl{splitSize=" + splitSize + ", gzipSize=" + gzipSize + "}";
        }
    }
}
