package com.velberia.support.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.norvavio.backend.Backend;
import com.norvavio.backend.StatRoutes;
import com.velberia.support.stat.logic.event.EventSender;
import com.velberia.support.stat.logic.task.ExecutorPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The library stores events only after consent, sends them to the collect address and drops what was sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatAgentTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("excellentclass.backend", backend.baseUrl());
        StatAgent.init(StatConfig.newBuilder().setContext(RuntimeEnvironment.getApplication()).setAppKey("edu").build());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("excellentclass.backend");
    }

    @Test
    public void eventsAfterConsentAreSentOnceAndNothingAfterStop() throws Exception {
        StatAgent.onEvent(click("before_consent"));
        StatAgent.accept(CollectMode.HUGE);
        StatAgent.updateAccountId("u1");
        StatAgent.onEvent(click("edu_button_click"));
        sendAndWait();
        sendAndWait();
        List<JsonObject> events = named(StatRoutes.events(backend), "edu_button_click", "before_consent");
        assertEquals(1, events.size());
        assertEquals("edu_button_click", events.get(0).get("name").getAsString());
        assertEquals("u1", events.get(0).get("account_id").getAsString());
        assertEquals("home", events.get(0).getAsJsonObject("params").get("page").getAsString());

        StatAgent.stop();
        StatAgent.onEvent(click("after_stop"));
        sendAndWait();
        assertTrue(named(StatRoutes.events(backend), "after_stop").isEmpty());
    }

    private static EventParcel click(String name) {
        return EventParcel.newBuilder().eventName(name).eventParam("page", "home").build();
    }

    private static List<JsonObject> named(List<JsonObject> events, String... names) {
        java.util.ArrayList<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject e : events) {
            if (java.util.Arrays.asList(names).contains(e.get("name").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Lets the store thread finish, then sends as the app does on exit and waits for the send. */
    private static void sendAndWait() throws Exception {
        CountDownLatch stored = new CountDownLatch(1);
        ExecutorPool.execute(stored::countDown);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        StatAgent.onAppExit();
        EventSender.service.submit(() -> { }).get(20, TimeUnit.SECONDS);
    }
}
