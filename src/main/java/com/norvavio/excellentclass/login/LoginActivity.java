/*
 * Login screen with three sign-in routes: an account screen, WeChat OAuth, and, on Huawei-channel
 * builds only, Huawei ID. Each button first requires the agreement checkbox; if it is not ticked,
 * a consent dialog starts the chosen route on confirm. WeChat results and a wpsSid action arrive
 * through WeixinLoginBroadcast, while Huawei results come through a SignInHandler; each of these
 * fills the shared LoginParam and calls login(), which posts device and credential fields to the
 * login endpoint. parseJson stores a successful session in shared preferences and queues a Handler
 * message, and handleMessage then closes the screen or clears stored login data. mLoginState
 * blocks duplicate attempts and stops finish() while it is set.
 */
package com.norvavio.excellentclass.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.velberia.support.stat.StatAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.pay.PayManager;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.view.EduDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements Handler.Callback{

    private View wpsLoginBt;
    private View weixinLoginBt;
    private RelativeLayout loginLL;
    private WeixinLoginBroadcast mWeixinLoginBroadcast;
    /**
     * True while a WeChat or Huawei sign-in is in progress; repeat taps return early and finish()
     * refuses to close. It is cleared by handleMessage, by onResume and by a non-success WeChat
     * broadcast.
     */
    private boolean mLoginState = false;

    /**
     * One holder shared by all routes and read by login(); a later route overwrites only the
     * fields it sets, but login() sends each field only for its own uType, so leftover values from
     * another route are not sent.
     */
    LoginParam mLoginParam = new LoginParam();

    private TextView tipsTextView;
    private CheckBox stateCheckBox;

    /**
     * Built during construction on the main thread, so it uses the main looper: messages go to
     * handleMessage here, and runnables posted from network callbacks run on the UI thread.
     */
    private Handler handler = new Handler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Utils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // A String literal resolves to this class's setTitle(String) overload, which also wires
        // the back arrow; it must come after setContentView because it looks up views in the
        // layout.
        setTitle("登录");
        wpsLoginBt = findViewById(R.id.wpsLoginBt);
        wpsLoginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs in only when the agreement box is ticked; otherwise checkSelect shows the
                // consent dialog, which starts this same route on confirm.
                if(checkSelect(LoginParam.WPS_CODE_SIGN)){
                    wpsLogin();
                }

            }
        });
        weixinLoginBt = findViewById(R.id.weixinLoginBt);
        weixinLoginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkSelect(LoginParam.WEIXIN_CODE_SIGN)){
                    weixinLogin();
                }
            }
        });
        loginLL = (RelativeLayout) findViewById(R.id.loginLL);
        mWeixinLoginBroadcast = new WeixinLoginBroadcast();
        // One receiver serves both actions: WeChat auth results from WXEntryActivity and
        // wps_course_wpsweixin_login, which carries a wpsSid.
        IntentFilter filter = new IntentFilter("wps_weixin_login");

        filter.addAction("wps_course_wpsweixin_login");
        // The flag-taking overload exists from API 33. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app, which matches the setPackage used by WXEntryActivity. Below
        // API 33 the manifest's signature permission does the same.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mWeixinLoginBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWeixinLoginBroadcast, filter,
                    "com.norvavio.excellentclass.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // The Huawei button is made visible and given a listener only on Huawei-channel builds.
        if(Utils.isHuaweiChannel()){
            findViewById(R.id.huaweiLoginBt).setVisibility(View.VISIBLE);
            findViewById(R.id.huaweiLoginBt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkSelect(LoginParam.HUAWEI_CODE_SIGN)){
                        huaweiLogin();
                    }
                }
            });
        }

        tipsTextView = findViewById(R.id.tips);
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing has to be
        // turned back on in the next line.
        tipsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipsTextView.getPaint().setAntiAlias(true);
        tipsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy page only when a network is available; offline the user gets a
                // toast instead.
                if(Utils.isNetConnect(LoginActivity.this)) {
                    InnerWebViewActivity.startToLoadWebUrlWithResult(LoginActivity.this, "https://www.example/privacy/privacyprotect/", "隐私政策", 100);
                }else{
                    Utility.showToast(LoginActivity.this,"未联网");
                }
            }
        });

        TextView tvUserTips = findViewById(R.id.tv_tips_user);
        tvUserTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserTips.getPaint().setAntiAlias(true);

        stateCheckBox = (CheckBox) findViewById(R.id.state_check_box);

        findViewById(R.id.protocol_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the agreement row toggles the checkbox.
                stateCheckBox.setChecked(!stateCheckBox.isChecked());
            }
        });

        findViewById(R.id.tips_edu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isNetConnect(LoginActivity.this)) {
                    InnerWebViewActivity.startToLoadWebUrlWithResult(LoginActivity.this, "https://www.example/privacy/account/", "在线服务协议", 100);
                }else{
                    Utility.showToast(LoginActivity.this,"未联网");
                }
            }
        });

    }

    /**
     * Starts Huawei ID sign-in unless another attempt is running. On retCode 0 with a non-null
     * account, it copies the photo URL, access token, open id and display name into mLoginParam
     * and calls login(); any other result queues the failure message, which clears mLoginState.
     */
    private void huaweiLogin(){
        if (mLoginState) {
            return;
        }
        setLoginState(true);
        HMSAgent.Hwid.signIn(true, new SignInHandler() {
            @Override
            public void onResult(int retCode, SignInHuaweiId signInHuaweiId) {
                if(retCode == 0 && signInHuaweiId!=null){
                    mLoginParam.setnType(LoginParam.HUAWEI_CODE_SIGN);
                    mLoginParam.pic = signInHuaweiId.getPhotoUrl();
                    mLoginParam.code = signInHuaweiId.getAccessToken();
                    mLoginParam.thirdUserId = signInHuaweiId.getOpenId();
                    mLoginParam.userName = signInHuaweiId.getDisplayName();
                    login();
                }else{
                    handler.sendEmptyMessage(RETURN_MSG_TYPE_LOGFIAL);
                }
            }
        });
    }

    /**
     * Sends a WeChat OAuth request with scope snsapi_userinfo, and the result comes back as a
     * broadcast from WXEntryActivity. Offline, nothing happens. Both install checks run before the
     * in-progress guard, so a missing client shows its toast even while another attempt is
     * running.
     */
    private void weixinLogin() {
        if (Utils.isNetConnect(this)) {
            String appId = PayManager.getInstance().getWeiXinAppId();
            IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), appId);
            api.registerApp(appId);
            if(!api.isWXAppInstalled()){
                Utility.showToast(this, "微信客户端没有安装");
                return;
            }
            if(!Utils.isAppInstalled(WpsApp.getApplication(), "com.tencent.mm")){
                Utility.showToast(this, "微信客户端没有安装");
                return;
            }

            if (mLoginState) {
                return;
            }
            // Set before sendReq so that repeat taps are ignored until the broadcast or onResume
            // clears the flag.
            setLoginState(true);

            SendAuth.Req request = new SendAuth.Req();
            request.scope = "snsapi_userinfo";
            request.state = "ciba_wx_login";
            api.sendReq(request);
        }
    }

    /**
     * Opens the account login screen without setting mLoginState, so this route never blocks
     * finish().
     */
    private void wpsLogin(){
        Intent intent = new Intent(this, WpsLoginActitvity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Looks up the title text and back arrow in the current layout; if the title view is
        // missing, nothing is wired. The back arrow hides the keyboard and then calls finish(),
        // which still refuses while a login is running.
        TextView titleTxt = (TextView) findViewById(R.id.common_title_bar_left_button_new);
        if (titleTxt != null) {
            titleTxt.setText(title);
            View back = findViewById(R.id.iv_back);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ControlSoftInput.hideSoftInput(LoginActivity.this);
                        finish();
                    }
                });
            }
        }

    }

    private void setLoginState(boolean state)
    {
        mLoginState = state;
    }

    /**
     * Posts the login request for the route recorded in mLoginParam and keeps a non-cancelable
     * progress dialog up until the reply has been handled or the request has failed.
     */
    private void login() {
        try {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading_data));
            dialog.setCancelable(false);
            // Posting through the handler makes show() run on the main thread, whichever thread
            // called login().
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The common parameters are copied into a new map, so the additions below go into this
            // map and not into the one createCommonParams returned.
            Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(this));
            // Only wechat and huawei send their code; an account login sends an empty code and its
            // wpsSid instead. For example, after WeChat auth the request has uType=wechat, code
            // set to the auth code and an empty wpsSid.
            if ("wechat".equals(mLoginParam.getSType()) || "huawei".equals(mLoginParam.getSType())) {
                params.put("code", mLoginParam.code);
            } else {
                params.put("code", "");
            }
            params.put("deviceId", Utils.getDeviceIdNew());
            params.put("deviceName", Utils.getDeviceNme());
            params.put("deviceTradeMark", Utils.getDeviceBrand());
            params.put("deviceVersion", Utils.getDeviceModel());
            params.put("from", Utils.getChannelNumAll(getApplicationContext()));
            params.put("platform", "android");
            params.put("platformVersion", android.os.Build.VERSION.RELEASE);
            params.put("uType", mLoginParam.getSType());//用户登录方式：account、wechat 或 huawei
            params.put("version", Utils.GetVersionName(getApplicationContext()));
            if("account".equals(mLoginParam.getSType())){
                params.put("wpsSid", mLoginParam.wpsSid);
            }else{
                params.put("wpsSid","");
            }
            // Only Huawei logins add the profile fields that huaweiLogin copied from the Huawei
            // account.
            if("huawei".equals(mLoginParam.getSType())) {
                params.put("pic",mLoginParam.pic);
                params.put("thirdUserId", mLoginParam.thirdUserId);
                params.put("userName",mLoginParam.userName);
            }
            OkHttpUtils.post().url("https://api.example/API_V2/app/login").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure, the failure message clears mLoginState and stored
                    // login data, and the dialog is dismissed on the main thread.
                    handler.sendEmptyMessage(RETURN_MSG_TYPE_LOGFIAL);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }

                @Override
                public void onResponse(final String json) {
                    // A body that Utils.isNull2 does not flag is parsed on the main thread;
                    // otherwise the same failure path as onError runs.
                    if (!Utils.isNull2(json)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(json);
                                    // parseJson saves the session and queues the success or
                                    // failure message itself; the code check below only adds the
                                    // membership fetch and the stat account id.
                                    parseJson(obj);
                                    int code = obj.optInt("code");
                                    if (code == 1) {//登录成功
                                        JSONObject dataJson = obj.optJSONObject("data");
                                        String wpsSid = dataJson.optString("wpsSid");
                                        // Runs after the success message is already queued, so the
                                        // screen can close before this request returns; its
                                        // callback only uses the application context.
                                        getAccountMember(wpsSid);
                                        StatAgent.updateAccountId(dataJson.optString("userId"));
                                    }
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    dialog.dismiss();
                                    // A JSONException can only come from parsing the body, before
                                    // parseJson ran, so the failure is reported here; any other
                                    // exception happens after parseJson has already queued its
                                    // message.
                                    if (e instanceof JSONException) {
                                        handler.sendEmptyMessage(RETURN_MSG_TYPE_LOGFIAL);
                                    }
                                }
                            }
                        });

                    } else {
                        handler.sendEmptyMessage(RETURN_MSG_TYPE_LOGFIAL);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches membership info with the session id sent as a wps_sid cookie. On code 1 it saves the
     * data object as JSON text under loginUserAccountMember; errors and malformed replies are
     * ignored, and any value saved earlier is left in place.
     */
    private void getAccountMember(String wpsSid){
        Map<String, String> params = Utils.createCommonParams(this);
        OkHttpUtils.get().url("https://api.example/API_V2/vip/user/info").params(params)
                .addHeader("Cookie", "wps_sid=" + wpsSid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.optInt("code");
                    if (code == 1) {
                        JSONObject dataJson = obj.optJSONObject("data");
                        SharedPreferencesUtil.saveString(getApplicationContext(), "loginUserAccountMember", dataJson.toString());
                    }
                } catch (Exception e2) {
                }
            }
        });
    }

    /**
     * On code 1, copies nickname, pic, session id, user id and login token from data into shared
     * preferences, then queues the success message. Any other code queues the failure message, and
     * so does an exception such as a missing data object. For example, {"code":0} reports failure
     * without touching stored values. A partial save followed by an exception is cleared by the
     * failure path through removeDate.
     */
    private void parseJson(JSONObject obj) {
        try {
            int code = obj.optInt("code");
            if (code == 1) {
                JSONObject dataJson = obj.optJSONObject("data");
                String loginToken = dataJson.optString("loginToken");
                String wpsId = dataJson.optString("wpsSid");
                String userName = dataJson.optString("userName");
                String pic = dataJson.optString("pic");
                SharedPreferencesUtil.saveString(getApplicationContext(), "nickname", userName);
                SharedPreferencesUtil.saveString(getApplicationContext(), "pic", pic);
                SharedPreferencesUtil.saveString(getApplicationContext(), "wps_id", wpsId);
                SharedPreferencesUtil.saveString(getApplicationContext(), "user_id", dataJson.optString("userId"));
                SharedPreferencesUtil.saveString(getApplicationContext(), "loginToken", loginToken);
                handler.sendEmptyMessage(RETURN_MSG_TYPE_LOGSUC);
            } else {
                handler.sendEmptyMessage(RETURN_MSG_TYPE_LOGFIAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(RETURN_MSG_TYPE_LOGFIAL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeixinLoginBroadcast != null) {
            // Stops the receiver registered in onCreate from delivering to a destroyed activity.
            unregisterReceiver(mWeixinLoginBroadcast);
        }
    }

    @Override
    public void finish() {
        if(mLoginState){
            Utility.showToast(this, R.string.loading_please_wait);
            return;
        }
        super.finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        setLoginState(false);
        if (msg.what == RETURN_MSG_TYPE_LOGFIAL) {
            Utility.showToast(this, "登录失败，请重试");
            removeDate();
        } else if (msg.what == RETURN_MSG_TYPE_LOGSUC) {
            sendBroadcast(new Intent("wps_course_login_success"));
            finish();

            EventParcel login = EventParcel.newBuilder().eventName("loginnumbers_numbers").eventType(EventType.GENERAL).build();
            WpsApp.throwWokInDebug(getBaseContext(), login);
        }
        return false;
    }

    /**
     * Clears stored login data; an exception is only logged, so the failure path still completes.
     */
    private void removeDate(){
        try {
            Utils.removeLoginData();
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Clears the in-progress flag each time the screen comes back to the foreground, for example
     * after returning from WeChat or Huawei, so the buttons work again even if no result arrives.
     * A login already sent to the server can still finish and close the screen.
     */
    @Override
    protected void onResume() {
        setLoginState(false);
        super.onResume();
    }

    /** 微信登录广播 */
    class WeixinLoginBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_weixin_login".equals(intent.getAction())) { // 微信授权登录
                // A missing state extra reads as 0, so such an intent is treated as a cancelled
                // login.
                int state = intent.getIntExtra("state", 0);
                if (1 == state) { // 登录成功
                    String code = intent.getStringExtra("code");
                    mLoginParam.setnType(LoginParam.WEIXIN_CODE_SIGN);
                    mLoginParam.code = code;
                    login();
                } else { // 非登录成功都认为用户取消了登录操作
                    setLoginState(false);
                }
            } else if("wps_course_wpsweixin_login".equals(intent.getAction())){//wps登录
                // This action carries the session id in the code extra and starts an account-type
                // login with it.
                String wpsSid  = intent.getStringExtra("code");
                mLoginParam.setnType(LoginParam.WPS_CODE_SIGN);
                mLoginParam.wpsSid = wpsSid;
                login();
            }
        }
    }



    /**
     * Handler message codes; handleMessage treats any other what value by clearing mLoginState
     * only.
     */
    private static final int RETURN_MSG_TYPE_LOGSUC = 2;//登录成功
    private static final int RETURN_MSG_TYPE_LOGFIAL = 1;//登录失败

    /**
     * Returns true when the agreement box is ticked. Otherwise it shows the consent dialog for the
     * given route and returns false, so the caller does nothing now and a confirm in the dialog
     * starts the route. A null checkbox also leads to the dialog.
     */
    private boolean checkSelect(int type){
        if(stateCheckBox != null && stateCheckBox.isChecked()){
            return true;
        }
        showCheckConfirm(type);
        return false;

    }

    private void showCheckConfirm(int type) {
        //弹出隐私许可窗

        EduDialog dialog =EduDialog.newInstance(this);
        dialog.setOnClick(new EduDialog.EduDialogListener() {
            @Override
            public void onConfirm() {
                // Ticking the box makes later taps skip the dialog; then the tapped route starts,
                // and an unknown type starts none.
                stateCheckBox.setChecked(true);
                if(type==LoginParam.WPS_CODE_SIGN){
                    wpsLogin();
                }else if(type==LoginParam.WEIXIN_CODE_SIGN){
                    weixinLogin();
                }else if(type==LoginParam.HUAWEI_CODE_SIGN){
                    huaweiLogin();
                }
                if(dialog !=null){
                    dialog.dismiss();
                }

            }
            @Override
            public void onCancel(){
                if(dialog !=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onSpanPermission(){
                // Both link callbacks open the document and dismiss the dialog without ticking the
                // box, so the next login tap shows the dialog again.
                InnerWebViewActivity.startToLoadWebUrlWithResult(LoginActivity.this, "https://www.example/privacy/privacyprotect/", "隐私政策", 100);
                if(dialog !=null){
                    dialog.dismiss();
                }

            }

            @Override
            public void onSpanOnline(){
                InnerWebViewActivity.startToLoadWebUrlWithResult(LoginActivity.this, "https://www.example/privacy/account/", "在线服务协议", 100);
                if(dialog !=null){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();


    }

    /**
     * Route type and credentials for one login request; nType starts as the account route until a
     * route sets it.
     */
    private class LoginParam {
        private static final int WPS_CODE_SIGN = 1;
        private static final int WEIXIN_CODE_SIGN = 2;
        private static final int HUAWEI_CODE_SIGN = 3;
        public int nType = WPS_CODE_SIGN;
        public String code = "";
        public String wpsSid = "";
        public String pic = "";
        public String thirdUserId = "";
        public String userName = "";

        public void setnType(int type){
            nType = type;
        }

        /**
         * Maps nType to the uType string that login() sends: 1 gives account, 2 gives wechat, 3
         * gives huawei, and anything else gives an empty string. With an empty string, login()
         * sends an empty code and an empty wpsSid.
         */
        public String getSType(){
            String sType = "";
            switch (nType) {
                case WPS_CODE_SIGN:
                    sType = "account";
                    break;
                case WEIXIN_CODE_SIGN:
                    sType = "wechat";
                    break;
                case HUAWEI_CODE_SIGN:
                    sType = "huawei";
                    break;
                default:
                    sType = "";
                    break;
            }
            return sType;
        }
    }


}
