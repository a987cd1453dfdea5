package com.norvavio.excellentclass.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.backend.SearchRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.About;
import com.norvavio.excellentclass.Accounts;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.MyExchangeActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.PlayerSupport;
import com.norvavio.excellentclass.ui.wallet.CouponListActivity;
import com.norvavio.excellentclass.ui.wallet.MyWalletActivity;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The user center tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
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

    private MainActivity openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectMainTab(3);
        Accounts.waitFor(() -> !Utils.isLogin() || backend.requestLog().contains("GET /API_V2/is/vip"));
        AppHost.idle(300);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loggedOutTheHeadAsksForALoginAndTheTabShowsTheUserAfterIt() throws Exception {
        MainActivity main = openTab();
        assertTrue(shown(main, R.id.tv_vip_login));
        assertFalse(shown(main, R.id.layout_user_info));
        assertFalse(shown(main, R.id.btn_user_center_log_out));
        main.findViewById(R.id.view_user_center_exchange).performClick();
        assertEquals(LoginActivity.class.getName(), Accounts.nextStarted());
        main.findViewById(R.id.layout_user_head).performClick();
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        Accounts.webAccountLogin(login, "account-sid-7");

        assertTrue(login.isFinishing());
        Accounts.waitFor(() -> !text(main, R.id.tv_user_name).isEmpty());
        assertTrue(shown(main, R.id.layout_user_info));
        assertTrue(shown(main, R.id.btn_user_center_log_out));
        assertTrue(text(main, R.id.tv_user_name).startsWith("Acme用户"));
        assertEquals("ID：" + Utils.getUserId(), text(main, R.id.tv_wps_id));
        assertEquals("开通会员", text(main, R.id.tv_vip_renewal));
        assertFalse(shown(main, R.id.view_user_center_my_vip_card));
        Accounts.waitFor(() -> backend.requestLog().contains("GET /files/user_avatar.png"));
        assertTrue(backend.requestLog().contains("GET /files/user_avatar.png"));
    }

    @Test
    public void aMemberSeesTheExpiryAndEachEntryOpensItsScreen() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        long expiry = System.currentTimeMillis() + 30 * DAY;
        SearchRoutes.vipState(u).put("isJpkVipUser", 1);
        SearchRoutes.vipState(u).put("expireDate", expiry);
        SearchRoutes.vipState(u).put("isVipCardUser", 1);
        SearchRoutes.vipState(u).put("vipCardExpired", expiry);
        MainActivity main = openTab();
        Accounts.waitFor(() -> "立即续费".equals(text(main, R.id.tv_vip_renewal)) && shown(main, R.id.view_user_center_my_vip_card)
                && !text(main, R.id.tv_user_name).isEmpty());

        assertEquals("小林", text(main, R.id.tv_user_name));
        assertEquals("立即续费", text(main, R.id.tv_vip_renewal));
        assertTrue(text(main, R.id.tv_vip_renewal_tips).endsWith(new SimpleDateFormat("yyyy/MM/dd").format(new Date(expiry))));
        assertTrue(shown(main, R.id.view_user_center_my_vip_card));
        assertEquals("余额：0.00", ((TextView) main.findViewById(R.id.view_user_center_my_wallet)
                .findViewById(R.id.tv_user_center_item_right_text)).getText().toString());

        int[] entries = {R.id.view_user_center_download, R.id.view_user_center_exchange, R.id.view_user_center_my_wallet,
                R.id.view_user_center_coupon, R.id.view_user_center_my_vip_card, R.id.view_user_center_help,
                R.id.view_user_center_feedback, R.id.tv_vip_renewal};
        Class<?>[] screens = {MyDownloadsActivity.class, MyExchangeActivity.class, MyWalletActivity.class,
                CouponListActivity.class, InnerWebViewActivity.class, InnerWebViewActivity.class,
                About.class, InnerWebViewActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), Accounts.nextStarted());
        }
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheLoginEverywhere() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        CookieManager.getInstance().setCookie("https://edu-m.classhost.example/", "wps_sid=" + u.wpsSid);
        MainActivity main = openTab();
        main.findViewById(R.id.btn_user_center_log_out).performClick();
        Accounts.waitFor(() -> backend.requestLog().contains("GET /API_V2/logout") && backend.findUser(u.wpsSid) == null);

        assertFalse(Utils.isLogin());
        assertEquals("", SharedPreferencesUtil.getString(app, "loginToken", ""));
        assertNull(CookieManager.getInstance().getCookie("https://edu-m.classhost.example/"));
        assertTrue(backend.requestLog().contains("GET /API_V2/logout"));
        assertNull(backend.findUser(u.wpsSid));
        boolean broadcast = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            broadcast |= "wps_course_logout".equals(i.getAction());
        }
        assertTrue(broadcast);
        assertTrue(shown(main, R.id.tv_vip_login));
        assertEquals("", text(main, R.id.tv_user_name));
    }

    @Test
    @Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
    public void logoutStopsTheAudioPlaying() throws Exception {
        PlayerSupport.freshProcess();
        PlayerSupport.own(Accounts.signIn(backend, "小林"), "1004");
        PlayerSupport.open("1004", "1004-2", null);
        AppHost.idle(1000);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, PlayerSupport.controller().getPlaybackState().getState());
        MainActivity main = openTab();
        main.findViewById(R.id.btn_user_center_log_out).performClick();
        AppHost.idle(500);
        // the stopped player is idle, which the session shows as STATE_NONE
        assertEquals(PlaybackStateCompat.STATE_NONE, PlayerSupport.controller().getPlaybackState().getState());
    }
}
