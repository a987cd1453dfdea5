package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.dialog.HintToBuyDialog;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chapter panel of the audio player, and what a locked chapter does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class ChapterPanelTest {
    private Backend backend;
    private User user;
    private CourseDetailPlayActivity player;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        PlayerSupport.freshProcess();
        user = Accounts.signIn(backend, "学员");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private Fragment screen() {
        return player.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private CourseChapterListView openPanel() throws Exception {
        player.findViewById(R.id.btn_directory).performClick();
        AppHost.idle(200);
        CourseChapterListView panel = player.findViewById(R.id.chapter_list);
        RecyclerView rows = panel.mBinding.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        return panel;
    }

    private View row(CourseChapterListView panel, int position) {
        return panel.mBinding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String mediaId() {
        return PlayerSupport.controller().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    private HintToBuyDialog hint() {
        for (Fragment f : screen().getChildFragmentManager().getFragments()) {
            if (f instanceof HintToBuyDialog) {
                return (HintToBuyDialog) f;
            }
        }
        return null;
    }

    @Test
    public void thePanelListsTheChaptersAndATapSwitchesToOne() throws Exception {
        PlayerSupport.own(user, "1004");
        player = PlayerSupport.open("1004", "1004-2", null);
        AppHost.idle(1000);
        CourseChapterListView panel = openPanel();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(4, panel.mBinding.recyclerView.getAdapter().getItemCount());
        assertEquals("全部缓存", panel.mBinding.tvDownloadAll.getText().toString());
        assertEquals("第4讲 进阶技巧", ((TextView) row(panel, 3).findViewById(R.id.tv_title)).getText().toString());
        row(panel, 3).performClick();
        AppHost.idle(1500);
        assertEquals("1004-4", mediaId());
        assertEquals("第4讲 进阶技巧", ((TextView) player.findViewById(R.id.tv_chapter_title)).getText().toString());

        player.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(player.isFinishing());
    }

    @Test
    public void aLockedChapterShowsTheBuyHintWhoseButtonOpensThePayDialog() throws Exception {
        player = PlayerSupport.open("1004", "1004-1", null);
        AppHost.idle(1000);
        assertEquals("1004-1", mediaId());
        CourseChapterListView panel = openPanel();
        row(panel, 1).performClick();
        AppHost.idle(300);
        HintToBuyDialog hint = hint();
        assertNotNull(hint);
        assertEquals("1004-1", mediaId());
        hint.getDialog().findViewById(R.id.iv_to_buy).performClick();
        AppHost.idle(1000);
        assertTrue(backend.requestLog().contains("GET /API_V2/app/pay_course_info"));
        boolean payShown = false;
        for (Fragment f : screen().getChildFragmentManager().getFragments()) {
            payShown |= f instanceof PayDialog;
        }
        assertTrue(payShown);
    }

    @Test
    public void afterTheCourseIsBoughtTheChapterReloadsUnlocked() throws Exception {
        player = PlayerSupport.open("1004", "1004-1", null);
        AppHost.idle(1000);
        PlayerSupport.own(user, "1004");
        player.sendBroadcast(new Intent("wps_buy_success"));
        AppHost.idle(1000);
        CourseChapterListView panel = openPanel();
        row(panel, 1).performClick();
        AppHost.idle(1500);
        assertEquals("1004-2", mediaId());
        assertEquals(null, hint());
    }
}
