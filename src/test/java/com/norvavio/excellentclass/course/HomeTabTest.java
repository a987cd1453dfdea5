package com.norvavio.excellentclass.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.CourseRoutes;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.NewStartActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.dialog.AppStoreDialog;
import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.course.holder.BannerViewHolder;
import com.norvavio.excellentclass.course.holder.DoubleBannerViewHolder;
import com.norvavio.excellentclass.course.holder.MoreCourseViewHolder;
import com.norvavio.excellentclass.course.holder.PriceViewHolder;
import com.norvavio.excellentclass.course.holder.SingelBannerViewHolder;
import com.norvavio.excellentclass.course.holder.SplitViewHolder;
import com.norvavio.excellentclass.course.holder.ThreeImageBannerViewHolder;
import com.norvavio.excellentclass.course.holder.TypeViewHolder;
import com.norvavio.excellentclass.course.holder.VipViewHolder;
import com.norvavio.excellentclass.dialog.IndexPopDialogFragment;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The home tab (MainActivity tab 0): sections, popup, floating icon, offline, refresh, buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private CourseFragment home(Activity main) throws Exception {
        AppHost.idle(800);
        CourseFragment home = CourseTests.find(((MainActivity) main).getSupportFragmentManager(), CourseFragment.class);
        CourseTests.layout(recycler(home));
        return home;
    }

    private static RecyclerView recycler(CourseFragment home) {
        return home.getView().findViewById(R.id.recycler);
    }

    private static RecyclerView.ViewHolder row(CourseFragment home, Class<?> type) {
        RecyclerView rv = recycler(home);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (type.isInstance(h)) {
                return h;
            }
        }
        return null;
    }

    @Test
    public void fromTheStartTheHomeTabShowsEachSectionByItsType() throws Exception {
        SharedPreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), "wps_protocol_state", true);
        Activity main = AppHost.follow(Robolectric.buildActivity(NewStartActivity.class).setup().get(), MainActivity.class);
        CourseFragment home = home(main);
        RecyclerView rv = recycler(home);
        List<Class<?>> expected = Arrays.asList(BannerViewHolder.class, TypeViewHolder.class, VipViewHolder.class,
                SingelBannerViewHolder.class, SplitViewHolder.class, ThreeImageBannerViewHolder.class,
                PriceViewHolder.class, MoreCourseViewHolder.class, DoubleBannerViewHolder.class);
        assertEquals(expected.size(), rv.getChildCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), rv.getChildViewHolder(rv.getChildAt(i)).getClass());
        }
        // The banner carousel holds the three banner items; the priced list its courses with price and tag.
        View banner = row(home, BannerViewHolder.class).itemView;
        android.support.v4.view.ViewPager pager = banner.findViewById(R.id.head_view_page);
        assertTrue(pager.getAdapter().getCount() >= 3);
        View price = row(home, PriceViewHolder.class).itemView;
        assertEquals("精选好课", ((TextView) price.findViewById(R.id.title)).getText().toString());
        ViewGroup content = price.findViewById(R.id.content);
        assertEquals(3, content.getChildCount());
        assertEquals("Excel 函数从入门到精通", ((TextView) content.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("¥49.00", ((TextView) content.getChildAt(0).findViewById(R.id.price)).getText().toString());
        assertEquals("视频课", ((TextView) content.getChildAt(0).findViewById(R.id.tv_course_tips)).getText().toString());
        assertEquals(View.GONE, home.getView().findViewById(R.id.no_net).getVisibility());
    }

    @Test
    public void thePopupShowsOnceAndTheFloatingIconOpensItsTarget() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseFragment home = home(main);
        IndexPopDialogFragment pop = CourseTests.find(home.getChildFragmentManager(), IndexPopDialogFragment.class);
        assertNotNull(pop);
        pop.getDialog().findViewById(R.id.iv_image).performClick();
        Intent popTarget = CourseTests.nextStarted(main);
        assertEquals("1003", popTarget.getStringExtra("courseId"));
        View redBag = home.getView().findViewById(R.id.iv_red_bag);
        assertEquals(View.VISIBLE, redBag.getVisibility());
        redBag.performClick();
        assertNotNull(CourseTests.nextStarted(main));
        // The same device gets no popup the second time.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(CourseTests.find(home(again).getChildFragmentManager(), IndexPopDialogFragment.class));
    }

    @Test
    public void aTappedCourseOpensItsDetailAndMoreOpensTheColumn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View price = row(home(main), PriceViewHolder.class).itemView;
        ((ViewGroup) price.findViewById(R.id.content)).getChildAt(1).performClick();
        Intent detail = CourseTests.nextStarted(main);
        assertEquals("com.norvavio.excellentclass.ui.detail.NewCourseDetailActivity", CourseTests.target(detail));
        assertEquals("1007", detail.getStringExtra("courseId"));
        price.findViewById(R.id.more_button).performClick();
        Intent more = CourseTests.nextStarted(main);
        assertEquals("com.norvavio.excellentclass.course.activity.FindMoreClassActivity", CourseTests.target(more));
        assertEquals(12, more.getIntExtra("operationid", 0));
        assertEquals("精选好课", more.getStringExtra("title"));
    }

    @Test
    public void offlineTheCachedPageIsShownElseTheNoNetworkView() throws Exception {
        CourseTests.offline();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseFragment empty = home(first);
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.no_net).getVisibility());
        assertEquals(View.GONE, recycler(empty).getVisibility());
        assertFalse(backend.requestLog().contains("GET /API_V2/operation/homepage"));

        Utils.saveString(first, "HomePageDataCourse1_3", "{\"code\":1,\"data\":[{\"id\":\"s\",\"type\":8,\"title\":\"缓存\","
                + "\"operationVoList\":[{\"title\":\"离线课\",\"redirectType\":4,\"redirectUrl\":\"{}\"}]}]}");
        CourseFragment cached = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.GONE, cached.getView().findViewById(R.id.no_net).getVisibility());
        View list = row(cached, MoreCourseViewHolder.class).itemView;
        assertEquals("缓存", ((TextView) list.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void pullToRefreshLoadsThePageAgainAndAServerErrorShowsNoRecord() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseFragment home = home(main);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = home.getView().findViewById(R.id.refresh_layout);
        int before = count("GET /API_V2/operation/homepage");
        backend.route("/API_V2/operation/homepage", r -> com.norvavio.backend.Response.text(500, "down"));
        assertTrue(refresh.autoRefresh());
        AppHost.idle(500);
        assertEquals(before + 1, count("GET /API_V2/operation/homepage"));
        assertFalse(refresh.isRefreshing());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.no_record).getVisibility());
        // Back up: the next pull shows the sections again.
        CourseRoutes.register(backend);
        assertTrue(refresh.autoRefresh());
        AppHost.idle(500);
        assertEquals(View.VISIBLE, recycler(home).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.no_record).getVisibility());
    }

    @Test
    public void aRefreshAnsweredWithoutDataShowsNoRecordAndTheTabStartsAgain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CourseFragment home = home(main.get());
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = home.getView().findViewById(R.id.refresh_layout);
        backend.route("/API_V2/operation/homepage", r -> com.norvavio.backend.Response.ok());
        assertTrue(refresh.autoRefresh());
        AppHost.idle(500);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.no_record).getVisibility());
        // The app goes to the background and comes back.
        main.pause().stop().restart().resume();
        AppHost.idle(100);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.no_record).getVisibility());
    }

    private int count(String request) {
        int n = 0;
        for (String r : backend.requestLog()) {
            n += r.equals(request) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void searchOpensTheSearchPageAndDownloadsAskForALoginFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = home(main).getView();
        root.findViewById(R.id.iv_back).performClick();
        assertTrue(CourseTests.target(CourseTests.nextStarted(main)).contains("Search"));
        root.findViewById(R.id.common_title_bar_right_button).performClick();
        assertTrue(CourseTests.target(CourseTests.nextStarted(main)).contains("Login"));
        Accounts.signIn(backend, "学员");
        root.findViewById(R.id.common_title_bar_right_button).performClick();
        assertEquals("com.norvavio.excellentclass.MyDownloadsActivity", CourseTests.target(CourseTests.nextStarted(main)));
    }

    @Test
    public void theStoreReviewDialogComesOnTheThirdDayInARow() throws Exception {
        SharedPreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), "wps_protocol_state", true);
        Utils.saveInteger(RuntimeEnvironment.getApplication(), Utils.getDayTime(true), 2);
        Activity main = AppHost.follow(Robolectric.buildActivity(NewStartActivity.class).setup().get(), MainActivity.class);
        home(main);
        Dialog dialog = storeDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Today's counter moved past 3, so the next resume shows no dialog.
        assertEquals(4, Utils.getInteger(main, Utils.getDayTime(false), 0));
        dialog.findViewById(R.id.go_app_store).performClick();
        Intent market = CourseTests.nextStarted(main);
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
    }

    @Test
    public void noStoreReviewDialogOnTheFirstDay() throws Exception {
        SharedPreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), "wps_protocol_state", true);
        Activity main = AppHost.follow(Robolectric.buildActivity(NewStartActivity.class).setup().get(), MainActivity.class);
        home(main);
        assertNull(storeDialog());
    }

    private static Dialog storeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AppStoreDialog) {
                return d;
            }
        }
        return null;
    }
}
