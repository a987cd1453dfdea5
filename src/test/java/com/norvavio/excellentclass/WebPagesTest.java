package com.norvavio.excellentclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailActivity;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.BaseWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.URLEncoder;

/** The in-app web pages, the calls their pages make on the JS bridge, and the WeChat deep link. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static WebView webOf(Activity page) {
        return (WebView) ((BaseWebView) page.findViewById(R.id.web_view)).getView();
    }

    /** Calls a method of the page's wps_javascript bridge, as the page's script does. */
    private static Object js(Activity page, String name, Object... args) throws Exception {
        Object bridge = shadowOf(webOf(page)).getJavascriptInterface("wps_javascript");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private InnerWebViewActivity openInner(String url) {
        Intent i = new Intent(app, InnerWebViewActivity.class).putExtra("web_url", url).putExtra("web_title", "会员");
        return Robolectric.buildActivity(InnerWebViewActivity.class, i).setup().get();
    }

    @Test
    public void theInnerPageCarriesTheLoginAndItsBridgeAnswersThePage() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        InnerWebViewActivity page = openInner("https://edu-m.classhost.example/vip?from=a");
        assertEquals("https://edu-m.classhost.example/vip?from=a&loginToken=" + u.loginToken + "&channel="
                + Utils.getChannelNumAll(app), shadowOf(webOf(page)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(".classhost.example").contains("wps_sid=" + u.wpsSid));
        assertEquals(true, js(page, "isLogin"));
        assertEquals(u.wpsSid, js(page, "getWpsId"));
        assertEquals(Utils.getVersionName(app), new JSONObject((String) js(page, "invokeOsSystem")).getString("versionName"));

        js(page, "invokeBuyDialog", "1001", "1", 1);
        Accounts.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag(PayDialog.class.getSimpleName()) != null);
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag(PayDialog.class.getSimpleName()));
        assertTrue(backend.requestLog().contains("GET /API_V2/app/pay_course_info"));

        js(page, "onLogin");
        assertEquals(LoginActivity.class.getName(), Accounts.nextStarted());
        js(page, "finshWebView");
        assertTrue(page.isFinishing());
    }

    @Test
    public void broadcastsAndLinksReachThePage() throws Exception {
        InnerWebViewActivity page = openInner("https://m.example/card");
        js(page, "invokeBuyDialog", "1001", "1", 1);
        assertEquals("请先登录！", Accounts.toast("请先登录！"));
        assertEquals(LoginActivity.class.getName(), Accounts.nextStarted());

        WebView web = webOf(page);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "courseid://com.norvavio.excellentclass?id=1001"));
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("courseid://com.norvavio.excellentclass?id=1001"), course.getData());
        assertNotNull(course.getStringExtra("eventParams"));

        User u = Accounts.signIn(backend, "小林");
        app.sendBroadcast(new Intent("wps_course_login_success"));
        AppHost.idle(100);
        assertEquals("javascript:window.wps_javascript.WpsEduAppLoginCallback(\"" + u.wpsSid + "\")", shadowOf(web).getLastLoadedUrl());
        app.sendBroadcast(new Intent("wps_buy_success"));
        AppHost.idle(100);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://m.example/card?loginToken="));
        app.sendBroadcast(new Intent("wps_finish_web"));
        AppHost.idle(100);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theProtocolPageLoadsItsPageAndFollowsTheBroadcasts() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        ProtocolActivity.startToLoadWebUrl(app, "https://www.example/privacy/edu", "协议");
        Activity page = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = webOf(page);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.example/privacy/edu?loginToken=" + u.loginToken));
        assertTrue(Accounts.texts(page.getWindow().getDecorView()).contains("协议"));
        app.sendBroadcast(new Intent("wps_course_login_success"));
        AppHost.idle(100);
        assertEquals("javascript:window.wps_javascript.WpsEduAppLoginCallback(\"" + u.wpsSid + "\")", shadowOf(web).getLastLoadedUrl());
        app.sendBroadcast(new Intent("wps_finish_web"));
        AppHost.idle(100);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWeChatDeepLinkOpensTheScreenItNames() throws Exception {
        String action = URLEncoder.encode("{\"className\":\".MyExchangeActivity\"}", "UTF-8");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("weixinexcellentclass://open?action=" + action));
        Activity scheme = Robolectric.buildActivity(WeixinSchemeActivity.class, link).setup().get();
        assertTrue(scheme.isFinishing());
        assertEquals(MyExchangeActivity.class.getName(), Accounts.nextStarted());

        action = URLEncoder.encode("{\"stringParams\":{\"id\":\"1001\"}}", "UTF-8");
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("weixinexcellentclass://open?action=" + action));
        Robolectric.buildActivity(WeixinSchemeActivity.class, link).setup();
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(NewCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("courseId"));

        Robolectric.buildActivity(WeixinSchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("weixinexcellentclass://open"))).setup();
        assertNull(Accounts.nextStarted());
    }
}
