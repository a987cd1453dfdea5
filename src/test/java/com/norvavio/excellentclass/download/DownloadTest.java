package com.norvavio.excellentclass.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.dialog.DownloadDialog;
import com.norvavio.excellentclass.dialog.MemoryUnavailableAlertDialog;
import com.norvavio.excellentclass.dialog.NoWifiDialog;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.PlayerSupport;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** Downloading chapters of a bought course: the detail page's download dialog and the player's chapter panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class DownloadTest {
    private Backend backend;
    private User user;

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

    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The detail page's download dialog of a course, its rows laid out. */
    private DownloadDialog openDownloadDialog(NewCourseDetailActivity detail) throws Exception {
        detail.findViewById(R.id.iv_download).performClick();
        AppHost.idle(800);
        DownloadDialog dialog = shown(detail, DownloadDialog.class);
        layOut(((CourseChapterListView) dialog.getDialog().findViewById(R.id.chapter_list)).mBinding.recyclerView);
        return dialog;
    }

    private static void layOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
    }

    private static View downloadButton(CourseChapterListView panel, int position) {
        return panel.mBinding.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_download);
    }

    private NewCourseDetailActivity openDetail(String courseId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewCourseDetailActivity.class).putExtra("courseId", courseId);
        NewCourseDetailActivity a = Robolectric.buildActivity(NewCourseDetailActivity.class, i).setup().get();
        AppHost.idle(1200);
        return a;
    }

    private void assertDownloaded(String chapterId) throws Exception {
        File file = DownloadManage.fileOf(backend.fileUrl("media/" + chapterId + ".wav"));
        assertTrue(file.exists());
        assertArrayEquals(backend.file("media/" + chapterId + ".wav"), Files.readAllBytes(file.toPath()));
        assertNotNull(DBManage.getInstance().getDownloadFinishVideoByVideoId(chapterId));
        assertNull(DBManage.getInstance().getDownLoadingVideoById(chapterId));
    }

    @Test
    public void aChapterDownloadsFromTheDetailPagesDownloadDialog() throws Exception {
        PlayerSupport.own(user, "1001");
        PlayerSupport.network(ConnectivityManager.TYPE_WIFI, true);
        NewCourseDetailActivity detail = openDetail("1001");
        DownloadDialog dialog = openDownloadDialog(detail);
        CourseChapterListView panel = dialog.getDialog().findViewById(R.id.chapter_list);
        assertEquals(6, panel.mBinding.recyclerView.getAdapter().getItemCount());
        downloadButton(panel, 1).performClick();
        AppHost.idle(1500);
        assertDownloaded("1001-2");
        assertEquals("Excel 函数从入门到精通", DBManage.getInstance().getDownloadFinishVideoByVideoId("1001-2").courseTitle);
        assertEquals("全部缓存", panel.mBinding.tvDownloadAll.getText().toString());
    }

    @Test
    public void offWifiTheDownloadWaitsForTheUsersYes() throws Exception {
        PlayerSupport.own(user, "1001");
        PlayerSupport.network(ConnectivityManager.TYPE_MOBILE, true);
        NewCourseDetailActivity detail = openDetail("1001");
        CourseChapterListView panel = openDownloadDialog(detail).getDialog().findViewById(R.id.chapter_list);
        downloadButton(panel, 0).performClick();
        AppHost.idle(500);
        NoWifiDialog ask = shown(detail, NoWifiDialog.class);
        assertNotNull(ask);
        assertNull(DBManage.getInstance().getDownLoadingVideoById("1001-1"));
        ask.getDialog().findViewById(R.id.confirm_button).performClick();
        AppHost.idle(1500);
        assertDownloaded("1001-1");
    }

    @Test
    public void withTooLittleFreeSpaceNothingDownloads() throws Exception {
        PlayerSupport.own(user, "1001");
        PlayerSupport.network(ConnectivityManager.TYPE_WIFI, true);
        PlayerSupport.storage(1000);
        NewCourseDetailActivity detail = openDetail("1001");
        CourseChapterListView panel = openDownloadDialog(detail).getDialog().findViewById(R.id.chapter_list);
        downloadButton(panel, 0).performClick();
        AppHost.idle(500);
        assertNotNull(shown(detail, MemoryUnavailableAlertDialog.class));
        assertTrue(DBManage.getInstance().getDownloadingList().isEmpty());
        assertTrue(DBManage.getInstance().getAllDownloadFinishVideos().isEmpty());
    }

    @Test
    public void cacheAllInThePlayersPanelCanBePausedAndResumes() throws Exception {
        PlayerSupport.own(user, "1004");
        PlayerSupport.network(ConnectivityManager.TYPE_WIFI, true);
        CourseDetailPlayActivity player = PlayerSupport.open("1004", "1004-1", null);
        AppHost.idle(1000);
        player.findViewById(R.id.btn_directory).performClick();
        CourseChapterListView panel = player.findViewById(R.id.chapter_list);
        TextView all = panel.mBinding.tvDownloadAll;
        assertEquals("全部缓存", all.getText().toString());
        all.performClick();
        assertEquals("全部暂停", all.getText().toString());
        all.performClick();
        AppHost.idle(800);
        int done = DBManage.getInstance().getAllDownloadFinishVideos().size();
        for (DownloadingBean row : DBManage.getInstance().getDownloadingList()) {
            assertEquals(3, row.status);
        }
        assertEquals(4, done + DBManage.getInstance().getDownloadingList().size());
        assertTrue(done < 4);

        all.performClick();
        AppHost.idle(3000);
        for (int i = 1; i <= 4; i++) {
            assertDownloaded("1004-" + i);
        }
        assertEquals("已缓存", all.getText().toString());
    }

    @Test
    public void theCurrentAudioChapterDownloadsAndThenPlaysFromItsFile() throws Exception {
        PlayerSupport.own(user, "1004");
        PlayerSupport.network(ConnectivityManager.TYPE_WIFI, true);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CourseDetailPlayActivity player = PlayerSupport.open("1004", "1004-2", null);
        AppHost.idle(1000);
        player.findViewById(R.id.btn_download).performClick();
        AppHost.idle(1500);
        assertDownloaded("1004-2");
        assertEquals("本节已下载", ((TextView) player.findViewById(R.id.tv_download_current)).getText().toString());

        player.findViewById(R.id.iv_next).performClick();
        AppHost.idle(1500);
        long mediaRequests = backend.requestLog().stream().filter(r -> r.equals("GET /files/media/1004-2.wav")).count();
        player.findViewById(R.id.iv_pre).performClick();
        AppHost.idle(1500);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, PlayerSupport.controller().getPlaybackState().getState());
        assertEquals(mediaRequests, backend.requestLog().stream().filter(r -> r.equals("GET /files/media/1004-2.wav")).count());
    }
}
