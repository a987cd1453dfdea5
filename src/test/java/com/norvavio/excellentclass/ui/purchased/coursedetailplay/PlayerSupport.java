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

import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.DownloadManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioGlobal;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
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
     * A fresh process for each test: the process-wide singletons (downloads, local database, media
     * session connection, audio settings) start over, the device has free storage, and the media
     * session is connected as MainActivity's mini bar does at start, before any player screen opens.
     */
    public static void freshProcess() throws Exception {
        DownloadManage.getInstance().pauseAll();
        Field listeners = DownloadManage.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Set<?>) listeners.get(DownloadManage.getInstance())).clear();
        Field db = DBManage.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) {
            Field open = DBManage.class.getDeclaredField("db");
            open.setAccessible(true);
            ((android.database.sqlite.SQLiteDatabase) open.get(db.get(null))).close();
            db.set(null, null);
        }
        storage(500_000);
        Field session = MediaSessionConnection.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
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

    /** A new backend user, signed in on the device the way LoginActivity saves it. */
    public static User login(Backend backend) {
        User u = backend.newUser("学员");
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveString(app, "wps_id", u.wpsSid);
        SharedPreferencesUtil.saveString(app, "user_id", u.id);
        SharedPreferencesUtil.saveString(app, "loginToken", u.loginToken);
        SharedPreferencesUtil.saveString(app, "nickname", u.name);
        return u;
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
