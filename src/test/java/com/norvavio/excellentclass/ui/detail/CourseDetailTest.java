package com.norvavio.excellentclass.ui.detail;

import static com.norvavio.excellentclass.ui.detail.DetailSupport.open;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.requested;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.download.DownloadManage;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

/** Opening the course detail page: its entries, the price layouts, bought or not, offline. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        DetailSupport.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static int tabs(Activity a) {
        return ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount();
    }

    @Test
    public void theHomeEventOpensTheCourseWithPriceTabsAndItsTrialChapter() throws Exception {
        Accounts.signIn(backend, "学员");
        KsoAction.invokeCourseDetailPage(Event.builder().courseId("1001").sourcePageElement("home").build());
        Activity a = DetailSupport.loaded((NewCourseDetailActivity) AppHost.follow(
                Robolectric.buildActivity(Activity.class).setup().get(), NewCourseDetailActivity.class));
        assertEquals("Excel 函数从入门到精通", ((android.widget.TextView) a.findViewById(R.id.tv_course_name)).getText().toString());
        assertNotNull(text(a, "1280人推荐"));
        assertEquals(3, tabs(a));
        assertNotNull(text(a, "Excel函数速查表.xlsx"));
        // priceType 8 (member price for a plain user): list price and the member offer
        assertNotNull(text(a, "¥49"));
        assertNotNull(text(a, "立即开通"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_course_detail_bottom).getVisibility());
        assertNotNull(text(a, "立即购买"));
        // the first trial chapter is selected, not played
        assertNotNull(text(a, "免费试看"));
        assertTrue(requested(backend, "/API_V2/course/schedule"));
        assertTrue(requested(backend, "/API_V2/course/chapter_detail"));
    }

    @Test
    public void aCourseLinkOpensTheAudioCourseAtItsLimitedTimePrice() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("courseid://com.norvavio.excellentclass?id=1004"));
        Activity a = DetailSupport.loaded(Robolectric.buildActivity(NewCourseDetailActivity.class, view).setup().get());
        assertEquals(2, tabs(a));
        assertNotNull(text(a, "¥9.90"));
        assertNotNull(text(a, "限时特惠"));
        assertNotNull(text(a, "免费试听"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab_button_panel).getVisibility());
    }

    @Test
    public void aFreeCourseAsksToEnrolAndItsCatalogOpensOnlyAfterwards() throws Exception {
        Accounts.signIn(backend, "学员");
        Activity a = open("1002");
        assertNotNull(text(a, "免费报名"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_course_detail_bottom).getVisibility());
        assertEquals(0, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** A signed-in user opens course 1005 once, which caches its catalog, and then the device goes offline. */
    private void cacheCourse1005ThenGoOffline() throws Exception {
        Accounts.signIn(backend, "学员");
        open("1005").finish();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineTheCatalogComesFromTheCache() throws Exception {
        cacheCourse1005ThenGoOffline();
        int before = backend.requestLog().size();
        Activity a = open("1005");
        assertEquals("未联网", ShadowToast.getTextOfLatestToast());
        assertNotNull(text(a, "第1讲 课程导读"));
        assertEquals(before, backend.requestLog().size());
    }

    @Test
    public void offlineACatalogReadBeforeThePagesHaveViewsIsShownOnceTheyDo() throws Exception {
        cacheCourse1005ThenGoOffline();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewCourseDetailActivity.class).putExtra("courseId", "1005");
        // started, not yet laid out: the pager has made no page views when the cache is read
        ActivityController<NewCourseDetailActivity> page = Robolectric.buildActivity(NewCourseDetailActivity.class, i).create().start();
        AppHost.idle(400);
        Activity a = DetailSupport.loaded(page.postCreate(null).resume().visible().get());
        assertNotNull(text(a, "第1讲 课程导读"));
    }

    @Test
    public void aCatalogWithChaptersLeavesOutSectionsBeforeTheFirstAndOpensEveryChapter() throws Exception {
        // type 1 heads a chapter; the first section stands before any chapter
        backend.route("/API_V2/course/schedule", r -> com.norvavio.backend.Response.json(new JsonParser().parse(
                "{\"code\":1,\"data\":{\"courseId\":\"1001\",\"chapterList\":["
                + "{\"id\":\"1001-1\",\"name\":\"导读\",\"type\":2,\"mediaType\":1,\"canTry\":1},"
                + "{\"id\":\"c1\",\"name\":\"第一章\",\"type\":1},"
                + "{\"id\":\"1001-2\",\"name\":\"核心方法\",\"type\":2,\"mediaType\":1},"
                + "{\"id\":\"c2\",\"name\":\"第二章\",\"type\":1},"
                + "{\"id\":\"1001-3\",\"name\":\"案例实操\",\"type\":2,\"mediaType\":1}]}}")));
        Activity a = open("1001");
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.course_list_recycler_view)).getAdapter().getItemCount());
        assertNotNull(text(a, "第1节 核心方法"));
        assertNotNull(text(a, "第1节 案例实操"));
    }

    @Test
    public void closingThePageLetsGoOfItsDownloadListener() throws Exception {
        Field field = DownloadManage.class.getDeclaredField("listeners");
        field.setAccessible(true);
        Set<?> listeners = (Set<?>) field.get(DownloadManage.getInstance());
        int before = listeners.size();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewCourseDetailActivity.class).putExtra("courseId", "1001");
        ActivityController<NewCourseDetailActivity> page = Robolectric.buildActivity(NewCourseDetailActivity.class, i).setup();
        DetailSupport.loaded(page.get());
        assertEquals(before + 1, listeners.size());
        page.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void theOldDetailScreenHandsItsIntentOn() {
        Intent old = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", "1003");
        Activity a = Robolectric.buildActivity(CourseDetailActivity.class, old).setup().get();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("courseId"));
    }
}
