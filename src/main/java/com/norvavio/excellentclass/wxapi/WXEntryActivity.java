/*
 * Receives the results that the WeChat SDK sends back after a login or share, turns each into a
 * toast and, for logins, a broadcast within the app, then closes. onCreate builds an IWXAPI with
 * the app id from PayManager and passes the launching intent to handleIntent, which calls onReq or
 * onResp on this activity; both callbacks end with finish().
 */
package com.norvavio.excellentclass.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.pay.PayManager;
import com.norvavio.excellentclass.util.Utility;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static String TAG = "WXEntryActivity";
	/**
	 * Compared with resp.getType() to tell login results from share results; only login branches
	 * cast resp to SendAuth.Resp.
	 */
	private static final int RETURN_MSG_TYPE_LOGIN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		String wxappid = PayManager.getInstance().getWeiXinAppId();
		IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), wxappid);
		// When handleIntent returns false, the activity closes at once rather than waiting for a
		// callback.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}

	}

	@Override
	public void onReq(BaseReq req) {
		Bundle bundle = new Bundle();
		req.toBundle(bundle);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onResp .. ");
		// For login, ERR_OK broadcasts state 1 with the auth code; cancel, denial and any other
		// code broadcast state 0.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:// OK 分享或者登录成功
			if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
				sendWeixinLoginBroadcast(1, ((SendAuth.Resp) resp).code);
			} else {
				Utility.showToast(WXEntryActivity.this, "微信分享成功");
				onShareSuccess(false);

			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:// -2
			// 取消了分享，取消了登录
			if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
				Utility.showToast(WXEntryActivity.this, "取消了微信登录");
				sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
			} else {
				Utility.showToast(WXEntryActivity.this, "分享取消");

			}

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:// -4 认证被否决
			if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
				Utility.showToast(WXEntryActivity.this, "取消了微信登录");
				sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
			} else {
				Utility.showToast(WXEntryActivity.this, "分享失败,验证失败");

			}

			break;
		default:
			if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
				Utility.showToast(WXEntryActivity.this, "登录失败,未知失败");
				sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
			} else {
				Utility.showToast(WXEntryActivity.this, "分享失败,未知失败");

			}
			break;
		}
		// Runs after every result code, so the activity lasts only for one callback.
		finish();
	}

	private void onShareSuccess(boolean isMoments) {
	}

	/**
	 * setPackage limits delivery to this app's receivers, and code is added only when state is 1,
	 * so receivers should check state first.
	 */
	private void sendWeixinLoginBroadcast(int state, String code) {
		Intent intent = new Intent("wps_weixin_login");
		intent.setPackage(getPackageName());
		intent.putExtra("state", state);
		if(state == 1){
			intent.putExtra("code", code);
		}
		sendBroadcast(intent);
	}

}
