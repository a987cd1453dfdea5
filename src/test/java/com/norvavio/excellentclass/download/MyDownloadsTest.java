package com.norvavio.excellentclass.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.MyDownloadsVideoActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.SessionRouting;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.fragment.DownloadFinishFragment;
import com.norvavio.excellentclass.download.fragment.DownloadingFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.PlayerSupport;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.VideoPlaybackTest;
import com.norvavio.excellentclass.util.Const;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** My downloads: the finished and running tabs, a course's downloaded chapters, playing and deleting them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class, SessionRouting.Controls.class})
public class MyDownloadsTest {
    private static final String EXCEL = "Excel 函数从入门到精通";
    private Backend backend;
    private DownloadServices.DownloadBinder binder;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        PlayerSupport.freshProcess();
        User u = Accounts.signIn(backend, "学员");
        PlayerSupport.own(u, "1001");
        PlayerSupport.own(u, "1004");
        PlayerSupport.network(ConnectivityManager.TYPE_WIFI, true);
        File[] left = new File(Const.DOWNLOAD_PATH).listFiles();
        for (File f : left == null ? new File[0] : left) {
            f.delete();
        }
        Application app = RuntimeEnvironment.getApplication();
        app.bindService(new Intent(app, DownloadServices.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (DownloadServices.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        AppHost.idle(100);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    /** Starts a chapter download through the download service, as the download buttons do. */
    private void download(String courseId, String courseName, String chapterId, String chapterTitle, int seconds, int mediaType) {
        binder.start(backend.fileUrl("media/" + chapterId + ".wav"), courseId, courseName, "", "", chapterId,
                chapterTitle, seconds * 1000, mediaType, Integer.parseInt(chapterId.substring(5)), "", 0, null);
    }

    private void downloadExcel() throws Exception {
        download("1001", EXCEL, "1001-1", "第1讲 课程导读", 360, 1);
        download("1001", EXCEL, "1001-2", "第2讲 核心方法", 420, 1);
        AppHost.idle(1500);
    }

    private static ListView list(View root) {
        ListView list = root.findViewById(R.id.list);
        shadowOf(list).populateItems();
        return list;
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private <T extends Fragment> T tab(MyDownloadsActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type);
    }

    private MyDownloadsVideoActivity openCourse(String courseId, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyDownloadsVideoActivity.class)
                .putExtra("title", title).putExtra("courseId", courseId);
        return Robolectric.buildActivity(MyDownloadsVideoActivity.class, i).setup().get();
    }

    @Test
    public void theFinishedTabListsEachCourseAndTheStorageText() throws Exception {
        downloadExcel();
        download("1004", "汇报型 PPT 速成", "1004-1", "第1讲 课程导读", 360, 2);
        AppHost.idle(1000);
        MyDownloadsActivity a = Robolectric.buildActivity(MyDownloadsActivity.class).setup().get();
        AppHost.idle(300);
        ListView courses = list(tab(a, DownloadFinishFragment.class).getView());
        assertEquals(2, courses.getCount());
        assertEquals(EXCEL, row(courses, 0, R.id.title));
        assertEquals("已下载 2 节", row(courses, 0, R.id.study_status));
        assertEquals("已下载 1 节", row(courses, 1, R.id.study_status));
        assertEquals("已下载 111.46KB，剩余可用 1.91GB", ((TextView) a.findViewById(R.id.store_size)).getText().toString());

        shadowOf(courses).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyDownloadsVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("courseId"));
        assertEquals(EXCEL, next.getStringExtra("title"));
    }

    @Test
    public void theDownloadingTabShowsPausedDownloadsAndAResumedOneShowsAsFinishedAtOnce() throws Exception {
        download("1001", EXCEL, "1001-1", "第1讲 课程导读", 360, 1);
        download("1001", EXCEL, "1001-2", "第2讲 核心方法", 420, 1);
        binder.pauseAll();
        AppHost.idle(500);
        MyDownloadsActivity a = Robolectric.buildActivity(MyDownloadsActivity.class).setup().get();
        AppHost.idle(300);
        assertEquals(0, list(tab(a, DownloadFinishFragment.class).getView()).getCount());
        TextView storage = a.findViewById(R.id.store_size);
        String before = storage.getText().toString();
        ListView running = list(tab(a, DownloadingFragment.class).getView());
        assertEquals(2, running.getCount());
        assertTrue(row(running, 1, R.id.study_status).startsWith("已暂停"));
        shadowOf(running).performItemClick(1);
        AppHost.idle(1500);
        running = list(tab(a, DownloadingFragment.class).getView());
        assertEquals(1, running.getCount());
        assertEquals("第1讲 课程导读", row(running, 0, R.id.title));
        assertTrue(DBManage.getInstance().isHaveDownloadFinishVideo("1001", "1001-2"));
        // the finished tab and the storage text follow without leaving the screen
        Accounts.waitFor(() -> !before.equals(storage.getText().toString()));
        ListView finished = list(tab(a, DownloadFinishFragment.class).getView());
        assertEquals(1, finished.getCount());
        assertEquals("已下载 1 节", row(finished, 0, R.id.study_status));
        assertFalse(before.equals(storage.getText().toString()));

        running.getOnItemLongClickListener().onItemLongClick(running, running.getChildAt(0), 0, 0);
        AppHost.idle(300);
        assertEquals(0, list(tab(a, DownloadingFragment.class).getView()).getCount());
        assertFalse(new File(DownloadManage.fileOf(backend.fileUrl("media/1001-1.wav")).getPath() + ".tmp").exists());
    }

    @Test
    public void aCoursesChaptersAreListedAndSelectAllDeletesThem() throws Exception {
        downloadExcel();
        MyDownloadsVideoActivity a = openCourse("1001", EXCEL);
        ListView chapters = list(a.getWindow().getDecorView());
        assertEquals(2, chapters.getCount());
        assertEquals("第1讲 课程导读", row(chapters, 0, R.id.title));
        assertEquals("未学习", row(chapters, 0, R.id.study_status));
        a.findViewById(R.id.btn_edit).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.delete_area).getVisibility());
        a.findViewById(R.id.check_all).performClick();
        assertEquals("删除(2)", ((TextView) a.findViewById(R.id.delete)).getText().toString());
        a.findViewById(R.id.delete).performClick();
        AppHost.idle(300);
        assertTrue(DBManage.getInstance().getDownloadFinishVideos("1001").isEmpty());
        assertFalse(DownloadManage.fileOf(backend.fileUrl("media/1001-1.wav")).exists());
        assertFalse(DownloadManage.fileOf(backend.fileUrl("media/1001-2.wav")).exists());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_item_area).getVisibility());
    }

    @Test
    public void aDownloadedChapterPlaysFromItsFileOffline() throws Exception {
        downloadExcel();
        MyDownloadsVideoActivity a = openCourse("1001", EXCEL);
        ListView chapters = list(a.getWindow().getDecorView());
        chapters.getChildAt(1).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1001-2", play.getStringExtra("chapterId"));

        PlayerSupport.network(ConnectivityManager.TYPE_WIFI, false);
        CourseDetailPlayActivity player = Robolectric.buildActivity(CourseDetailPlayActivity.class, play).setup().get();
        AppHost.idle(1500);
        GSYBaseVideoPlayer video = VideoPlaybackTest.video(player.getWindow().getDecorView());
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, video.getCurrentState());
        assertEquals(420_000, video.getDuration());
        assertFalse(backend.requestLog().contains("GET /API_V2/course/chapter_detail"));
        assertEquals(1, backend.requestLog().stream().filter(r -> r.equals("GET /files/media/1001-2.wav")).count());
    }

    @Test
    public void aChapterWhoseFileIsGoneLeavesTheList() throws Exception {
        downloadExcel();
        DownloadManage.fileOf(backend.fileUrl("media/1001-1.wav")).delete();
        MyDownloadsVideoActivity a = openCourse("1001", EXCEL);
        list(a.getWindow().getDecorView()).getChildAt(0).performClick();
        AppHost.idle(100);
        assertEquals("该视频文件已经被删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(a.getWindow().getDecorView()).getCount());
        assertFalse(DBManage.getInstance().isHaveDownloadFinishVideo("1001", "1001-1"));
    }
}
