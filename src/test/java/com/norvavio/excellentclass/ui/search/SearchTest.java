package com.norvavio.excellentclass.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.PurchasedCourseAdapter;
import com.norvavio.excellentclass.ui.search.fragment.HistorySearchFragment;
import com.norvavio.excellentclass.ui.search.fragment.HotSearchFragment;
import com.norvavio.excellentclass.ui.search.fragment.SearchResultFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Search: the start view (hot tags, history), a search and its result pages, the way out. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        DBManage.getInstance().clearAllSearchHistory();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    /** Lets the app run until the condition holds, for at most 4 s. */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            AppHost.idle(50);
        }
    }

    private static int hotTags(Activity a) {
        return ((TagFlowLayout) a.findViewById(R.id.hot_search_tag_flow_layout)).getChildCount();
    }

    private static SearchMainActivity open() throws Exception {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        await(() -> hotTags(search) > 0);
        return search;
    }

    private static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static SearchResultFragment results(SearchMainActivity a) {
        return (SearchResultFragment) shown(a).getChildFragmentManager().getFragments().get(0);
    }

    private static PurchasedCourseAdapter rows(SearchMainActivity a) {
        return (PurchasedCourseAdapter) ((RecyclerView) results(a).getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Rows of the result list, -1 while it is not there yet. */
    private static int resultRows(SearchMainActivity a) {
        try {
            return rows(a).getItemCount();
        } catch (RuntimeException notYet) {
            return -1;
        }
    }

    private static int[] types(PurchasedCourseAdapter adapter) {
        int[] t = new int[adapter.getItemCount()];
        for (int i = 0; i < t.length; i++) {
            t[i] = adapter.getItemViewType(i);
        }
        return t;
    }

    private static boolean historyShown(Activity a) {
        View tags = a.findViewById(R.id.history_search_tag_flow_layout);
        return tags != null && ((View) tags.getParent()).isShown();
    }

    private static void type(SearchMainActivity a, String text) throws Exception {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> resultRows(a) > 0);
    }

    @Test
    public void homeSearchIconOpensHotKeywordsAndHistory() throws Exception {
        DBManage.getInstance().insertHistoryItem("Word", 1L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) {
                home = (CourseFragment) f;
            }
        }
        home.getView().findViewById(R.id.iv_back).performClick();
        Activity search = AppHost.follow(main, SearchMainActivity.class);
        await(() -> hotTags(search) > 0 && historyShown(search));
        assertTrue(shown((FragmentActivity) search) instanceof HotSearchFragment);
        TagFlowLayout hot = search.findViewById(R.id.hot_search_tag_flow_layout);
        assertEquals(7, hot.getChildCount());
        assertEquals("Excel", ((TextView) hot.getChildAt(0)).getText().toString());
        assertEquals("Excel", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
        TagFlowLayout history = search.findViewById(R.id.history_search_tag_flow_layout);
        assertEquals("Word", ((TextView) history.getChildAt(0)).getText().toString());
        assertTrue(historyShown(search));
    }

    @Test
    public void typedSearchShowsPagedResultsAndIsRemembered() throws Exception {
        SearchMainActivity search = open();
        type(search, "  老师 ");
        assertTrue(shown(search) instanceof HistorySearchFragment);
        assertEquals(10, rows(search).getItemCount());
        SmartRefreshLayout refresh = results(search).getView().findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadmore());
        await(() -> rows(search).getItemCount() == 13);
        assertEquals(13, rows(search).getItemCount());
        assertFalse(refresh.autoLoadmore());
        assertEquals(Arrays.asList("老师"), DBManage.getInstance().getHistoryItemList());
    }

    @Test
    public void tappedTagSearchesAndAResultOpensTheCourseDetail() throws Exception {
        SearchMainActivity search = open();
        TagFlowLayout hot = search.findViewById(R.id.hot_search_tag_flow_layout);
        hot.getChildAt(1).performClick();
        await(() -> resultRows(search) > 0);
        assertEquals("PPT", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertTrue(Arrays.toString(types(rows(search))), types(rows(search)).length > 1);
        RecyclerView list = results(search).getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(search.getApplication()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("NewCourseDetailActivity"));
    }

    @Test
    public void nothingFoundShowsTheEmptyRowAndRecommendations() throws Exception {
        SearchMainActivity search = open();
        type(search, "量子力学");
        assertEquals("[7, 4, 3, 3, 3, 3]", Arrays.toString(types(rows(search))));
    }

    @Test
    public void clearTextGoesBackAndClearHistoryEmptiesIt() throws Exception {
        SearchMainActivity search = open();
        type(search, "Excel");
        search.findViewById(R.id.btn_clear).performClick();
        await(() -> historyShown(search));
        assertTrue(shown(search) instanceof HotSearchFragment);
        assertTrue(historyShown(search));
        search.findViewById(R.id.ll_clear_histroy).performClick();
        AppHost.idle(100);
        // the dialog's confirm
        shown(search).getChildFragmentManager().findFragmentByTag("clear_history").getView()
                .findViewById(R.id.tv_confirm).performClick();
        AppHost.idle(100);
        assertTrue(DBManage.getInstance().getHistoryItemList().isEmpty());
        assertFalse(historyShown(search));
        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void theWebEntryRunsItsSearchKey() throws Exception {
        KsoAction.invokeSearchResultPage("Excel");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchMainActivity> screen = Robolectric.buildActivity(SearchMainActivity.class, intent).setup();
        SearchMainActivity search = screen.get();
        await(() -> resultRows(search) > 0);
        assertTrue(shown(search) instanceof HistorySearchFragment);
        assertEquals("Excel", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertTrue(rows(search).getItemCount() > 0);
        assertEquals(Arrays.asList("Excel"), DBManage.getInstance().getHistoryItemList());
        // a later search outlives a pause and resume: the web entry's search does not run again
        type(search, "PPT");
        screen.pause().resume();
        AppHost.idle(500);
        assertEquals("PPT", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void theAudioBarShowsWhenAnAudioWasPlaying() throws Exception {
        DBManage.getInstance().updateRecentWatchMedia("2001", "c1", "陈老师", "", "早读", "第一期", 60000L, 2, "audio_course_type");
        try {
            SearchMainActivity search = open();
            assertTrue(search.findViewById(R.id.iv_teacher_avatar).isShown());
        } finally {
            DBManage.getInstance().deleteAllRecentData();
        }
    }

    @Test
    public void aFailingServerLeavesNoHotTagsAndToastsOnSearch() throws Exception {
        backend.stop();
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        AppHost.idle(300);
        assertEquals(0, ((TagFlowLayout) search.findViewById(R.id.hot_search_tag_flow_layout)).getChildCount());
        EditText et = search.findViewById(R.id.et_search);
        et.setText("Excel");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(search).getItemCount());
    }
}
