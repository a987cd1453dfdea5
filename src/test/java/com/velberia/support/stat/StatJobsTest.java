package com.velberia.support.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.norvavio.backend.Backend;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.LoginOutActivity;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.NewStartActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The app's events reach the collect address once the user agreed; the account follows login and logout. */
@RunWith(RobolectricTestRunner.class)
public class StatJobsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StatRun.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    @Test
    public void homePageShowAndSearchTapReachTheCollectAddressAfterConsent() throws Exception {
        Robolectric.buildActivity(NewStartActivity.class).setup().get().findViewById(R.id.agree_btn).performClick();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle(300);
        CourseFragment home = null;
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            home = f instanceof CourseFragment ? (CourseFragment) f : home;
        }
        home.getView().findViewById(R.id.iv_back).performClick();
        StatRun.background(main);

        JsonObject show = null;
        for (JsonObject e : StatRun.received(backend, "edu_page_show")) {
            show = "homepage".equals(e.getAsJsonObject("params").get("page_element").getAsString()) ? e : show;
        }
        assertEquals("homepage", show.getAsJsonObject("params").get("page_name").getAsString());
        assertEquals("edu_android", show.getAsJsonObject("params").get("platform_id").getAsString());
        JsonObject tap = StatRun.received(backend, "edu_button_click").get(0);
        assertEquals("search", tap.getAsJsonObject("params").get("button_name").getAsString());
        assertFalse(StatRun.received(backend, "_page_view").isEmpty());
        assertTrue(StatRun.rows().isEmpty());
    }

    @Test
    public void pagesCarryTheAccountAfterLoginAndNoneAfterTheAccountIsDeleted() throws Exception {
        WpsApp.getApplication().initProtocolData();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().sendBroadcast(new Intent("wps_weixin_login").putExtra("state", 1).putExtra("code", "wx-code-1"));
        for (int i = 0; i < 100 && !Utils.isLogin(); i++) {
            AppHost.idle(50);
        }
        String userId = Utils.getUserId();
        assertFalse(userId.isEmpty());
        StatRun.background(login);
        assertEquals(userId, StatRun.received(backend, "loginnumbers_numbers").get(0).get("account_id").getAsString());

        ActivityController<LoginOutActivity> out = Robolectric.buildActivity(LoginOutActivity.class).setup();
        out.get().findViewById(R.id.logout_app).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && Utils.isLogin(); i++) {
            AppHost.idle(50);
        }
        StatRun.background(out);
        List<JsonObject> mine = StatRun.received(backend, "mine_type");
        assertEquals("", mine.get(0).get("account_id").getAsString());
    }
}
