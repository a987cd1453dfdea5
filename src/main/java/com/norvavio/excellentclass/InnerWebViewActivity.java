/*
 * Hosts a web page inside the app and bridges it to native screens, sharing, payment and login.
 * The static launchers put the URL, title and optional origin tag into the Intent. onCreate
 * appends login and channel query parameters, seeds a session cookie for course pages, routes
 * payment and course links to other activities, and loads the page. Page script calls back through
 * JavaScriptInterface, exposed as "wps_javascript". WebBroadCast, registered in onCreate and
 * unregistered in onDestroy, reacts to finish, purchase and login events. The flags handelResume
 * and fromRefresh are written by lifecycle callbacks or bridge calls and read by the bridge or the
 * receiver.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.bean.OsInfo;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.comui.ShareAnimationLayout;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.dialog.ShareDialogFragment;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.BaseWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class InnerWebViewActivity extends BaseActivity {
    /**
     * True between onResume and onPause; the page reads it through invokePageState. It starts
     * true, so a query before the first onResume reports the page as in front.
     */
    private boolean handelResume = true;
    /**
     * Decides whether a wps_buy_success broadcast reloads the page. Bridge methods write it on the
     * bridge thread and the receiver reads it on the main thread, hence volatile.
     */
    private volatile boolean fromRefresh = true;
    private BaseWebView mWebView;
    private ProgressBar progressBar;
    private RelativeLayout title;
    private WebBroadCast broadCast;
    /**
     * Launch URL after the token and channel parameters are appended; reused for the post-purchase
     * reload and for the purchase statistics.
     */
    private String url;
    /**
     * Origin tag, set only by the WithType launchers. When it is null, onPay records no
     * learning-card event.
     */
    private String fromType;

    /**
     * Starts without a from-type extra, so fromType stays null in the new instance.
     */
    public static void startToLoadWebUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, InnerWebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    public static void startToLoadWebUrlWithType(Context context, String url, String title, String
        fromType) {
        Intent intent = new Intent(context, InnerWebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("web_from_type", fromType);
        context.startActivity(intent);
    }

    /**
     * Uses startActivityForResult so that onJumpToHome can hand the chosen position back to the
     * caller under requestCode.
     */
    public static void startToLoadWebUrlWithResult(Activity activity, String url, String title, int
        requestCode) {
        Intent intent = new Intent(activity, InnerWebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startToLoadWebUrlWithResultWithType(Activity activity, String url, String
        title, int requestCode, String fromType) {
        Intent intent = new Intent(activity, InnerWebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("web_from_type", fromType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_web_view_layout);
        title = findViewById(R.id.include);
        mWebView = findViewById(R.id.web_view);
        // Registered before loadUrl so page script can reach the bridge by this name from the
        // first load; the login broadcast handler also calls back into the page under this name.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "wps_javascript");
        // Every launcher puts web_url, and the contains call below needs it to be non-null.
        url = getIntent().getStringExtra("web_url");
        fromType = getIntent().getStringExtra("web_from_type");
        // Picks the separator. For example "a/b?x=1" becomes "a/b?x=1&loginToken=…&channel=…",
        // while "a/b" becomes "a/b?loginToken=…&channel=…".
        if (url.contains("?")) {
            url += "&loginToken=" + Utils.getLoginToken() + "&channel=" + Utils.getChannelNumAll(this);
        } else {
            url += "?loginToken=" + Utils.getLoginToken() + "&channel=" + Utils.getChannelNumAll(this);
        }
        //同步Cookie 把sid同步进去
        if (url.contains("edu-m.classhost.example")) {
            ArrayList<String> list = new ArrayList<>();
            String str = "wps_sid=" + Utils.getWpsId(this);
            list.add(str);
            syncCookie(".classhost.example", list);
        }
        String webTitle = getIntent().getStringExtra("web_title");
        setTitle(webTitle);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                try {
                    // alipays links are parsed as intent URIs. The BROWSABLE category and the
                    // cleared component limit the resolved target to activities that accept links
                    // from a browser, not one named inside the URI.
                    if (s.startsWith("alipays://")) {
                        Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        startActivity(intent);
                        return true;
                    }
                    // weixin links are opened as a plain VIEW intent on the raw URI.
                    if (s.startsWith("weixin://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                        return true;
                    }
                    // Course-detail links are parsed like the alipays case and also carry an Event
                    // JSON in "eventParams" that names the VIP card pay page as the source
                    // element.
                    if (s.startsWith("courseid://com.norvavio.excellentclass?id=")) {
                        // 课程详情跳转
                        Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        Event event = Event.builder().sourcePageElement("vipcard_paypage").build();
                        intent.putExtra("eventParams", new Gson().toJson(event));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception ignored) {
                }
                // Reached for ordinary links, and also when a branch above throws, for example
                // when no installed app handles the scheme.
                return super.shouldOverrideUrlLoading(view, s);
            }
        });
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
            // Logs member_show, passing the full URL as the member_type parameter.
            uploadClick("member_show", "homepage#member#pay", url);
        }
        //注册广播
        IntentFilter filter = new IntentFilter();
        // The three actions handled by WebBroadCast; the receiver stays registered until
        // onDestroy.
        filter.addAction("wps_finish_web");
        filter.addAction("wps_buy_success");
        filter.addAction("wps_course_login_success");
        broadCast = new WebBroadCast();
        registerReceiver(broadCast, filter);
        progressBar = findViewById(R.id.progressbar);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again, for example after a
                // reload, and updates its level.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 同步一下cookie
     */
    private void syncCookie(String url, ArrayList<String> cookies) {
        // Below API 21 the legacy CookieSyncManager must exist before cookies are set and is
        // synced explicitly at the end; from 21 on, flush writes the cookies to storage.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // With a null or empty list, cookies are only enabled and flushed. Each entry gets the url
        // argument as its Domain and Path=/; for ".host" and "sid=1" the result is "sid=1;
        // Domain=.host; Path=/".
        if (cookies != null && cookies.size() > 0) {
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie + "; Domain=" + url + "; Path=/");
            }
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    @Override
    protected void onResume() {
        handelResume = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        handelResume = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent first, then loading stops, JavaScript is switched
        // off, and history and children are cleared before destroy.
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
        // broadCast is null only if onCreate stopped before registering, so unregisterReceiver is
        // never called for a receiver that was not registered.
        if (broadCast != null) {
            unregisterReceiver(broadCast);
        }
    }

    /**
     * 上传统计点
     */
    protected void uploadClick(String eventName, String path, String p) {
        // Builds a GENERAL event carrying path and member_type parameters and hands it to
        // WpsApp.throwWokInDebug; both callers pass the page URL as p.
        EventParcel eb = EventParcel.newBuilder()
            .eventName(eventName)
            .eventType(EventType.GENERAL)
            .eventParam("path", path)
            .eventParam("member_type", p)
            .build();
        WpsApp.throwWokInDebug(this, eb);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks through the web history first; the activity handles the key only when the
        // page cannot go back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page script can call every method here. They run on the WebView's bridge thread rather than
     * the main thread, so the ones that touch views or start activities post through
     * runOnUiThread.
     */
    private class JavaScriptInterface {
        @JavascriptInterface
        public void onLogin() {
            InnerActivityUtils.handleLoginPage(InnerWebViewActivity.this);
        }

        @JavascriptInterface
        public void shareToWxUseClientUI(String bean) {
            ShareDialogFragment fragment = ShareDialogFragment.newInstance(new Gson().fromJson
                (bean, ShareBean.class));
            fragment.setButtonNameListener(new ShareAnimationLayout.OnSharButtonNameListener() {
                @Override
                public void buttonName(String buttonName) {
                    EventParcel ep = EventParcel.newBuilder().eventName("button_click").eventType
                        (EventType.GENERAL).eventParam("path", "innerwebview#share#" +
                        buttonName).build();
                    WpsApp.throwWokInDebug(mContext, ep);
                }
            });
            fragment.show(getSupportFragmentManager(), "");
        }

        @JavascriptInterface
        public void shareToWxTimeline(String bean) {
            // true selects the timeline target; shareToWxFriend passes false with the same
            // ShareBean mapping.
            Utils.shareToWeixin(true, new Gson().fromJson(bean, ShareBean.class), null);
        }

        @JavascriptInterface
        public void shareToWxFriend(String bean) {
            Utils.shareToWeixin(false, new Gson().fromJson(bean, ShareBean.class), null);
        }

        @JavascriptInterface
        public void onHideTitle() {
            // Visibility changes must run on the main thread, so both title calls are posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    title.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void onShowTitle() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    title.setVisibility(View.VISIBLE);
                }
            });
        }

        // 解码参数后打开订单完成页
        @JavascriptInterface
        public void invokePlaySuccess(String str) {
            // str is URL-encoded JSON: "%7B%22orderId%22%3A%2212%22%7D" decodes to
            // {"orderId":"12"} and yields "12"; a missing key yields "". After the finish page
            // opens, this page closes. A decode or parse error leaves the page open.
            try {
                String urlCodeStr = URLDecoder.decode(str, "UTF-8");
                JSONObject jsonObject = new JSONObject(urlCodeStr);
                String orderId = jsonObject.optString("orderId");
                InnerActivityUtils.handleOrderFinishPage(InnerWebViewActivity.this, orderId);
                finish();
            } catch (Exception e) {
            }

        }

        // 页面是否处于前台
        @JavascriptInterface
        public boolean invokePageState() {
            return handelResume;
        }

        @JavascriptInterface
        public void onPay(String json) {
            try {
                // json looks like {"goodId":"5","goodType":"2"}, and absent keys become empty
                // strings. The learning-card events fire only when url equals
                // Const.VIP_CARD_WEB_URL and fromType is one of the two tags; member_click is
                // logged whenever startPay returns.
                JSONObject object = new JSONObject(json);
                String goodId = object.optString("goodId");
                String goodType = object.optString("goodType");
                Utils.startPay(InnerWebViewActivity.this, goodId, goodType, "webview/course/");
                //学习卡页面的购买统计
                if (Const.VIP_CARD_WEB_URL.equals(url)) {
                    if ("from_my_course".equals(fromType)) {
                        EventParcel ep = EventParcel.newBuilder().eventName
                            ("purchased_learningcard_buy").eventType(EventType.GENERAL).build();
                        WpsApp.throwWokInDebug(mContext, ep);
                    } else if ("from_user_center".equals(fromType)) {
                        EventParcel ep = EventParcel.newBuilder().eventName
                            ("mine_learningcard_buy").eventType(EventType.GENERAL).build();
                        WpsApp.throwWokInDebug(mContext, ep);
                    }
                }
                uploadClick("member_click", "homepage/member#pay", url);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including invalid JSON, ends in this toast, and no statistic is
                // logged.
                Utility.showToast(getApplicationContext(), "参数无效");
            }
        }

        //返回版本和渠道信息
        @JavascriptInterface
        public String invokeOsSystem() {
            try {
                // Returns channel, version code and version name as one JSON string; the page
                // receives null if any step throws.
                String versionName = Utils.getVersionName(InnerWebViewActivity.this);
                String versionCode = Utils.getVersionCode(InnerWebViewActivity.this);
                String channel = Utils.getChannelNumAll(InnerWebViewActivity.this);
                OsInfo osInfo = OsInfo.builder().channel(channel).versionCode(versionCode)
                    .versionName(versionName).build();
                return GsonUtils.getInstance().toJson(osInfo);
            } catch (Exception ignored) {
            }
            return null;
        }

        @JavascriptInterface
        public void jumpUrl(final String title, final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InnerWebViewActivity.startToLoadWebUrl(InnerWebViewActivity.this, url, title);
                }
            });
        }

        @JavascriptInterface
        public void invokeMainPage(final int type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsoAction.invokeMainPage(type);
                }
            });
        }

        @JavascriptInterface
        public void invokeQualityPage(final String data, final int type) {
            // The outer catch covers only the posting; parse errors happen later inside run, are
            // caught there, and show the same toast.
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CourseHomeBean.DataBean dataBean = GsonUtils.getInstance().fromJson
                                (data, CourseHomeBean.DataBean.class);
                            KsoAction.invokeQualityPage(dataBean, type);
                        } catch (Exception ignored) {
                            Utility.showToast(getApplicationContext(), "参数无效");
                        }
                    }
                });
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showToast(getApplicationContext(), "参数无效");
                    }
                });
            }
        }

        @JavascriptInterface
        public void invokeSearchResultPage(final String key) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsoAction.invokeSearchResultPage(key);
                }
            });
        }

        @JavascriptInterface
        public void invokeFindMorePage(final String data) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CourseHomeBean.DataBean dataBean = GsonUtils.getInstance().fromJson
                                (data, CourseHomeBean.DataBean.class);
                            KsoAction.invokeFindMorePage(dataBean);
                        } catch (Exception ignored) {
                            Utility.showToast(getApplicationContext(), "参数无效");
                        }
                    }
                });
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showToast(getApplicationContext(), "参数无效");
                    }
                });
            }
        }

        @JavascriptInterface
        public void invokeCouponPage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsoAction.invokeCouponPage(InnerWebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void invokeDownloadPage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsoAction.invokeDownloadPage(InnerWebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void invokeExchangePage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsoAction.invokeExchangePage(InnerWebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void invokeHelpPage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsoAction.invokeHelpPage();
                }
            });
        }

        @JavascriptInterface
        public void invokeAboutPage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsoAction.invokeAboutPage();
                }
            });
        }

        @JavascriptInterface
        public void invokeCourseDetailPage(final String courseId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page supplies only courseId; every other Event field is left unset.
                    Event event = Event.builder().courseId(courseId).build();
                    KsoAction.invokeCourseDetailPage(event);
                }
            });
        }

        @JavascriptInterface
        public void onJumpToHome(String type) {
            try {
                // type is JSON such as {"position":2}. The caller launched with a request code
                // receives RESULT_OK and position 2; a missing key gives 0.
                JSONObject jsonObject = new JSONObject(type);
                int position = jsonObject.optInt("position");
                Intent data = new Intent();
                data.putExtra("position", position);
                setResult(RESULT_OK, data);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //物理返回键
        @JavascriptInterface
        public void backPressed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InnerWebViewActivity.this.onBackPressed();
                }
            });
        }

        @JavascriptInterface
        public void finshWebView() {
            // Closes without setting a result, unlike onJumpToHome.
            finish();
        }

        @JavascriptInterface
        public void onPaySuccess(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void paySuccessRefresh(int type) {
            // 0 turns off the reload on wps_buy_success; any other value turns it on.
            if (type == 0) {
                fromRefresh = false;
            } else {
                fromRefresh = true;
            }
        }

        @JavascriptInterface
        public boolean isLogin() {
            return Utils.isLogin();
        }

        @JavascriptInterface
        public String getWpsId() {
            return Utils.getWpsId(InnerWebViewActivity.this);
        }

        @JavascriptInterface
        public String getInformation(String name) {
            return Utils.getBasicInfomation(InnerWebViewActivity.this);
        }

        @JavascriptInterface
        public void invokeBuyDialog(String courseId, final String goodType, int type) {
            // Sets the post-purchase reload flag the same way as paySuccessRefresh before
            // fetching. Logged-out users get a toast and the login page instead of the request.
            if (type == 0) {
                fromRefresh = false;
            } else {
                fromRefresh = true;
            }
            //这边需要调用app API 获取信息 然后buyDialog
            if (Utils.isLogin()) {
                // Request parameters are the common parameters plus courseId and the session id;
                // goodType is not sent and is only passed into the dialog.
                HashMap<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
                params.put("courseId", courseId);
                params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
                OkHttpUtils.get().url("https://dynamicedu.classhost.example/API_V2/app/pay_course_info").params(params)
                    .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The network callbacks do not run on the main thread, so both the toast
                        // and the dialog are posted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utility.showToast(getApplicationContext(), "网络错误！");
                            }
                        });

                    }

                    @Override
                    public void onResponse(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response that Utils.isNull2 accepts is parsed as
                                // Result<PayCourseBean>. The anonymous TypeToken subclass keeps
                                // the generic argument, so Gson builds a PayCourseBean for data.
                                if (!Utils.isNull2(response)) {
                                    Type type = new TypeToken<Result<PayCourseBean>>() {
                                    }.getType();
                                    Result<PayCourseBean> payCourseBeanResult = GsonUtils
                                        .getInstance().fromJson(response, type);
                                    PayCourseBean data = payCourseBeanResult.getData();
                                    PayDialog.newInstance(GoodData.builder().goodType(goodType)
                                        .payCourseBean(data).build()).show
                                        (getSupportFragmentManager(), PayDialog.class.getSimpleName
                                            ());
                                } else {
                                    Utility.showToast(getApplicationContext(), "网络错误！");
                                }
                            }
                        });
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showToast(getApplicationContext(), "请先登录！");
                        InnerActivityUtils.handleLoginPage(InnerWebViewActivity.this);
                    }
                });
            }
        }

        @JavascriptInterface
        public void onJump(String url) {
            Utils.urlJump(InnerWebViewActivity.this, url);
        }

        @JavascriptInterface
        public void startLocalActivity(String eventJson) {
            // Tags the jump as coming from page script in the webview before Utils.urlJump handles
            // eventJson with mode 4.
            Event event = Event.builder().position("webview").from("webjs").fromValue("web").path
                ("webview/course/").build();
            Utils.urlJump(InnerWebViewActivity.this, 4, eventJson, event);
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch the WebView
     * directly.
     */
    private class WebBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_finish_web".equals(intent.getAction())) {
                finish();
            } else if ("wps_buy_success".equals(intent.getAction())) {
                Utility.showToast(getApplicationContext(), "支付成功");
                //需要时刷新页面状态
                if (fromRefresh) {
                    // Reloads the stored launch URL, not whatever page was navigated to since;
                    // nothing reloads when fromRefresh is false.
                    mWebView.loadUrl(url);
                }
            } else if ("wps_course_login_success".equals(intent.getAction())) {
                String sid = Utils.getWpsId(InnerWebViewActivity.this);
                // JSONObject.quote turns the session id into an escaped JavaScript string literal.
                // For sid abc the page runs window.wps_javascript.WpsEduAppLoginCallback("abc").
                mWebView.loadUrl("javascript:window.wps_javascript.WpsEduAppLoginCallback(" + JSONObject.quote(sid) +
                    ")");
            }
        }
    }

}
