package com.norvavio.excellentclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.login.WpsLoginActitvity;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Signing in for the tests, and reading what a screen shows. */
public final class Accounts {
    private Accounts() {
    }

    /** A fresh backend user, saved as the signed-in user the way LoginActivity saves a login. */
    public static User signIn(Backend backend, String name) {
        User u = backend.newUser(name);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveString(app, "wps_id", u.wpsSid);
        SharedPreferencesUtil.saveString(app, "loginToken", u.loginToken);
        SharedPreferencesUtil.saveString(app, "user_id", u.id);
        SharedPreferencesUtil.saveString(app, "nickname", name);
        return u;
    }

    /**
     * Web account login from an open LoginActivity: ticks the consent box, taps the account button
     * and, on the login page, does what the page does once the user has signed in: it sets the
     * session cookie and goes to its callback address.
     */
    public static void webAccountLogin(Activity loginActivity, String sid) throws Exception {
        ((CheckBox) loginActivity.findViewById(R.id.state_check_box)).setChecked(true);
        loginActivity.findViewById(R.id.wpsLoginBt).performClick();
        WpsLoginActitvity page = Robolectric.buildActivity(WpsLoginActitvity.class,
                shadowOf(loginActivity).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        CookieManager.getInstance().setCookie("https://files.example/", "wps_sid=" + sid);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://files.example/");
        waitFor(() -> loginActivity.isFinishing()
                || "登录失败，请重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the visible TextViews under view, in layout order; lists are laid out tall first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 8000);
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Pumps the main looper until condition holds (at most about 5 s), then lets pending work run. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppHost.idle(50);
        }
        AppHost.idle(50);
    }

    /** The text of the latest toast once one with exactly this text shows, else the latest one. */
    public static String toast(String expected) throws InterruptedException {
        waitFor(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the next activity started (by any context), or null. */
    public static String nextStarted() {
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
