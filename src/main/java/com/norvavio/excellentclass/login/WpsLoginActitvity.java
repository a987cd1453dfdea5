/*
 * Shows a web login page in a WebView and hands the resulting session id back to the rest of the
 * app. Stored cookies are cleared first, and then the login page is loaded. Each navigation the
 * page triggers is checked: when it reaches the callback address with a cookie named wps_sid, the
 * sid is broadcast within this app's package and the activity closes. The back key steps back
 * through web history before it leaves the screen.
 */
package com.norvavio.excellentclass.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

public class WpsLoginActitvity extends Activity {
    private WebView loginWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wps_login_layout);
        // setTitle is overridden below to write into the custom title bar, so it must run after
        // setContentView has inflated that bar.
        setTitle("Acme账号登录");
        loginWebView = findViewById(R.id.webView);
        wpsLogin();
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through the WebView's page history. The activity only closes when
        // the view is hidden or there is no earlier page.
        if(loginWebView.isShown() && loginWebView.canGoBack()){
            loginWebView.goBack();//返回上个页面
            return;
        }
        super.onBackPressed(); //退出WebView
    }

    private void wpsLogin() {
        // With no network, a toast is shown and nothing is loaded, so the activity stays open with
        // an empty WebView.
        if (!Utils.isNetConnect(this)) {
            Utility.showToast(this, "没有检测到网络，请联网后再试");
            return;
        } else {
            Utility.showToast(this, "请登录");
        }
        // Clearing every cookie keeps a sid left by an earlier session from being read at the
        // callback. The removal is asynchronous, and the empty callback means the load below does
        // not wait for it.
        CookieManager.getInstance().removeAllCookies(value -> {
        });
        WebSettings webSettings = loginWebView.getSettings();
        // JavaScript is needed for the script that onPageFinished injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        loginWebView.setWebChromeClient(new WebChromeClient());
        loginWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String cookie = CookieManager.getInstance().getCookie(url);
                // 登录成功后跳转到回调地址，从cookie中取出sid
                if (url.equals("https://files.example/") && !TextUtils.isEmpty(cookie)) {
                    // A cookie string looks like "a=1; wps_sid=xyz", so each entry after the first
                    // keeps a leading space. That is why the key is trimmed: " wps_sid" becomes
                    // "wps_sid", while the value "xyz" is used as is.
                    String[] allCookies = cookie.split(";");
                    for (int i = 0; i < allCookies.length; i++) {
                        String cookieGroup = allCookies[i];
                        // This holds the index of the first "=", not a length. Entries with no "="
                        // are skipped, and any later "=" stays inside the value.
                        int length = cookieGroup.indexOf("=");
                        if (length < 0) {
                            continue;
                        }
                        String key = cookieGroup.substring(0, length);
                        String value = cookieGroup.substring(length + 1);
                        if (key.trim().equals("wps_sid")) {
                            // Returning true stops the WebView from loading the callback page,
                            // since the activity finishes inside sendWeixinLoginBroadcast.
                            sendWeixinLoginBroadcast(value);
                            return true;
                        }
                    }
                }
                // Any other address, or the callback without a wps_sid cookie, loads normally.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished page, calls a function that the page itself must
                // define, and passes it the string 'wechat,qq'.
                loginWebView.loadUrl("javascript:window.appJs_closeTPLogin('wechat,qq')");
            }
        });
        // The cb query parameter is the URL-encoded callback address that shouldOverrideUrlLoading
        // compares against.
        loginWebView.loadUrl("https://login.example/v1/phonelogin?showaccount=true&device=mobile&platformlanguage=zh-CN&logintype=applogin&from=android-wpsedu-login&cb=https%3a%2f%2ffiles.example#account");
    }

    private void sendWeixinLoginBroadcast(String sid) {
        Intent intent = new Intent("wps_course_wpsweixin_login");
        // setPackage limits delivery to receivers in this app; the sid travels under the extra
        // "code".
        intent.setPackage(getPackageName());
        intent.putExtra("code", sid);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        // If the layout has no such view, the title is not shown and the back icon is left without
        // a listener.
        TextView titleView = findViewById(R.id.common_title_bar_left_button_new);
        if (titleView != null) {
            titleView.setText(title);
            View viewById = findViewById(R.id.iv_back);
            if (viewById != null) {
                // The keyboard is hidden before the activity finishes.
                viewById.setOnClickListener((v) -> {
                            ControlSoftInput.hideSoftInput(WpsLoginActitvity.this);
                            finish();
                        }
                );

            }
        }
    }
}
