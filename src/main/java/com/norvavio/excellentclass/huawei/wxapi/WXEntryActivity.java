/*
 * Receives the results that the WeChat client sends back to this app through the WeChat Open SDK.
 * onCreate builds an IWXAPI with the app id from PayManager and passes the launching intent to
 * handleIntent, which calls back onReq or onResp. If the SDK rejects the intent, the activity
 * finishes at once. onResp turns login results into a broadcast limited to this package with
 * action wps_weixin_login: state 1 plus the auth code on success, state 0 otherwise. For share
 * results it shows a toast, and on every path it then finishes.
 */
package com.norvavio.excellentclass.huawei.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.pay.PayManager;
import com.norvavio.excellentclass.util.Utility;

/** 微信客户端回调activity示例 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
  private static String TAG = "WXEntryActivity";

  /**
   * Compared with getType of each response; any other type takes the share branches below.
   */
  private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
  //微信登录回调类型：1为登录

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.d(TAG, "onCreate");
    super.onCreate(savedInstanceState);
    // Uses the same PayManager app id that LoginActivity uses when it sends the auth request.
    String appId = PayManager.getInstance().getWeiXinAppId();
    // 通过WXAPIFactory工厂，获取IWXAPI的实例
    IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), appId);

    // 注意：
    // 第三方开发者如果使用透明界面来实现WXEntryActivity，需要判断handleIntent的返回值，如果返回值为false，
    // 则说明入参不合法未被SDK处理，应finish当前透明界面，避免外部通过传递非法参数的Intent导致停留在透明界面，引起用户的疑惑
    if (!api.handleIntent(getIntent(), this)) {
      finish();
    }
  }

  @Override
  public void onReq(BaseReq req) {
    // Requests that come from WeChat are not acted on; the request is written into a throwaway
    // Bundle and the screen closes.
    req.toBundle(new Bundle());
    finish();
  }

  @Override
  public void onResp(BaseResp resp) {
    Log.d(TAG, "onResp .. ");
    boolean result = false;
    String errCallBackStr = "";

    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        if (resp.getType() == RETURN_MSG_TYPE_LOGIN) { // 微信登录
          // The cast holds because a login-type response is a SendAuth.Resp; its code reaches
          // LoginActivity's receiver, which sends it to the server as the wechat login code.
          sendWeixinLoginBroadcast(1, ((SendAuth.Resp) resp).code);
        } else { // 微信分享
          errCallBackStr = "微信分享成功";
          Utility.showToast(this, errCallBackStr);
          onShareSuccess(result);

        }
        break;
      // Cancel, denial and unknown errors all broadcast state 0 for logins, which makes
      // LoginActivity clear its in-progress flag; the code passed here is dropped because state is
      // not 1.
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        if (resp.getType() == RETURN_MSG_TYPE_LOGIN) { // 微信登录
          Utility.showToast(this, "取消了微信登录");
          sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
        } else {
          Utility.showToast(this, "分享取消");
        }
        break;
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        if (resp.getType() == RETURN_MSG_TYPE_LOGIN) { // 微信登录
          Utility.showToast(this, "取消了微信登录");
          sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
        } else {
          Utility.showToast(this, "分享失败,验证失败");
        }
        break;
      default:
        if (resp.getType() == RETURN_MSG_TYPE_LOGIN) { // 微信登录
          Utility.showToast(this, "登录失败,未知失败");
          sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
        } else {
          Utility.showToast(this, "分享失败,未知失败");
        }
        break;
    }
    // Reached on every branch, so the screen never stays open after a response.
    finish();
  }

  /** 微信授权登录回调广播 */
  private void sendWeixinLoginBroadcast(int state, String code) {
    // setPackage keeps delivery inside this app, where LoginActivity's WeixinLoginBroadcast
    // listens for this action; the code extra is added only for state 1, so receivers read null
    // otherwise.
    Intent intent = new Intent("wps_weixin_login");
    intent.setPackage(getPackageName());
    intent.putExtra("state", state);

    if (state == 1) {
      intent.putExtra("code", code);
    }
    sendBroadcast(intent);
  }

  /** 微信分享成功回调 */
  private void onShareSuccess(boolean result) {}
}
