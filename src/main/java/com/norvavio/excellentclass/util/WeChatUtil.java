package com.norvavio.excellentclass.util;

import com.norvavio.excellentclass.WpsApp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat mini program launch (the teacher's customer service).
 */
public class WeChatUtil {

    /**
     * @param appId      WeChat app id the request is sent with
     * @param originalId original id (gh_...) of the mini program to open
     */
    public static void invokeMiniProgram(String appId, String originalId) {
        WpsApp app = WpsApp.getApplication();
        if (!Utils.isAppInstalled(app, Const.TENCENT_WEIXIN_PACKAGENAME)) {
            Utility.showToast(app, "微信客户端没有安装");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(app, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
