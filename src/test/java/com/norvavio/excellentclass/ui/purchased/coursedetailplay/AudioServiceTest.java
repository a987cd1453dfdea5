package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.PlaybackRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.dialog.AudioOperationDialog;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The audio service behind the player: learn progress, the recent row, the notification, the next chapter, the timer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class AudioServiceTest {
    private Backend backend;
    private User user;
    private CourseDetailPlayActivity player;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        PlayerSupport.freshProcess();
        user = Accounts.signIn(backend, "学员");
        PlayerSupport.own(user, "1004");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private void open(String chapterId) throws Exception {
        player = PlayerSupport.open("1004", chapterId, null);
        AppHost.idle(1000);
    }

    private String mediaId() {
        return PlayerSupport.controller().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    private int state() {
        return PlayerSupport.controller().getPlaybackState().getState();
    }

    /** Drags the player's seek bar to the position (ms). */
    private void seekTo(int ms) throws Exception {
        SeekBar bar = player.findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(ms);
        l.onStopTrackingTouch(bar);
        AppHost.idle(300);
    }

    private AudioOperationDialog timerDialog() throws Exception {
        player.findViewById(R.id.btn_time_terminal).performClick();
        AppHost.idle(200);
        return (AudioOperationDialog) player.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentByTag("audio_timer_task");
    }

    @Test
    public void learnProgressReachesTheServerAndTheRecentRow() throws Exception {
        open("1004-2");
        AppHost.idle(13_500);
        JsonObject record = PlaybackRoutes.learnRecord(user, "1004-2");
        assertNotNull(record);
        assertEquals(12, record.get("learnSeconds").getAsInt());
        assertEquals("1004-2", DBManage.getInstance().getRecentWatchData().chapterId);
        player.findViewById(R.id.iv_play).performClick();
        AppHost.idle(500);
        assertTrue(PlaybackRoutes.learnRecord(user, "1004-2").get("seconds").getAsInt() >= 13);
    }

    @Test
    public void theNotificationShowsTheChapterAndItsNextButtonMovesOn() throws Exception {
        open("1004-2");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("汇报型 PPT 速成", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("第2讲 核心方法", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("下一节", n.actions[2].title.toString());
        n.actions[2].actionIntent.send();
        AppHost.idle(1500);
        assertEquals("1004-3", mediaId());
        assertEquals("第3讲 案例实操", ((TextView) player.findViewById(R.id.tv_chapter_title)).getText().toString());
    }

    @Test
    public void theNextChapterFollowsWhenOneEnds() throws Exception {
        open("1004-2");
        seekTo(419_000);
        AppHost.idle(2000);
        assertEquals(1, PlaybackRoutes.learnRecord(user, "1004-2").get("isFinished").getAsInt());
        assertEquals("1004-3", mediaId());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        assertEquals("第3讲 案例实操", ((TextView) player.findViewById(R.id.tv_chapter_title)).getText().toString());
    }

    @Test
    public void stopAfterTheCurrentChapterEndsThere() throws Exception {
        open("1004-2");
        timerDialog().getDialog().findViewById(R.id.terminal_current_stop).performClick();
        seekTo(419_000);
        AppHost.idle(2000);
        assertEquals("1004-2", mediaId());
        assertTrue(state() != PlaybackStateCompat.STATE_PLAYING);
        assertTrue(backend.requestLog().stream().noneMatch(r -> r.contains("1004-3")));
    }

    @Test
    public void theSleepTimerCountsDownAndPauses() throws Exception {
        open("1004-2");
        timerDialog().getDialog().findViewById(R.id.terminal_10_min_after).performClick();
        AppHost.idle(1500);
        TextView label = player.findViewById(R.id.btn_time_terminal);
        assertTrue(label.getText().toString().startsWith("09:5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        seekTo(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        AppHost.idle(300);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        assertEquals("定时", label.getText().toString());
    }

    @Test
    public void progressLeftUnsentIsSentWhenTheServiceStartsAndPlayingStartsThere() throws Exception {
        DBManage.getInstance().updateLatestMediaProgress("1004", "1004-3", 95_000, 30, "audio_course_type");
        Robolectric.buildService(AudioService.class).create();
        AppHost.idle(1000);
        JsonObject record = PlaybackRoutes.learnRecord(user, "1004-3");
        assertEquals(95, record.get("seconds").getAsInt());
        assertEquals(30, record.get("learnSeconds").getAsInt());
        try (Cursor left = DBManage.getInstance().getAllLatestMedia()) {
            assertEquals(0, left.getCount());
        }
        open("1004-3");
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        assertTrue(PlayerSupport.controller().getPlaybackState().getPosition() >= 95_000);
    }

    @Test
    public void switchingChaptersWhilePlayingSendsThePositionUnderTheChapterLeft() throws Exception {
        open("1004-2");
        AppHost.idle(5000);
        player.findViewById(R.id.iv_next).performClick();
        AppHost.idle(1500);
        assertEquals("1004-3", mediaId());
        assertTrue(PlaybackRoutes.learnRecord(user, "1004-2").get("seconds").getAsInt() >= 4);
        try (Cursor left = DBManage.getInstance().getAllLatestMedia()) {
            while (left.moveToNext()) {
                assertTrue(!"1004-2".equals(left.getString(left.getColumnIndex("chapterId"))));
            }
        }
    }
}
