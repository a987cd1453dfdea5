package com.norvavio.excellentclass.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.CourseRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.ExclusiveRadioListActivty;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.course.holder.SingelBannerViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radio chapter list, reached from the home tab's radio image: paging and subscribing. */
@RunWith(RobolectricTestRunner.class)
public class RadioListTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    /** Taps the home tab's radio image and opens the page it starts. */
    private ExclusiveRadioListActivty openFromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(800);
        RecyclerView home = CourseTests.find(main.getSupportFragmentManager(), CourseFragment.class).getView().findViewById(R.id.recycler);
        CourseTests.layout(home);
        for (int i = 0; i < home.getChildCount(); i++) {
            if (home.getChildViewHolder(home.getChildAt(i)) instanceof SingelBannerViewHolder) {
                home.getChildAt(i).findViewById(R.id.image).performClick();
            }
        }
        Intent intent = CourseTests.nextStarted(main);
        assertEquals(ExclusiveRadioListActivty.class.getName(), CourseTests.target(intent));
        ExclusiveRadioListActivty page = Robolectric.buildActivity(ExclusiveRadioListActivty.class, intent).setup().get();
        AppHost.idle(500);
        return page;
    }

    private static RecyclerView list(ExclusiveRadioListActivty page) {
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        CourseTests.layout(rv);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theChaptersComeTenAPageAfterTheHeadAndTheCount() throws Exception {
        ExclusiveRadioListActivty page = openFromHome();
        RecyclerView rv = list(page);
        assertEquals(12, rv.getAdapter().getItemCount()); // head, count, 10 chapters
        assertEquals("职场早读电台", text(rv.getChildAt(0), R.id.operationTitleView));
        assertEquals("更新12讲", text(rv.getChildAt(1), R.id.dateTextView));
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadmore());
        AppHost.idle(500);
        assertEquals(14, list(page).getAdapter().getItemCount());
        assertFalse(refresh.autoLoadmore());
        // A chapter opens the player on it.
        list(page).getChildAt(2).performClick();
        Intent player = CourseTests.nextStarted(page);
        assertEquals("2001", player.getStringExtra("courseId"));
        assertEquals("radioPage", player.getStringExtra("position"));
    }

    @Test
    public void subscribingNeedsALoginAndAfterItTheStateFollowsTheServer() throws Exception {
        ExclusiveRadioListActivty page = openFromHome();
        View subscribe = list(page).getChildAt(0).findViewById(R.id.subscribeBt);
        subscribe.performClick();
        assertTrue(CourseTests.target(CourseTests.nextStarted(page)).contains("Login"));

        User u = Accounts.signIn(backend, "学员");
        CourseRoutes.subscribers(backend, "2001").add(u.id);
        page.sendBroadcast(new Intent("wps_course_login_success"));
        AppHost.idle(400);
        View head = list(page).getChildAt(0);
        assertEquals("已订阅", text(head, R.id.subscribeBt));
        String count = text(head, R.id.countTv);

        head.findViewById(R.id.subscribeBt).performClick();
        AppHost.idle(400);
        head = list(page).getChildAt(0);
        assertEquals("订阅", text(head, R.id.subscribeBt));
        assertFalse(CourseRoutes.subscribers(backend, "2001").contains(u.id));
        assertEquals("已订阅" + (Integer.parseInt(count.replaceAll("\\D", "")) - 1) + "人", text(head, R.id.countTv));
        head.findViewById(R.id.subscribeBt).performClick();
        AppHost.idle(400);
        assertEquals("已订阅", text(list(page).getChildAt(0), R.id.subscribeBt));
        assertTrue(CourseRoutes.subscribers(backend, "2001").contains(u.id));
    }
}
