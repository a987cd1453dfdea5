/*
 * Shows a web page inside an embedded web view under a title bar. It is opened through four static
 * launchers that put the page address, the title and an optional source type into the Intent.
 * onCreate reads those extras, appends the login token and channel as query parameters, loads the
 * page, mirrors load progress in a progress bar and registers a receiver for three broadcast
 * actions. That receiver can close the screen, reload the page, or hand the user id to the page's
 * JavaScript. onDestroy tears the web view down and unregisters the receiver, and the back key
 * walks web history before leaving the screen.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.BaseWebView;

import org.json.JSONObject;

public class ProtocolActivity extends Activity {

    private RelativeLayout title;
    private BaseWebView mWebView;
    private ProgressBar progressBar;
    /**
     * Holds the final address with the appended parameters; the purchase broadcast reloads this
     * exact string, including the token captured in onCreate.
     */
    private String url;
    private WebBroadCast broadCast;
    private String fromType;

    /**
     * The extra keys written here must match the ones onCreate reads; no source type is set, so
     * onCreate reads null for it.
     */
    public static void startToLoadWebUrl(Context context, String url, String title) {
        Intent i = new Intent(context, ProtocolActivity.class);
        i.putExtra("web_url", url);
        i.putExtra("web_title", title);
        context.startActivity(i);
    }

    /**
     * 带来源的跳转
     * @param context
     * @param url
     * @param title
     * @param fromType
     */
    public static void startToLoadWebUrlWithType(Context context, String url, String title, String fromType) {
        Intent i = new Intent(context, ProtocolActivity.class);
        i.putExtra("web_url", url);
        i.putExtra("web_title", title);
        i.putExtra("web_from_type", fromType);
        context.startActivity(i);
    }

    /**
     * The caller's onActivityResult receives requestCode when this screen finishes.
     */
    public static void startToLoadWebUrlWithResult(Activity activity, String url, String title, int requestCode) {
        Intent i = new Intent(activity, ProtocolActivity.class);
        i.putExtra("web_url", url);
        i.putExtra("web_title", title);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * 带来源的跳转
     *
     * @param activity
     * @param url
     * @param title
     * @param requestCode
     * @param fromType
     */
    public static void startToLoadWebUrlWithResultWithType(Activity activity, String url, String title, int requestCode, String fromType) {
        Intent i = new Intent(activity, ProtocolActivity.class);
        i.putExtra("web_url", url);
        i.putExtra("web_title", title);
        i.putExtra("web_from_type", fromType);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, makes the status bar translucent, and pads the content
        // view by the status bar height so the layout starts below the bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Utils.setTranslucentStatusBar(this);

        ViewGroup view = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        view.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);

        // setStatusBarColor exists only from Android M onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        setContentView(R.layout.activity_inner_web_view_layout);
        title = (RelativeLayout) findViewById(R.id.include);

        mWebView = (BaseWebView) findViewById(R.id.web_view);
        url = getIntent().getStringExtra("web_url");
        fromType = getIntent().getStringExtra("web_from_type");
        // Chooses the separator by whether a query string already exists: "a?x=1" becomes
        // "a?x=1&loginToken=…&channel=…", while "a" becomes "a?loginToken=…&channel=…".
        if (url.contains("?")) {
            url += "&loginToken=" + Utils.getLoginToken()+"&channel="+ Utils.getChannelNumAll(this);
        } else {
            url += "?loginToken=" + Utils.getLoginToken()+"&channel="+ Utils.getChannelNumAll(this);
        }

        TextView textView = (TextView) findViewById(R.id.common_title_bar_left_button_new);
        // The title text and the back button are wired only when the layout contains the title
        // view.
        if (textView != null) {
            textView.setText(getIntent().getStringExtra("web_title"));

            View iv_back = (View) findViewById(R.id.iv_back);
            if (iv_back != null) {
                iv_back.setOnClickListener(v -> finish());
            }
        }

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(webView, handler, error);
                // On any SSL certificate error the pending load is cancelled, so the page does not
                // load over that connection.
                handler.cancel();
            }
        });

        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }

        // The receiver registered here stays active until onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wps_finish_web");
        intentFilter.addAction("wps_buy_success");
        intentFilter.addAction("wps_course_login_success");
        broadCast = new WebBroadCast();
        registerReceiver(broadCast, intentFilter);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears when a later load reports lower progress, for
                // example after a reload.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view from its parent, then stops loading and disables JavaScript before
        // destroy, so no further page callbacks reach a finished screen.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        super.onDestroy();

        // The null check covers a screen destroyed before onCreate reached registration.
        if (broadCast != null) {
            unregisterReceiver(broadCast);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the web view has history; once it has none, the default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the outer activity's web view and stored url, so it must only be registered while those
     * are set.
     */
    private class WebBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_finish_web".equals(intent.getAction())) {
                finish();
            } else if ("wps_buy_success".equals(intent.getAction())) {
                Utility.showToast(context, "支付成功");
                mWebView.loadUrl(url);
            } else if ("wps_course_login_success".equals(intent.getAction())) {
                String wpsId = Utils.getWpsId(ProtocolActivity.this);
                // JSONObject.quote wraps the id in double quotes and escapes special characters,
                // so the page receives a JavaScript string literal; an id abc yields the call
                // WpsEduAppLoginCallback("abc").
                mWebView.loadUrl("javascript:window.wps_javascript.WpsEduAppLoginCallback(" + JSONObject.quote(wpsId) + ")");
            }
        }
    }
}
