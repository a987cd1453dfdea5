package com.norvavio.excellentclass.ui.purchased;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The "my courses" tab: login row, the user's courses page by page, removal, taps, reloads. */
@RunWith(RobolectricTestRunner.class)
public class PurchasedCourseTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    /** Signs in through the backend and keeps the login data as LoginActivity does. */
    private User login() {
        return Accounts.signIn(backend, "学员");
    }

    /** A free course bought the way the detail page does: order/free, which the backend records. */
    private void buyFree(User u, String courseId) throws Exception {
        final String[] answer = new String[1];
        OkHttpUtils.post().url("https://api.example/API_V2/order/free")
                .addParams("courseId", courseId).addParams("wpsSid", u.wpsSid).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        answer[0] = "error";
                    }

                    @Override
                    public void onResponse(String response) {
                        answer[0] = response;
                    }
                });
        for (int i = 0; i < 40 && answer[0] == null; i++) {
            AppHost.idle(50);
        }
        assertTrue(answer[0], answer[0].contains("\"code\":1"));
    }

    /** Purchase records as the purchase area keeps them (buyDate, expireDate 0 = permanent). */
    private static void own(User u, String courseId, long buyDate, long expireDate) {
        Map<String, Map<String, Object>> purchases = u.get("purchases", ConcurrentHashMap::new);
        Map<String, Object> p = new ConcurrentHashMap<>();
        p.put("buyDate", buyDate);
        p.put("expireDate", expireDate);
        p.put("orderId", "o" + courseId);
        purchases.put(courseId, p);
    }

    private static MainActivity myCoursesTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectMainTab(2);
        AppHost.idle(100);
        return main;
    }

    private static PurchasedCourseFragment fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchasedCourseFragment) {
                return (PurchasedCourseFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView list(MainActivity main) {
        RecyclerView list = fragment(main).getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String types(MainActivity main) {
        RecyclerView.Adapter<?> a = list(main).getAdapter();
        int[] t = new int[a == null ? 0 : a.getItemCount()];
        for (int i = 0; i < t.length; i++) {
            t[i] = a.getItemViewType(i);
        }
        return Arrays.toString(t);
    }

    /** Lets the app run until the list shows the expected row types (or 4 s pass), then checks them. */
    private static void expectRows(MainActivity main, String expected) throws Exception {
        for (int i = 0; i < 80 && !expected.equals(types(main)); i++) {
            AppHost.idle(50);
        }
        assertEquals(expected, types(main));
    }

    private static View row(MainActivity main, int position) {
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void loggedOutShowsTheLoginRowThatOpensLogin() throws Exception {
        MainActivity main = myCoursesTab();
        expectRows(main, "[0, 4, 3, 3, 3, 3]");
        Button login = row(main, 0).findViewById(R.id.btn_purchased_empty_holder);
        assertEquals("立即登录", login.getText().toString());
        login.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aFreeCourseBoughtShowsAndATapOpensItsDetail() throws Exception {
        User u = login();
        buyFree(u, "1002");
        MainActivity main = myCoursesTab();
        expectRows(main, "[2, 4, 3, 3, 3, 3]");
        row(main, 0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("NewCourseDetailActivity"));
        assertEquals("1002", ((Event) detail.getParcelableExtra("eventParams")).getCourseId());
    }

    @Test
    public void noCourseShowsTheChooseRowThatGoesToTheHomeTab() throws Exception {
        login();
        MainActivity main = myCoursesTab();
        expectRows(main, "[1, 4, 3, 3, 3, 3]");
        Button choose = row(main, 0).findViewById(R.id.btn_purchased_empty_holder);
        assertEquals("去选课", choose.getText().toString());
        choose.performClick();
        assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void tenCoursesLoadMoreUntilTheEnd() throws Exception {
        User u = login();
        String[] ids = {"1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "1012"};
        for (int i = 0; i < ids.length; i++) {
            own(u, ids[i], 1000L + i, 0L);
        }
        MainActivity main = myCoursesTab();
        expectRows(main, "[2, 2, 2, 2, 2, 2, 2, 2, 2, 2]");
        SmartRefreshLayout refresh = fragment(main).getView().findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadmore());
        expectRows(main, "[2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2]");
        assertFalse(refresh.autoLoadmore());
    }

    @Test
    public void longPressRemovesTheCourse() throws Exception {
        User u = login();
        own(u, "1001", 1000L, 0L);
        own(u, "1002", 2000L, 0L);
        MainActivity main = myCoursesTab();
        expectRows(main, "[2, 2, 4, 3, 3, 3, 3]");
        row(main, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_delete_course_confirm).performClick();
        assertFalse(dialog.isShowing());
        expectRows(main, "[2, 4, 3, 3, 3, 3]");
        assertTrue(backend.requestLog().toString().contains("/API_V2/my/course/remove"));
        fragment(main).setUserVisibleHint(true);
        AppHost.idle(400);
        expectRows(main, "[2, 4, 3, 3, 3, 3]");
    }

    @Test
    public void aRefusedRemovalKeepsTheRow() throws Exception {
        User u = login();
        own(u, "1001", 1000L, 0L);
        MainActivity main = myCoursesTab();
        expectRows(main, "[2, 4, 3, 3, 3, 3]");
        Map<String, Object> purchases = u.get("purchases", ConcurrentHashMap::new);
        purchases.clear();
        row(main, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_course_confirm).performClick();
        for (int i = 0; i < 80 && !"删除失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppHost.idle(50);
        }
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        expectRows(main, "[2, 4, 3, 3, 3, 3]");
    }

    @Test
    public void anExpiredCourseOpensItsPayFlow() throws Exception {
        User u = login();
        own(u, "1001", 1000L, 2000L);
        MainActivity main = myCoursesTab();
        expectRows(main, "[2, 4, 3, 3, 3, 3]");
        assertEquals("已过期", ((android.widget.TextView) row(main, 0).findViewById(R.id.tv_purchased_empty_holder_time)).getText().toString());
        row(main, 0).performClick();
        AppHost.idle(100);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertTrue(pay.getComponent().getClassName().endsWith("PayActivity"));
        assertEquals("1001", pay.getStringExtra("courseId"));
    }

    @Test
    public void reloadsOnLoginAndOnPurchase() throws Exception {
        MainActivity main = myCoursesTab();
        expectRows(main, "[0, 4, 3, 3, 3, 3]");
        User u = login();
        main.sendBroadcast(new Intent("wps_course_login_success"));
        expectRows(main, "[1, 4, 3, 3, 3, 3]");
        buyFree(u, "1006");
        main.sendBroadcast(new Intent("wps_buy_success").putExtra("courseId", "1006"));
        expectRows(main, "[2, 4, 3, 3, 3, 3]");
    }

    @Test
    public void aServerErrorKeepsTheRowsAndToasts() throws Exception {
        login();
        MainActivity main = myCoursesTab();
        expectRows(main, "[1, 4, 3, 3, 3, 3]");
        backend.stop();
        fragment(main).setUserVisibleHint(true);
        AppHost.idle(400);
        expectRows(main, "[1, 4, 3, 3, 3, 3]");
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }
}
