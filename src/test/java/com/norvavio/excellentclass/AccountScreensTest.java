package com.norvavio.excellentclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.backend.SearchRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.usercenter.FollowListFragment;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.velberia.support.stat.config.FrequentAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** About, account deletion, privacy settings, exchange codes and the follow lists. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        WpsApp.getApplication().init();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutDeletesTheAccountThroughLoginOut() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals("版本 " + Utils.getVersionName(app), text(about, R.id.version_txt));
        about.findViewById(R.id.function_logout).performClick();
        LoginOutActivity out = Robolectric.buildActivity(LoginOutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        out.findViewById(R.id.logout_app).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.waitFor(out::isFinishing);

        assertTrue(backend.requestLog().contains("GET /API_V2/delete/account"));
        assertNull(backend.findUser(u.wpsSid));
        assertFalse(Utils.isLogin());
        assertEquals("", FrequentAgent.mConf.getAccountId());
        assertTrue(out.isFinishing());
        assertTrue(about.isFinishing());
    }

    @Test
    public void aDeletionTheServerRefusesKeepsTheLogin() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        backend.endSession(u);
        LoginOutActivity out = Robolectric.buildActivity(LoginOutActivity.class).setup().get();
        out.findViewById(R.id.logout_app).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请先登录", Accounts.toast("请先登录"));
        assertTrue(Utils.isLogin());
        assertFalse(out.isFinishing());
    }

    @Test
    public void aboutHidesDeletionWhenLoggedOutAndNeedsTheNetworkForItsPages() throws Exception {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.function_logout).getVisibility());
        about.findViewById(R.id.function_introduce).performClick();
        assertEquals(InnerWebViewActivity.class.getName(), Accounts.nextStarted());
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.info_area).performClick();
        }
        assertEquals(Utils.getChannelNumAll(app), Accounts.toast(Utils.getChannelNumAll(app)));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        about.findViewById(R.id.function_setting).performClick();
        assertEquals("未联网", Accounts.toast("未联网"));
        assertNull(Accounts.nextStarted());
    }

    @Test
    public void privacySwitchesAreSavedAndTheSecretCodeShowsTheDeveloperSwitches() throws Exception {
        ActivityController<PermissionSettingActivity> controller = Robolectric.buildActivity(PermissionSettingActivity.class).setup();
        PermissionSettingActivity settings = controller.get();
        settings.findViewById(R.id.slide_button).performClick();
        settings.findViewById(R.id.background_play_button).performClick();
        assertFalse(SharedPreferencesUtil.getBoolean(app, "wps_dw_open_state", true));
        assertTrue(SharedPreferencesUtil.getBoolean(app, "wps_background_play_state", false));
        assertEquals(View.GONE, settings.findViewById(R.id.layout_test_server).getVisibility());

        // What the system delivers when *#*#9378#*#* is dialled.
        new SecretCodeReceiver().onReceive(app, new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://9378")));
        assertEquals("精品课开发模式已打开", Accounts.toast("精品课开发模式已打开"));
        controller.pause().resume();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_test_server).getVisibility());

        settings.findViewById(R.id.slide_button_test_server).performClick();
        assertTrue(SharedPreferencesUtil.getBoolean(app, "use_test_env", false));
        settings.onBackPressed();
        // The restart offer; only its cancel is taken here (the restart ends the process).
        android.support.v7.app.AlertDialog restart = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        restart.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(50);
        assertFalse(restart.isShowing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void theTestServerSwitchTakesEffectWhenTheAppStartsAgain() throws Exception {
        Field shared = OkHttpUtils.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        for (boolean testEnv : new boolean[]{true, false}) {
            SharedPreferencesUtil.saveBoolean(app, Const.USE_TEST_ENV, testEnv);
            // a new process: no HTTP client yet, then the app's start
            shared.set(null, null);
            app.onCreate();
            // what the app's client names just before the backend setting's rewrite, its last interceptor
            List<String> hosts = new ArrayList<>();
            OkHttpClient.Builder client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder();
            client.interceptors().add(client.interceptors().size() - 1, chain -> {
                hosts.add(chain.request().url().host());
                return chain.proceed(chain.request());
            });
            client.build().newCall(new Request.Builder().url(Const.COURSE_LIST_URL).build()).execute().close();
            assertEquals(Collections.singletonList(testEnv ? "api-test.example" : "api.example"), hosts);
        }
        assertEquals(2, backend.requestLog().stream().filter(r -> r.startsWith("GET /API_V2/course/schedule")).count());
    }

    @Test
    public void anExchangeCodeWorksOnceAndShowsInTheRecords() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        MyExchangeActivity exchange = Robolectric.buildActivity(MyExchangeActivity.class).setup().get();
        EditText input = exchange.findViewById(R.id.et_exchange_num);
        exchange.findViewById(R.id.btn_exchange).performClick();
        assertEquals("请输入兑换码", text(exchange, R.id.tv_exchange_num_empty_message));

        input.setText("VIP30DAYS2026");
        exchange.findViewById(R.id.btn_exchange).performClick();
        Accounts.waitFor(() -> exchange.getSupportFragmentManager().findFragmentByTag("精品课会员30天") != null);
        DialogFragment dialog = (DialogFragment) exchange.getSupportFragmentManager().findFragmentByTag("精品课会员30天");
        assertEquals("已兑换：精品课会员30天", ((TextView) dialog.getDialog().findViewById(R.id.tv_exchange_name)).getText().toString());
        assertEquals(1, SearchRoutes.vipState(u).get("isJpkVipUser"));
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        AppHost.idle(100);

        exchange.findViewById(R.id.btn_exchange).performClick();
        Accounts.waitFor(() -> "该兑换码已被使用".equals(text(exchange, R.id.tv_exchange_num_empty_message)));
        assertEquals("该兑换码已被使用", text(exchange, R.id.tv_exchange_num_empty_message));
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.tv_exchange_num_empty_message).getVisibility());

        exchange.findViewById(R.id.view_exchange_record).performClick();
        MyExchangeRecordActivity records = Robolectric.buildActivity(MyExchangeRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Accounts.waitFor(() -> records.findViewById(R.id.loading).getVisibility() == View.GONE);
        List<String> shown = Accounts.texts(records.findViewById(R.id.recycler_view));
        assertTrue(shown.contains("精品课会员30天"));
        assertTrue(shown.contains("兑换码：VIP30DAYS2026"));
    }

    @Test
    public void followListsShowFansFollowsAndLikesAndFollowBack() throws Exception {
        FollowActivity.startActivity(app, "100001", 0);
        assertEquals(LoginActivity.class.getName(), Accounts.nextStarted());

        User me = Accounts.signIn(backend, "小林");
        assertEquals("100001", me.id);
        FollowActivity.startActivity(app, me.id, 0);
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<Fragment> pages = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pages.add(follow.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragmentViewPage + ":" + i));
        }
        Accounts.waitFor(() -> Accounts.texts(pages.get(0).getView()).contains("周末充电站")
                && Accounts.texts(pages.get(1).getView()).contains("还没有关注任何人")
                && Accounts.texts(pages.get(2).getView()).contains("学习打卡的小林"));
        List<String> fans = Accounts.texts(pages.get(0).getView());
        assertTrue(fans.containsAll(java.util.Arrays.asList("学习打卡的小林", "周末充电站", "关注")));
        assertTrue(Accounts.texts(pages.get(1).getView()).contains("还没有关注任何人"));
        assertTrue(Accounts.texts(pages.get(2).getView()).contains("赞了你的文章《我的第一篇学习笔记》"));

        FollowListFragment fansPage = (FollowListFragment) pages.get(0);
        fansPage.getView().findViewById(R.id.tv_follow).performClick();
        Accounts.waitFor(() -> Accounts.texts(fansPage.getView()).contains("已关注"));
        assertTrue(Accounts.texts(fansPage.getView()).contains("已关注"));
        assertTrue(backend.requestLog().contains("POST /contact/user/follow"));
    }
}
