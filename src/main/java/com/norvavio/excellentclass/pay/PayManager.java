package com.norvavio.excellentclass.pay;

/**
 * Holds the payment/login SDK identity of the app. The WeChat app id is registered with the
 * WeChat open platform for this package; the value here is the placeholder the build ships with
 * (like Const.TANZHI_XIAOMI_APPID) and is replaced for a signed release.
 */
public class PayManager {
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    private static final PayManager INSTANCE = new PayManager();

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public String getWeiXinAppId() {
        return WEIXIN_APP_ID;
    }
}
