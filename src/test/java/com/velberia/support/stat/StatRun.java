package com.velberia.support.stat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.norvavio.backend.Backend;
import com.norvavio.backend.StatRoutes;
import com.norvavio.excellentclass.AppHost;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.event.EventSender;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.logic.model.dao.EventGeneralDao;
import com.velberia.support.stat.logic.task.ExecutorPool;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Runs the analytics library's threads and timers for the tests and reads back what the collect address got. */
final class StatRun {
    private StatRun() {
    }

    /** Backend up; the library's config of an earlier test (same class loader) is forgotten, as in a new process. */
    static Backend start() throws Exception {
        FrequentAgent.mConf = null;
        return AppHost.start();
    }

    /** Waits until the store thread has done what was handed to it. */
    static void stored() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        ExecutorPool.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Waits until the send thread has done what was handed to it. */
    static void sent() throws Exception {
        EventSender.service.submit(() -> { }).get(20, TimeUnit.SECONDS);
    }

    /** Sends what is stored, as on app exit. */
    static void sendNow() throws Exception {
        stored();
        StatAgent.onAppExit();
        sent();
    }

    /** The screen goes to the background and stays there: 30 s later the library sends what it stored. */
    static void background(ActivityController<?> screen) throws Exception {
        screen.pause().stop();
        stored();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        sent();
    }

    static List<JsonObject> received(Backend backend, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : StatRoutes.events(backend)) {
            if (name.equals(e.get("name").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The general events still stored on the device. */
    static List<EventRecord> rows() {
        List<EventRecord> out = new ArrayList<>();
        for (List<EventRecord> l : EventGeneralDao.getInstance().getEventGeneralList(10000).values()) {
            out.addAll(l);
        }
        return out;
    }
}
