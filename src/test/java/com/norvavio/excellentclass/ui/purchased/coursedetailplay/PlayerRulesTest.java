package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.dialog.HintToBuyDialog;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.NoNetEmptyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The player's rules for an unknown chapter, no network, a chapter not bought and no login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class PlayerRulesTest {
    private Backend backend;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        PlayerSupport.freshProcess();
        user = Accounts.signIn(backend, "学员");
        PlayerSupport.network(ConnectivityManager.TYPE_WIFI, true);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static View downloadButton(CourseDetailPlayActivity player, int position) {
        player.findViewById(R.id.btn_directory).performClick();
        RecyclerView rows = ((CourseChapterListView) player.findViewById(R.id.chapter_list)).mBinding.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_download);
    }

    @Test
    public void anUnknownChapterOnlyTellsOfTheError() throws Exception {
        CourseDetailPlayActivity player = PlayerSupport.open("1004", "9999-9", null);
        AppHost.idle(1000);
        assertEquals("数据错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, player.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void offlineAChapterNotDownloadedShowsTheNoNetworkPageAndStopsTheAudio() throws Exception {
        PlayerSupport.own(user, "1004");
        PlayerSupport.open("1004", "1004-2", null);
        AppHost.idle(1000);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, PlayerSupport.controller().getPlaybackState().getState());
        PlayerSupport.network(ConnectivityManager.TYPE_WIFI, false);
        CourseDetailPlayActivity offline = PlayerSupport.open("1004", "1004-3", null);
        AppHost.idle(500);
        Fragment shown = offline.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof NoNetEmptyFragment);
        assertTrue(PlayerSupport.controller().getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING);
    }

    @Test
    public void aChapterOfACourseNotBoughtDoesNotDownload() throws Exception {
        CourseDetailPlayActivity player = PlayerSupport.open("1004", "1004-1", null);
        AppHost.idle(1000);
        downloadButton(player, 0).performClick();
        AppHost.idle(300);
        Fragment screen = player.getSupportFragmentManager().findFragmentById(R.id.container);
        boolean hint = false;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            hint |= f instanceof HintToBuyDialog;
        }
        assertTrue(hint);
        assertTrue(DBManage.getInstance().getDownloadingList().isEmpty());
    }

    @Test
    public void downloadingAsksForLoginFirst() throws Exception {
        PlayerSupport.own(user, "1004");
        CourseDetailPlayActivity player = PlayerSupport.open("1004", "1004-1", null);
        AppHost.idle(1000);
        Utils.removeLoginData();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        downloadButton(player, 1).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DBManage.getInstance().getDownloadingList().isEmpty());
    }
}
