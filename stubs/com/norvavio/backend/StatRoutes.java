/*
 * Backend stand-in (test/dev only, not app code): the analytics library's collect address.
 *   POST /  - a gzipped JSON page of events; each event is stored with the page's app key, account
 *             and device.
 *   GET  /  - the events stored so far, so a run can read back what it sent.
 */
package com.norvavio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public final class StatRoutes {
    private StatRoutes() {
    }

    public static void register(Backend b) {
        b.route("/", StatRoutes::collect);
    }

    /** Every event the collect address has stored, each with "app_key", "account_id" and "device" of its page. */
    public static List<JsonObject> events(Backend b) {
        return b.state("statEvents", CopyOnWriteArrayList::new);
    }

    static Response collect(Request r) {
        if (!"POST".equals(r.method)) {
            return Response.json(events(r.backend));
        }
        JsonObject page;
        try (Reader in = new InputStreamReader(body(r), StandardCharsets.UTF_8)) {
            page = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return Response.text(400, "bad page: " + e);
        }
        JsonArray events = page.getAsJsonArray("events");
        for (JsonElement e : events == null ? new JsonArray() : events) {
            JsonObject event = e.getAsJsonObject();
            event.add("app_key", page.get("app_key"));
            event.add("account_id", page.get("account_id"));
            event.add("device", page.get("device"));
            events(r.backend).add(event);
        }
        return Response.text(200, "ok");
    }

    private static java.io.InputStream body(Request r) throws IOException {
        ByteArrayInputStream raw = new ByteArrayInputStream(r.body());
        return "gzip".equalsIgnoreCase(r.header("Content-Encoding")) ? new GZIPInputStream(raw) : raw;
    }
}
