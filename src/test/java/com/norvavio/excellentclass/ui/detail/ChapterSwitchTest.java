package com.norvavio.excellentclass.ui.detail;

import static com.norvavio.excellentclass.ui.detail.DetailSupport.open;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.text;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.toast;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.PlaybackRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.widget.SpecialVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Switching chapters from the catalog, the title and prev/next; what a chapter may play. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class ChapterSwitchTest {
    private Backend backend;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        DetailSupport.freshProcess();
        user = Accounts.signIn(backend, "学员");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static void clickRow(NewCourseDetailActivity a, int index) throws Exception {
        RecyclerView list = a.findViewById(R.id.course_list_recycler_view);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        AppHost.idle(600);
    }

    @Test
    public void theTitlePlaysTheTrialVideoChapterInTheVideoPlayer() throws Exception {
        NewCourseDetailActivity a = open("1001");
        SpecialVideoPlayer player = a.findViewById(R.id.video_player);
        assertEquals(SpecialVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        a.findViewById(R.id.title_content).performClick();
        until(() -> player.getCurrentState() == SpecialVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(SpecialVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertNull(text(a.findViewById(R.id.container_media), "免费试看"));
    }

    @Test
    public void aBoughtVideoChapterPlayedToItsEndIsReportedFinished() throws Exception {
        DetailSupport.buyWithCoins(backend, user, "1001");
        NewCourseDetailActivity a = open("1001");
        SpecialVideoPlayer player = a.findViewById(R.id.video_player);
        a.findViewById(R.id.title_content).performClick();
        until(() -> player.getCurrentState() == SpecialVideoPlayer.CURRENT_STATE_PLAYING);
        AppHost.idle(3000);
        player.getStartButton().performClick();
        AppHost.idle(500);
        // paused, the user drags the progress bar to the end: playback goes on there and completes
        SeekBar progress = player.findViewById(R.id.progress);
        progress.setProgress(progress.getMax());
        player.onStopTrackingTouch(progress);
        AppHost.idle(1000);
        assertEquals(1, PlaybackRoutes.learnRecord(user, "1001-1").get("isFinished").getAsInt());
        assertEquals(0, DBManage.getInstance().loadChapterProgress("1001", "1001-1").playLength);
    }

    @Test
    public void aLockedChapterShowsTheBuyTipAndGetsNoMedia() throws Exception {
        NewCourseDetailActivity a = open("1001");
        clickRow(a, 1);
        View cover = a.findViewById(R.id.container_media);
        assertNotNull(text(cover, "购买课程即可学习完整版"));
        assertNotNull(text(cover, "¥49 立即购买"));
        assertTrue(((SpecialVideoPlayer) a.findViewById(R.id.video_player)).getCurrentState() != SpecialVideoPlayer.CURRENT_STATE_PLAYING);
    }

    @Test
    public void anAudioChapterPlaysThroughTheMediaSessionAndNextGoesOn() throws Exception {
        NewCourseDetailActivity a = open("1004");
        a.findViewById(R.id.title_content).performClick();
        MediaControllerCompat session = WpsApp.getApplication().getSessionConnection().getMediaController();
        until(() -> session.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());
        a.findViewById(R.id.iv_pre).performClick();
        assertEquals("当前已是第一节", toast("当前已是第一节"));
        a.findViewById(R.id.iv_next).performClick();
        AppHost.idle(200);
        assertNotNull(text(a.findViewById(R.id.container_media), "购买课程即可学习完整版"));
    }
}
