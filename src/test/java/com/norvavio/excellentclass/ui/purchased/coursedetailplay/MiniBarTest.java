package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mini audio bar of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class MiniBarTest {
    private Backend backend;
    private MainActivity main;
    private AudioSnackBarView bar;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        PlayerSupport.freshProcess();
        User u = Accounts.signIn(backend, "学员");
        PlayerSupport.own(u, "1004");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private void openMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(1000);
        bar = main.findViewById(R.id.audio_player_small);
    }

    private void tap(int id) throws Exception {
        bar.findViewById(id).performClick();
        AppHost.idle(1500);
    }

    private String mediaId() {
        return PlayerSupport.controller().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    private int state() {
        return PlayerSupport.controller().getPlaybackState().getState();
    }

    @Test
    public void theBarFollowsThePlayingChapterAndItsButtonsControlIt() throws Exception {
        PlayerSupport.open("1004", "1004-2", null).finish();
        AppHost.idle(1000);
        openMain();
        assertTrue(bar.isShown() && bar.getChildAt(0).isShown());
        tap(R.id.iv_teacher_avatar);
        assertTrue(!bar.isHide());
        tap(R.id.ic_play_pause);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        tap(R.id.ic_play_pause);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        tap(R.id.ic_play_next);
        assertEquals("1004-3", mediaId());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        tap(R.id.iv_audio_close);
        assertTrue(state() != PlaybackStateCompat.STATE_PLAYING);
        assertEquals(View.GONE, bar.getChildAt(0).getVisibility());
        assertNull(DBManage.getInstance().getRecentWatchData().chapterId);
    }

    @Test
    public void theAvatarOpensThePlayerOfThePlayingChapter() throws Exception {
        PlayerSupport.open("1004", "1004-2", null).finish();
        AppHost.idle(1000);
        openMain();
        tap(R.id.iv_teacher_avatar);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(R.id.iv_teacher_avatar);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1004", started.getStringExtra("courseId"));
        assertEquals("1004-2", started.getStringExtra("chapterId"));
    }

    @Test
    public void theLastChapterOfAnEarlierRunShowsAndPlaysFromTheBar() throws Exception {
        DBManage.getInstance().updateRecentWatchMedia("1004", "1004-2", "李老师", "", "汇报型 PPT 速成",
                "第2讲 核心方法", 420_000, 2, "audio_course_type");
        openMain();
        assertTrue(bar.isShown() && bar.getChildAt(0).isShown());
        tap(R.id.iv_teacher_avatar);
        tap(R.id.ic_play_pause);
        assertEquals("1004-2", mediaId());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        assertTrue(backend.requestLog().contains("GET /files/media/1004-2.wav"));
    }
}
