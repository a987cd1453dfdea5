package com.norvavio.excellentclass.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.pay.PayManager;
import com.norvavio.excellentclass.util.Const;

/**
 * WeChat calls this activity (package.wxapi.WXPayEntryActivity, exported) with the result of a
 * PayReq. The result is passed to the pay screens as the broadcast "wps_weixin_pay_finish" with
 * the int extra "paycode" (0 paid, -2 cancelled, other values failed); they then ask the server
 * (order/check_status) whether the order is really paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayManager.getInstance().getWeiXinAppId());
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(Const.PAY_WEIXIN);
            intent.setPackage(getPackageName());
            intent.putExtra("paycode", resp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
