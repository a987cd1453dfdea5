package com.norvavio.excellentclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.media.MediaBrowserServiceCompat;

import com.bumptech.glide.Glide;
import com.norvavio.backend.Backend;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.DownloadServices;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioService;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Does the device's part for the tests and the start example: starts the backend stand-in, points the
 * app at it, binds the app's services as the system would, and follows the screens the app starts.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Backend start() throws Exception {
        freshProcess();
        Backend backend = Backend.start(0);
        System.setProperty("excellentclass.backend", backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        bind(app, AudioService.class, MediaBrowserServiceCompat.SERVICE_INTERFACE);
        bind(app, DownloadServices.class, null);
        return backend;
    }

    /**
     * Ends a test: lets the app's requests in flight answer and their callbacks run, shuts Glide's
     * loaders down, then stops the backend. What such a thread posted to the main looper later would
     * run in the next test's setup, before it has an application.
     */
    public static void stop(Backend backend) throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 100 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            idle(50);
        }
        Glide.tearDown();
        backend.stop();
    }

    /** Each test is a new process: the singletons an earlier test's app made (media session connection, local database) start over. */
    private static void freshProcess() throws Exception {
        Field session = MediaSessionConnection.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        Field db = DBManage.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) {
            Field open = DBManage.class.getDeclaredField("db");
            open.setAccessible(true);
            ((SQLiteDatabase) open.get(db.get(null))).close();
            db.set(null, null);
        }
    }

    private static void bind(Application app, Class<? extends Service> type, String action) {
        Intent intent = new Intent(action).setClass(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        // per intent: the single default binding would hand every service's binder to every bindService
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    /** Lets the main looper and the network run for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Follows the activities that the app starts from {@code top} until one of class {@code target} is on top. */
    public static Activity follow(Activity top, Class<? extends Activity> target) throws Exception {
        for (int step = 0; step < 400 && !target.isInstance(top); step++) {
            idle(50);
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        return top;
    }
}
