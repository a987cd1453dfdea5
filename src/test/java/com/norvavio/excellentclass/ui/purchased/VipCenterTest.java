package com.norvavio.excellentclass.ui.purchased;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.SearchRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The VIP tab: categories feeding the member course list, and the member banner. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private User login() {
        return Accounts.signIn(backend, "会员候选");
    }

    /** Lets the app run until the condition holds, for at most 4 s. */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            AppHost.idle(50);
        }
    }

    private static MainActivity vipTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectMainTab(1);
        await(() -> courses(main).getAdapter() != null
                && ((RecyclerView) vip(main).findViewById(R.id.type_header_recycler)).getAdapter().getItemCount() > 1);
        return main;
    }

    private static View vip(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipCenterFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static ListView courses(MainActivity main) {
        return vip(main).findViewById(R.id.fragmentViewPage).findViewById(R.id.listview);
    }

    @Test
    public void categoriesFeedTheMemberCourseList() throws Exception {
        MainActivity main = vipTab();
        RecyclerView types = vip(main).findViewById(R.id.type_header_recycler);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1000);
        assertEquals(9, types.getAdapter().getItemCount());
        RecyclerView.ViewHolder all = types.findViewHolderForAdapterPosition(0);
        assertEquals("全部", ((TextView) all.itemView.findViewById(R.id.title)).getText().toString());
        // the VIP courses of every category, the list's footer aside
        assertEquals(4, courses(main).getAdapter().getCount() - 1);
        RecyclerView.ViewHolder ppt = types.findViewHolderForAdapterPosition(2);
        assertEquals("PPT", ((TextView) ppt.itemView.findViewById(R.id.title)).getText().toString());
        ppt.itemView.performClick();
        await(() -> courses(main).getAdapter().getCount() == 2);
        assertEquals(1, courses(main).getAdapter().getCount() - 1);
        // A login reloads the categories; 全部 then shows every category's courses again.
        login();
        main.sendBroadcast(new Intent("wps_course_login_success"));
        await(() -> backend.requestLog().stream().filter("GET /API_V2/course/category/list"::equals).count() == 2);
        AppHost.idle(200);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1000);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> courses(main).getAdapter().getCount() == 5);
        assertEquals(4, courses(main).getAdapter().getCount() - 1);
    }

    @Test
    public void theBannerFollowsLoginAndMembership() throws Exception {
        MainActivity main = vipTab();
        View banner = vip(main).findViewById(R.id.layout_vip_center_tips);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        User u = login();
        main.sendBroadcast(new Intent("wps_course_login_success"));
        await(() -> backend.requestLog().contains("GET /API_V2/vip/user/info"));
        AppHost.idle(200);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        ShadowActivity.IntentForResult web = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(103, web.requestCode);

        SearchRoutes.vipState(u).put("isJpkVipUser", 1);
        main.sendBroadcast(new Intent("wps_vip_buy_success"));
        await(() -> banner.getVisibility() == View.GONE);
        assertEquals(View.GONE, banner.getVisibility());

        main.sendBroadcast(new Intent("wps_course_logout"));
        AppHost.idle(100);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aMemberOpensTheTabWithoutTheBanner() throws Exception {
        User u = login();
        SearchRoutes.vipState(u).put("isVipCardUser", 1);
        MainActivity main = vipTab();
        await(() -> !vip(main).findViewById(R.id.layout_vip_center_tips).isShown());
        assertFalse(vip(main).findViewById(R.id.layout_vip_center_tips).isShown());
    }
}
