package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailPlayAudioBinding;
import com.norvavio.excellentclass.dialog.AudioOperationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The audio player screen: opening a chapter, the transport buttons, speed and timer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class AudioPlaybackTest {
    private Backend backend;
    private CourseDetailPlayActivity player;
    private User u;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        PlayerSupport.freshProcess();
        u = Accounts.signIn(backend, "学员");
        PlayerSupport.own(u, "1004");
        player = PlayerSupport.open("1004", "1004-2", null);
        AppHost.idle(1000);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private int state() {
        return PlayerSupport.controller().getPlaybackState().getState();
    }

    private String mediaId() {
        return PlayerSupport.controller().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void anAudioChapterOpensInTheAudioScreenAndPlays() throws Exception {
        Fragment shown = player.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof CourseDetailPlayAudioFragment);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        assertEquals("1004-2", mediaId());
        assertEquals("第2讲 核心方法", text(R.id.tv_chapter_title));
        assertEquals("07:00", text(R.id.tv_audio_time_end));
        assertTrue(backend.requestLog().contains("GET /files/media/1004-2.wav"));
        AppHost.idle(2000);
        assertTrue(((SeekBar) player.findViewById(R.id.seek_bar)).getProgress() >= 1000);
    }

    @Test
    public void theGiftButtonOpensTheGiftPageAndTheAskTheTeacherEntryShows() throws Exception {
        Fragment shown = player.getSupportFragmentManager().findFragmentById(R.id.container);
        FragmentCourseDetailPlayAudioBinding binding = DataBindingUtil.getBinding(shown.getView());
        assertEquals(View.VISIBLE, binding.ivAskQuestions.getVisibility());
        player.findViewById(R.id.btn_invite).performClick();
        Intent gift = shadowOf(player).getNextStartedActivity();
        assertEquals(InnerWebViewActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("https://site.example/invite?courseId=1004&chapterId=1004-2&wpsSid=" + u.wpsSid,
                gift.getStringExtra("web_url"));
    }

    @Test
    public void playButtonPausesAndPlaysAgain() throws Exception {
        player.findViewById(R.id.iv_play).performClick();
        AppHost.idle(200);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        Thread.sleep(1100); // the button takes one tap a second
        player.findViewById(R.id.iv_play).performClick();
        AppHost.idle(200);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
    }

    @Test
    public void draggingTheSeekBarSeeksThePlayer() throws Exception {
        SeekBar bar = player.findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        AppHost.idle(100);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        bar.setProgress(200_000);
        l.onStopTrackingTouch(bar);
        AppHost.idle(200);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        assertTrue(PlayerSupport.controller().getPlaybackState().getPosition() >= 200_000);
    }

    @Test
    public void nextAndPreviousSwitchTheChapter() throws Exception {
        player.findViewById(R.id.iv_next).performClick();
        AppHost.idle(1500);
        assertEquals("1004-3", mediaId());
        assertEquals("第3讲 案例实操", text(R.id.tv_chapter_title));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        player.findViewById(R.id.iv_pre).performClick();
        AppHost.idle(1500);
        assertEquals("1004-2", mediaId());
    }

    @Test
    public void theSpeedDialogSetsThePlayersSpeed() throws Exception {
        player.findViewById(R.id.btn_playback_speed).performClick();
        AppHost.idle(200);
        AudioOperationDialog dialog = (AudioOperationDialog) audioFragment().getChildFragmentManager()
                .findFragmentByTag("audio_switch_speed");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.media_speed_150x).performClick();
        AppHost.idle(200);
        assertEquals(1.5f, PlayerSupport.controller().getPlaybackState().getPlaybackSpeed(), 0.001);
        assertEquals("1.5x", text(R.id.btn_playback_speed));
    }

    private CourseDetailPlayAudioFragment audioFragment() {
        return (CourseDetailPlayAudioFragment) player.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
