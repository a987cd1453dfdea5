package com.norvavio.excellentclass.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.activity.FindMoreClassActivity;
import com.norvavio.excellentclass.course.activity.QualityClassActivity;
import com.norvavio.excellentclass.course.activity.QualityClassificationActivity;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.course.fragment.QualityClassFragment;
import com.norvavio.excellentclass.course.fragment.VipCenterCourseFragment;
import com.norvavio.excellentclass.course.holder.TypeViewHolder;
import com.norvavio.excellentclass.ui.purchased.VipCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Category page, column list, the unreached category list and the VIP course list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private static final String DETAIL = "com.norvavio.excellentclass.ui.detail.NewCourseDetailActivity";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static ArrayList<String> names(ListView list) {
        CourseTests.layout(list);
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_wps_course_info_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** Scrolls the list to its end as a finger would: the scroll listener sees the footer on screen. */
    private static void scrollToEnd(ListView list) throws Exception {
        CourseTests.layout(list);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppHost.idle(400);
    }

    private static String footer(View page) {
        View footer = page.getRootView().findViewById(R.id.footer);
        return footer.isShown() ? ((TextView) footer).getText().toString() : "";
    }

    @Test
    public void theCategoryGridOpensTheCategoryPageAndATabSwitchesItsCourses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(800);
        CourseFragment home = CourseTests.find(main.getSupportFragmentManager(), CourseFragment.class);
        RecyclerView rv = home.getView().findViewById(R.id.recycler);
        CourseTests.layout(rv);
        rv.getChildAt(1).findViewById(R.id.type3).performClick();
        Intent intent = CourseTests.nextStarted(main);
        assertEquals(QualityClassActivity.class.getName(), CourseTests.target(intent));
        assertEquals("c3", intent.getStringExtra("selecttab"));

        QualityClassActivity page = Robolectric.buildActivity(QualityClassActivity.class, intent).setup().get();
        AppHost.idle(500);
        RecyclerView tabs = page.findViewById(R.id.type_header_recycler);
        CourseTests.layout(tabs);
        assertEquals(8, tabs.getAdapter().getItemCount());
        QualityClassFragment courses = CourseTests.find(page.getSupportFragmentManager(), QualityClassFragment.class);
        ListView list = courses.getView().findViewById(R.id.listview);
        assertEquals(java.util.Arrays.asList("Word 长文档排版", "Word 效率技巧 50 招"), names(list));
        // The PPT tab shows the PPT courses.
        tabs.getChildAt(1).performClick();
        AppHost.idle(500);
        assertEquals(java.util.Arrays.asList("PPT 高效设计 21 讲", "汇报型 PPT 速成"), names(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = CourseTests.nextStarted(page);
        assertEquals(DETAIL, CourseTests.target(detail));
    }

    @Test
    public void aCategoryPagedPastItsEndShowsTheEndFooter() throws Exception {
        QualityClassActivity page = Robolectric.buildActivity(QualityClassActivity.class, categoryIntent(QualityClassActivity.class))
                .setup().get();
        AppHost.idle(500);
        ListView list = CourseTests.find(page.getSupportFragmentManager(), QualityClassFragment.class).getView().findViewById(R.id.listview);
        assertEquals(2, names(list).size());
        scrollToEnd(list);
        assertTrue(backend.requestLog().contains("GET /API_V2/category/courses"));
        assertEquals(2, names(list).size());
        assertEquals("- 已经到底了哦 -", footer(list));
    }

    private static Intent categoryIntent(Class<? extends Activity> page) {
        ArrayList<com.norvavio.excellentclass.bean.CourseHomeBean.DataBean.OperationVoListBean> items = new ArrayList<>();
        String[][] cats = {{"c1", "Excel"}, {"c2", "PPT"}};
        for (String[] c : cats) {
            com.norvavio.excellentclass.bean.CourseHomeBean.DataBean.OperationVoListBean b =
                    new com.norvavio.excellentclass.bean.CourseHomeBean.DataBean.OperationVoListBean();
            b.setRedirectUrl(c[0]);
            b.setTitle(c[1]);
            items.add(b);
        }
        return new Intent().setClassName("com.norvavio.excellentclass", page.getName())
                .putExtra("categoryAllData", items).putExtra("selecttab", "c1");
    }

    @Test
    public void theColumnListPagesToItsEndAndARowOpensTheCourse() throws Exception {
        Intent intent = new Intent().setClassName("com.norvavio.excellentclass", FindMoreClassActivity.class.getName())
                .putExtra("title", "精选好课").putExtra("operationid", 12);
        FindMoreClassActivity page = Robolectric.buildActivity(FindMoreClassActivity.class, intent).setup().get();
        AppHost.idle(500);
        assertEquals("精选好课", ((TextView) page.findViewById(R.id.common_title_bar_left_button_new)).getText().toString());
        ListView list = page.findViewById(R.id.listview);
        assertEquals(10, names(list).size());
        scrollToEnd(list);
        assertEquals(12, names(list).size());
        assertEquals("", footer(list));
        scrollToEnd(list);
        assertEquals(12, names(list).size());
        assertEquals("- 已经到底了哦 -", footer(list));
        list.performItemClick(list.getChildAt(11), 11, 11);
        assertEquals(DETAIL, CourseTests.target(CourseTests.nextStarted(page)));
    }

    @Test
    public void anUnknownColumnShowsNoRecord() throws Exception {
        Intent intent = new Intent().setClassName("com.norvavio.excellentclass", FindMoreClassActivity.class.getName())
                .putExtra("title", "x").putExtra("operationid", 99);
        FindMoreClassActivity page = Robolectric.buildActivity(FindMoreClassActivity.class, intent).setup().get();
        AppHost.idle(500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_record).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void theCategoryListActivityShowsItsCategoryCourses() throws Exception {
        ArrayList<CategoryListBean> cats = new ArrayList<>();
        CategoryListBean c = new CategoryListBean();
        c.setId("c4");
        c.setTitle("职场技能");
        cats.add(c);
        Intent intent = new Intent().setClassName("com.norvavio.excellentclass", QualityClassificationActivity.class.getName())
                .putExtra("categoryAllData", cats).putExtra("selecttab", "c4");
        ActivityController<QualityClassificationActivity> screen = Robolectric.buildActivity(QualityClassificationActivity.class, intent).setup();
        QualityClassificationActivity page = screen.get();
        AppHost.idle(500);
        ListView list = page.findViewById(R.id.listview);
        ArrayList<String> names = names(list);
        assertTrue(names.contains("职场新人成长训练营"));
        assertTrue(names.contains("时间管理的底层逻辑"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(DETAIL, CourseTests.target(CourseTests.nextStarted(page)));
        // Back from the course: the list keeps its rows, none twice.
        int rows = list.getAdapter().getCount();
        screen.pause().resume();
        AppHost.idle(500);
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void aCategoryListAnswerThatIsNotJsonToastsInsteadOfCrashing() throws Exception {
        backend.route("/API_V2/category/courses", r -> com.norvavio.backend.Response.text(200, "oops"));
        Intent intent = new Intent().setClassName("com.norvavio.excellentclass", QualityClassificationActivity.class.getName())
                .putExtra("categoryAllData", new ArrayList<CategoryListBean>()).putExtra("selecttab", "c4");
        QualityClassificationActivity page = Robolectric.buildActivity(QualityClassificationActivity.class, intent).setup().get();
        AppHost.idle(500);
        assertEquals("请求数据超时，请重新滑动列表刷新数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) page.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void theVipTabListsVipCoursesAndACategoryFiltersThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectMainTab(1);
        AppHost.idle(800);
        VipCenterFragment vip = CourseTests.find(main.getSupportFragmentManager(), VipCenterFragment.class);
        VipCenterCourseFragment courses = CourseTests.find(vip.getChildFragmentManager(), VipCenterCourseFragment.class);
        ListView list = courses.getView().findViewById(R.id.listview);
        CourseTests.layout(list);
        assertEquals(4, list.getAdapter().getCount() - 1);
        RecyclerView tabs = vip.getView().findViewById(R.id.type_header_recycler);
        CourseTests.layout(tabs);
        tabs.getChildAt(2).performClick(); // 全部, Excel, PPT
        AppHost.idle(500);
        CourseTests.layout(list);
        assertEquals(1, list.getAdapter().getCount() - 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = CourseTests.nextStarted(main);
        assertEquals(DETAIL, CourseTests.target(detail));
    }
}
