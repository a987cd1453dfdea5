package com.norvavio.excellentclass.ui.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the detail and purchase tests share: a signed-in user, the detail page, finding views. */
public final class DetailSupport {
    private DetailSupport() {
    }


    /** Connects the media session as the main screen's mini bar does at start. Call after AppHost.start. */
    public static void freshProcess() throws Exception {
        for (int i = 0; i < 40 && WpsApp.getApplication().getSessionConnection().getMediaController() == null; i++) {
            AppHost.idle(50);
        }
    }

    /** Redeems the data's 60 知米 exchange code for the user, as the exchange page would. */
    public static void giveCoins(Backend backend, User u) throws Exception {
        post(backend, "/API_V2/vip/exchange", new FormBody.Builder().add("wpsSid", u.wpsSid).add("code", "COIN60GIFT2026"));
    }

    /** Buys the course for the user with 知米 from the exchange code, as the pay dialog would. */
    public static void buyWithCoins(Backend backend, User u, String courseId) throws Exception {
        giveCoins(backend, u);
        post(backend, "/API_V2/order/coin/pay", new FormBody.Builder().add("wpsSid", u.wpsSid).add("courseId", courseId).add("payWay", "14"));
    }

    private static void post(Backend backend, String path, FormBody.Builder form) throws Exception {
        Request req = new Request.Builder().url(backend.baseUrl() + path).post(form.build()).build();
        new OkHttpClient().newCall(req).execute().close();
    }

    /**
     * Puts a WeChat client on the device: the pay screens ask for one before any channel. It is not
     * signed with WeChat's key, so the WeChat SDK treats it as a client that cannot pay.
     */
    public static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.signatures = new Signature[]{new Signature("0badc0de")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    public static NewCourseDetailActivity open(String courseId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewCourseDetailActivity.class).putExtra("courseId", courseId);
        return loaded(Robolectric.buildActivity(NewCourseDetailActivity.class, i).setup().get());
    }

    /** Waits until the catalog is shown (from the network or the cache), then lets the first chapter load. */
    public static NewCourseDetailActivity loaded(NewCourseDetailActivity a) throws Exception {
        RecyclerView list = a.findViewById(R.id.course_list_recycler_view);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppHost.idle(400);
        return a;
    }

    /** Lets the main looper and the network run until the condition holds (at most about 10 s). */
    public static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            AppHost.idle(50);
        }
    }

    /** The first shown view whose text is {@code text}, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The latest toast, once the expected one is shown (or after waiting for it in vain). */
    public static String toast(String expected) throws Exception {
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    public static int requests(Backend backend, String path) {
        int n = 0;
        for (String line : backend.requestLog()) {
            n += line.endsWith(path) ? 1 : 0;
        }
        return n;
    }

    public static boolean requested(Backend backend, String path) {
        return requests(backend, path) > 0;
    }
}
