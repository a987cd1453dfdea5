package com.velberia.support.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.google.gson.JsonObject;
import com.norvavio.backend.Backend;
import com.norvavio.backend.StatRoutes;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.KsoStatic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The library's rules: consent, pages of 80, keeping what the server did not take, and the collect modes. */
@RunWith(RobolectricTestRunner.class)
public class StatAgentTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StatRun.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    @Test
    public void nothingIsStoredBeforeConsentAndNothingStoredOrSentAfterStop() throws Exception {
        KsoStatic.onEvent(click("before_init"));
        WpsApp.getApplication().init();
        KsoStatic.onEvent(click("before_consent"));
        StatRun.stored();
        assertTrue(StatRun.rows().isEmpty());

        WpsApp.getApplication().initProtocolData();
        KsoStatic.onEvent(click("kept"));
        StatRun.stored();
        assertEquals(1, StatRun.rows().size());
        StatAgent.stop();
        KsoStatic.onEvent(click("after_stop"));
        StatRun.sendNow();
        assertEquals(1, StatRun.rows().size());
        assertTrue(StatRoutes.events(backend).isEmpty());
    }

    @Test
    public void eventsGoInPagesOfEightyInTheOrderTheyCame() throws Exception {
        WpsApp.getApplication().initProtocolData();
        for (int i = 0; i < 81; i++) {
            KsoStatic.onEvent(click("e" + i));
        }
        StatRun.sendNow();
        assertEquals(2, backend.requestLog().stream().filter("POST /"::equals).count());
        List<JsonObject> events = StatRoutes.events(backend);
        assertEquals(81, events.size());
        for (int i = 0; i < 81; i++) {
            assertEquals("e" + i, events.get(i).get("name").getAsString());
        }
        assertTrue(StatRun.rows().isEmpty());
    }

    @Test
    public void aPageTheServerDidNotTakeStaysStoredAndGoesNextTime() throws Exception {
        WpsApp.getApplication().initProtocolData();
        KsoStatic.onEvent(click("offline"));
        backend.stop();
        StatRun.sendNow();
        assertEquals(1, StatRun.rows().size());

        backend = Backend.start(0);
        System.setProperty("excellentclass.backend", backend.baseUrl());
        StatRun.sendNow();
        assertEquals(1, StatRun.received(backend, "offline").size());
        assertTrue(StatRun.rows().isEmpty());
    }

    @Test
    public void tinyModeLeavesCarrierAndAndroidIdOut() throws Exception {
        WpsApp app = WpsApp.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        app.initProtocolData();
        KsoStatic.onEvent(click("huge"));
        StatRun.sendNow();
        StatAgent.updateCollectMode(CollectMode.TINY, false);
        KsoStatic.onEvent(click("tiny"));
        StatRun.sendNow();
        JsonObject huge = StatRun.received(backend, "huge").get(0).getAsJsonObject("device");
        JsonObject tiny = StatRun.received(backend, "tiny").get(0).getAsJsonObject("device");
        assertEquals("a1b2", huge.get("android_id").getAsString());
        assertTrue(huge.has("carrier"));
        assertFalse(tiny.has("android_id") || tiny.has("carrier"));
    }

    private static EventParcel click(String name) {
        return EventParcel.newBuilder().eventName(name).eventParam("page", "home").build();
    }
}
