package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.PlaybackRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video player screen: playing a chapter, its progress on the server, the next chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class VideoPlaybackTest {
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

    /** The GSY player inside a screen. */
    public static GSYBaseVideoPlayer video(View root) {
        if (root instanceof GSYBaseVideoPlayer) {
            return (GSYBaseVideoPlayer) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GSYBaseVideoPlayer found = video(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private GSYBaseVideoPlayer video() {
        return video(player.getWindow().getDecorView());
    }

    @Test
    public void aVideoChapterOpensInTheVideoScreenAndPlays() throws Exception {
        player = PlayerSupport.open("1001", "1001-1", null);
        AppHost.idle(1500);
        assertTrue(player.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CourseDetailPlayVideoFragment);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, video().getCurrentState());
        assertEquals(360_000, video().getDuration());
        assertTrue(backend.requestLog().contains("GET /files/media/1001-1.wav"));
        assertTrue(video().getCurrentPositionWhenPlaying() > 0);
    }

    @Test
    public void pausingSendsTheProgressAndTheChapterStartsThereNextTime() throws Exception {
        player = PlayerSupport.open("1001", "1001-1", null);
        AppHost.idle(4000);
        video().getStartButton().performClick();
        AppHost.idle(500);
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, video().getCurrentState());
        JsonObject record = PlaybackRoutes.learnRecord(user, "1001-1");
        int seconds = record.get("seconds").getAsInt();
        assertTrue(seconds >= 3);

        player.finish();
        player = PlayerSupport.open("1001", "1001-1", null);
        AppHost.idle(1500);
        assertTrue(video().getCurrentPositionWhenPlaying() >= seconds * 1000);
    }

    @Test
    public void theEndOfAChapterIsReportedAndTheNextChapterFollows() throws Exception {
        PlayerSupport.own(user, "1001");
        player = PlayerSupport.open("1001", "1001-1", null);
        AppHost.idle(1500);
        SeekBar progress = player.findViewById(R.id.progress);
        progress.setProgress(progress.getMax() - 1);
        video().onStopTrackingTouch(progress);
        AppHost.idle(6000);
        assertEquals(1, PlaybackRoutes.learnRecord(user, "1001-1").get("isFinished").getAsInt());
        assertTrue(backend.requestLog().contains("GET /files/media/1001-2.wav"));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, video().getCurrentState());
        assertEquals(420_000, video().getDuration());
    }
}
