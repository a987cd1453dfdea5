package com.norvavio.excellentclass.ui.freezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.backend.Backend;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.OperationFreeListActivty;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.dialog.FreeZoneGuideDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The free zone (hosted as a pager page would host it) and its free audio list. */
@RunWith(RobolectricTestRunner.class)
public class FreeZoneTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    /** Adds the free zone to a plain activity and makes it the visible page, as a pager does. */
    private static FreeZoneFragment show() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FreeZoneFragment zone = new FreeZoneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, zone).commitNow();
        zone.setUserVisibleHint(true);
        AppHost.idle(500);
        layout(zone.getView());
        return zone;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 30000);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFreeZoneShowsTheSkillAndTheColumnsAndEachOpensItsPage() throws Exception {
        FreeZoneFragment zone = show();
        assertNotNull(zone.getChildFragmentManager().findFragmentByTag("guide"));
        RecyclerView rv = zone.getView().findViewById(R.id.recycler_view);
        assertEquals(3, rv.getChildCount());
        ViewGroup lines = rv.getChildAt(1).findViewById(R.id.free_column_list_layout);
        assertEquals(3, lines.getChildCount());

        rv.getChildAt(0).performClick();
        Intent web = shadowOf(zone.getActivity()).getNextStartedActivity();
        assertEquals(InnerWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").contains("/free_video/main/fs1"));
        rv.getChildAt(2).performClick();
        Intent column = shadowOf(zone.getActivity()).getNextStartedActivity();
        assertEquals(OperationFreeListActivty.class.getName(), column.getComponent().getClassName());
        assertEquals(32, column.getIntExtra("columnId", 0));

        // The guide comes only the first time.
        assertNull(show().getChildFragmentManager().findFragmentByTag("guide"));
    }

    @Test
    @Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
    public void theFreeAudioListLoadsDaysUntilTheTotalAndATapPlaysInTheMiniBar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationFreeListActivty.class).putExtra("columnId", 31);
        OperationFreeListActivty page = Robolectric.buildActivity(OperationFreeListActivty.class, intent).setup().get();
        AppHost.idle(500);
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        layout(rv);
        int first = rv.getAdapter().getItemCount();
        // Banner, then five days (today first) with their audio.
        assertEquals("今天", ((TextView) rv.getChildAt(1).findViewById(R.id.dateTextView)).getText().toString());
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadmore());
        AppHost.idle(500);
        layout(rv);
        int audios = 0;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            audios += rv.getAdapter().getItemViewType(i) == 2 ? 1 : 0;
        }
        assertEquals(12, audios);
        assertTrue(rv.getAdapter().getItemCount() > first);
        assertFalse(refresh.autoLoadmore());

        // A tap on an audio row plays it in the mini bar.
        View row = rv.getChildAt(2);
        String title = ((TextView) row.findViewById(R.id.newTitleTv)).getText().toString();
        row.performClick();
        AppHost.idle(300);
        MediaControllerCompat controller = WpsApp.getApplication().getSessionConnection().getMediaController();
        assertEquals(title, controller.getMetadata().getDescription().getTitle().toString());
        assertTrue(controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_NONE);
    }
}
