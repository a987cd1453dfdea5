package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.media.session.MediaControllerCompat;

import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.download.DownloadManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioGlobal;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Test helpers of the player and download tests: a signed-in user, a bought course, opening the player. */
public final class PlayerSupport {
    private PlayerSupport() {
    }

    /**
     * A fresh process for each test, beside what AppHost.start resets: the downloads and the audio
     * settings start over, the device has free storage, and the media session is connected as
     * MainActivity's mini bar does at start, before any player screen opens.
     */
    public static void freshProcess() throws Exception {
        DownloadManage.getInstance().pauseAll();
        Field listeners = DownloadManage.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Set<?>) listeners.get(DownloadManage.getInstance())).clear();
        storage(500_000);
        AudioGlobal.getInstance().setAudioSpeed(-1f);
        AudioGlobal.getInstance().setAudioAlarmTime(-2);
        MediaSessionConnection connection = WpsApp.getApplication().getSessionConnection();
        for (int i = 0; i < 40 && connection.getMediaController() == null; i++) {
            AppHost.idle(50);
        }
    }

    /** The device's network: wifi, mobile data, or none. */
    public static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Free blocks (4 KB each) on the device's external storage. */
    public static void storage(int freeBlocks) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, freeBlocks, freeBlocks);
    }

    /** The session's controller (connected by freshProcess). */
    public static MediaControllerCompat controller() {
        return WpsApp.getApplication().getSessionConnection().getMediaController();
    }


    /** Records the purchase of a course in the backend's purchase record (see README-routes.txt). */
    public static void own(User u, String courseId) {
        Map<String, Object> p = new ConcurrentHashMap<>();
        p.put("buyDate", System.currentTimeMillis());
        p.put("expireDate", 0L);
        p.put("orderId", "test-" + courseId);
        u.<Map<String, Map<String, Object>>>get("purchases", ConcurrentHashMap::new).put(courseId, p);
    }

    /** Opens the player the way the catalog rows do and returns it once it is up. */
    public static CourseDetailPlayActivity open(String courseId, String chapterId, Bundle extras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Utils.startToPlayerActivity(app, courseId, chapterId, extras);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CourseDetailPlayActivity.class, next).setup().get();
    }
}
