/*
 * Lets a signed-in user delete their account. The logout button opens a confirmation dialog. On
 * confirmation, a stat event is recorded and a GET request goes to the delete/account endpoint. A
 * reply whose code is 1 leads to local sign-out, which clears cookies and stored login data, stops
 * a prepared media session, broadcasts the logout and closes the screen. Any other code shows the
 * server's message and leaves the session in place.
 */
package com.norvavio.excellentclass;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.velberia.support.stat.StatAgent;
import com.norvavio.excellentclass.databinding.ActivityLoginOutBinding;
import com.norvavio.excellentclass.dialog.LogoutDailog;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginOutActivity extends BaseActivity {
    private ActivityLoginOutBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_out);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_out);
        binding.commonTitleBarLeftButtonNew.setText("注销账号");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.logoutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs only after the dialog reports confirmation through onConfrom.
                // onCancel does nothing, so dismissing the dialog leaves the screen open and the
                // account untouched.
                LogoutDailog.makeDialog(LoginOutActivity.this, new LoginOutCallback() {
                    @Override
                    public void onConfrom() {
                        statistic("logout");
                        logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

    }

    /**
     * Builds a general event named "mine_type" whose "type" parameter carries the given string
     * ("logout" here), and hands it to WpsApp.throwWokInDebug with the base context.
     */
    private void statistic(String type) {
        WpsApp.throwWokInDebug(getBaseContext(), EventParcel
                .newBuilder()
                .eventName("mine_type")
                .eventType(EventType.GENERAL)
                .eventParam("type", type).build());
    }

    /**
     * Local sign-out after the server accepts the deletion. The stat account id is cleared
     * unconditionally, the block below runs only while Utils.isLogin() reports a session, and the
     * screen finishes in every case.
     */
    private void unlogin() {
        StatAgent.updateAccountId(null);
        if (Utils.isLogin()) {
            // A failure while clearing cookies is logged and swallowed, so the stored login data
            // below is still removed.
            try {
                CookieSyncManager.createInstance(this);
                CookieManager.getInstance().removeAllCookie();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.removeLoginData();
            Intent intentToOrder = new Intent();
            intentToOrder.setAction("wps_course_logout");
            // Playback is stopped only when a connection and a controller exist and the connection
            // reports prepared, and only then is the audio broadcast sent. The logout broadcast
            // sits outside this try, so it goes out even if this block throws.
            try {
                WpsApp application = WpsApp.getApplication();
                MediaSessionConnection connection = application.getSessionConnection();
                if (connection != null) {
                    MediaControllerCompat mediaController = connection.getMediaController();
                    if (mediaController != null) {
                        if (MediaSessionConnection.checkPrepared(connection)) {
                            mediaController.getTransportControls().stop();
                            Intent intent = new Intent();
                            intent.setAction("wps_audio_back_playing_action");
                            sendBroadcast(intent);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendBroadcast(intentToOrder);
        }
        finish();

    }

    /**
     * Sends the deletion request with the shared common parameters. Code 1 triggers unlogin. Any
     * other code, including a missing one that optInt reads as 0, toasts the reply's msg. A
     * network error toasts a retry hint, and a reply that is not JSON is only logged.
     */
    private void logout() {
        String url = "https://edu-api.example/API_V2/delete/account";
        OkHttpUtils.get().url(url).params(Utils.createCommonParams(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utility.showToast(mContext, "网络状态不佳，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    int code = responseJson.optInt("code");
                    if (code == 1) {
                        unlogin();
                    } else {
                        String msg = responseJson.optString("msg");
                        Utility.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lets the logout dialog report the user's choice back to this screen; the anonymous
     * implementation in onCreate decides what each answer does.
     */
    public interface LoginOutCallback {
        void onConfrom();

        void onCancel();
    }
}
