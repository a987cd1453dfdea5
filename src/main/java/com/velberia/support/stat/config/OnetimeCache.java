package com.velberia.support.stat.config;

/**
 * 启动来源信息，只被下一个 _app_start 事件取用一次。
 */
public class OnetimeCache {
    private static String sComponentType;
    private static String sStartClass;
    private static String sReferrer;

    public static synchronized void setComponentType(String componentType) {
        sComponentType = componentType;
    }

    public static synchronized void setStartClass(String startClass) {
        sStartClass = startClass;
    }

    public static synchronized void setReferrer(String referrer) {
        sReferrer = referrer;
    }

    /**
     * Returns {componentType, startClass, referrer} and clears them.
     */
    public static synchronized String[] take() {
        String[] values = new String[]{sComponentType, sStartClass, sReferrer};
        sComponentType = null;
        sStartClass = null;
        sReferrer = null;
        return values;
    }
}
