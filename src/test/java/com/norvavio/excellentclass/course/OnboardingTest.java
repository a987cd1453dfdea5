package com.norvavio.excellentclass.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.CourseRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.activity.GenderSelectionActivity;
import com.norvavio.excellentclass.course.activity.OrderFinishActivity;
import com.norvavio.excellentclass.course.activity.UserTabActivity;
import com.norvavio.excellentclass.course.activity.WorkSelectionActivity;
import com.norvavio.excellentclass.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Interest tags (gender, work, topics) reported from the main screen, and the pay success page. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = CourseTests.nextStarted(from);
        assertEquals(type.getName(), CourseTests.target(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theChosenTagsAreSavedThenReportedFromTheMainScreen() throws Exception {
        GenderSelectionActivity gender = Robolectric.buildActivity(GenderSelectionActivity.class).setup().get();
        gender.findViewById(R.id.continiu).performClick();
        assertEquals(null, shadowOf(gender).getNextStartedActivity()); // nothing chosen yet
        gender.findViewById(R.id.felmale_layout).performClick();
        gender.findViewById(R.id.continiu).performClick();
        WorkSelectionActivity work = next(gender, WorkSelectionActivity.class);
        ((ViewGroup) work.findViewById(R.id.work_layout)).getChildAt(1).performClick();
        work.findViewById(R.id.continiu).performClick();
        UserTabActivity tabs = next(work, UserTabActivity.class);
        RecyclerView topics = tabs.findViewById(R.id.recycler);
        CourseTests.layout(topics);
        topics.getChildAt(0).findViewById(R.id.office_tv).performClick();
        topics.getChildAt(11).findViewById(R.id.office_tv).performClick();
        tabs.findViewById(R.id.start_learn).performClick();
        AppHost.idle(100);
        assertEquals("女,职场新人,办公技能,英语", Utils.getString(tabs, "USER_TAB_POST_tab_content", ""));
        assertTrue(gender.isFinishing() && work.isFinishing() && tabs.isFinishing());

        next(tabs, MainActivity.class);
        AppHost.idle(800);
        List<String> reported = CourseRoutes.reportedTags(backend).values().iterator().next();
        assertEquals(Collections.singletonList("女,职场新人,办公技能,英语"), reported);
        assertEquals("", Utils.getString(tabs, "USER_TAB_POST_tab_content", ""));
    }

    @Test
    public void aFailedReportKeepsTheTagsForTheNextStart() throws Exception {
        Utils.saveString(RuntimeEnvironment.getApplication(), "USER_TAB_POST_tab_content", "男,学生,英语");
        backend.route("/API_V2/app/report/tag", r -> com.norvavio.backend.Response.fail(0, "busy"));
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle(800);
        assertEquals("男,学生,英语", Utils.getString(RuntimeEnvironment.getApplication(), "USER_TAB_POST_tab_content", ""));
    }

    @Test
    public void thePaySuccessPageShowsWhatWasBoughtAndUntilWhen() throws Exception {
        User u = Accounts.signIn(backend, "学员");
        long expire = System.currentTimeMillis() + 365L * 24 * 3600 * 1000;
        Map<String, Object> purchase = new ConcurrentHashMap<>();
        purchase.put("buyDate", System.currentTimeMillis());
        purchase.put("expireDate", expire);
        purchase.put("orderId", "o42");
        u.<Map<String, Map<String, Object>>>get("purchases", ConcurrentHashMap::new).put("1003", purchase);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InnerActivityUtils.handleOrderFinishPage(main, "o42");
        OrderFinishActivity page = next(main, OrderFinishActivity.class);
        AppHost.idle(400);
        assertEquals("PPT 高效设计 21 讲", ((TextView) page.findViewById(R.id.tv_order_wares)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(expire)),
                ((TextView) page.findViewById(R.id.tv_order_timeout)).getText().toString());
        page.findViewById(R.id.studyBt).performClick();
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "wps_vip_buy_success".equals(i.getAction())));
    }

    @Test
    public void anotherUsersOrderShowsNothing() throws Exception {
        Accounts.signIn(backend, "学员");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InnerActivityUtils.handleOrderFinishPage(main, "o42");
        OrderFinishActivity page = next(main, OrderFinishActivity.class);
        AppHost.idle(400);
        assertEquals("", ((TextView) page.findViewById(R.id.tv_order_wares)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_order_timeout)).getText().toString());
    }
}
