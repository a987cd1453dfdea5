package com.norvavio.excellentclass.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.norvavio.backend.Backend;
import com.norvavio.excellentclass.Accounts;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.view.EduDialog;
import com.norvavio.excellentclass.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velberia.support.stat.config.FrequentAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The three ways in: web account, WeChat and Huawei; each ends in app/login and vip/user/info. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** The WeChat app's signing certificate, which the WeChat SDK checks before it sends a request. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        WpsApp.getApplication().init();
    }

    @After
    public void tearDown() throws Exception {
        HMSAgent.Hwid.setSignInAccount(null);
        AppHost.stop(backend);
    }

    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private boolean broadcastSent(String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    private void assertSignedIn(LoginActivity login) throws InterruptedException {
        Accounts.waitFor(() -> !SharedPreferencesUtil.getString(app, "loginUserAccountMember", "").isEmpty());
        assertTrue(login.isFinishing());
        String userId = Utils.getUserId();
        assertEquals(userId, backend.findUser(Utils.getWpsId(app)).id);
        assertEquals(backend.findUser(Utils.getLoginToken()).id, userId);
        assertTrue(SharedPreferencesUtil.getString(app, "loginUserAccountMember", "").contains("\"userId\":\"" + userId + "\""));
        assertEquals(userId, FrequentAgent.mConf.getAccountId());
        assertTrue(broadcastSent("wps_course_login_success"));
        assertTrue(backend.requestLog().containsAll(java.util.Arrays.asList("POST /API_V2/app/login", "GET /API_V2/vip/user/info")));
    }

    private void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    /** What the WeChat app sends back to the app's WXEntryActivity after the user answered the auth request. */
    private static Intent weChatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "ciba_wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx";
        int version = 0x26000000;
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtras(extras)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", a.a(content, version, "com.tencent.mm"))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    @Test
    public void webAccountLogin() throws Exception {
        LoginActivity login = openLogin();
        Accounts.webAccountLogin(login, "account-sid-1");
        assertSignedIn(login);
        assertTrue(SharedPreferencesUtil.getString(app, "nickname", "").startsWith("Acme用户"));

        // The same account signs in to the same user again, with a fresh session.
        String userId = Utils.getUserId();
        String oldSid = Utils.getWpsId(app);
        Accounts.webAccountLogin(openLogin(), "account-sid-1");
        assertEquals(userId, Utils.getUserId());
        assertNull(backend.findUser(oldSid));
    }

    @Test
    public void weChatLogin() throws Exception {
        installWeChat();
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.state_check_box)).setChecked(true);
        login.findViewById(R.id.weixinLoginBt).performClick();
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-1")).setup().get();
        assertTrue(entry.isFinishing());
        Accounts.waitFor(login::isFinishing);

        assertSignedIn(login);
        assertTrue(SharedPreferencesUtil.getString(app, "nickname", "").startsWith("微信用户"));
    }

    @Test
    public void huaweiSignIn() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = new Bundle();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(Utils.CHANNEL_META_KEY, "huawei");
        HMSAgent.Hwid.setSignInAccount(new SignInHuaweiId("hw-open-1", "华为小王", "https://pic.example/hw.png", "hw-token"));
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.state_check_box)).setChecked(true);
        View huawei = login.findViewById(R.id.huaweiLoginBt);
        assertEquals(View.VISIBLE, huawei.getVisibility());
        huawei.performClick();
        Accounts.waitFor(login::isFinishing);

        assertSignedIn(login);
        assertEquals("华为小王", SharedPreferencesUtil.getString(app, "nickname", ""));
        assertEquals("https://pic.example/hw.png", SharedPreferencesUtil.getString(app, "pic", ""));
    }

    @Test
    public void withoutConsentTheDialogAsksAndAgreeingGoesOn() {
        LoginActivity login = openLogin();
        assertEquals(View.GONE, login.findViewById(R.id.huaweiLoginBt).getVisibility());
        login.findViewById(R.id.wpsLoginBt).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        EduDialog dialog = (EduDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_agree).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.state_check_box)).isChecked());
        assertEquals(WpsLoginActitvity.class.getName(), Accounts.nextStarted());
    }

    @Test
    public void failedOrCancelledLoginsLeaveTheUserSignedOut() throws Exception {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.state_check_box)).setChecked(true);
        login.findViewById(R.id.weixinLoginBt).performClick();
        assertEquals("微信客户端没有安装", Accounts.toast("微信客户端没有安装"));

        installWeChat();
        login.findViewById(R.id.weixinLoginBt).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup();
        assertEquals("取消了微信登录", Accounts.toast("取消了微信登录"));
        assertFalse(backend.requestLog().contains("POST /API_V2/app/login"));

        backend.stop();
        Accounts.webAccountLogin(login, "account-sid-2");
        assertEquals("登录失败，请重试", Accounts.toast("登录失败，请重试"));
        assertFalse(Utils.isLogin());
        assertFalse(login.isFinishing());
        login.finish();
        assertTrue(login.isFinishing());
    }
}
