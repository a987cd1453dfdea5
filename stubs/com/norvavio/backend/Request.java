/*
 * Backend stand-in (test/dev only, not app code): one request as a route sees it. Parameters come
 * from the query string, a form body, or the top-level fields of a JSON body, looked up in that order.
 */
package com.norvavio.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    /** Parameter and cookie names that identify the caller, in the order they are tried. */
    private static final String[] USER_KEYS = {"loginToken", "wpsSid", "wpsId", "wps_id", "wps_sid"};

    public final Backend backend;
    public final String method;
    public final String path;
    private final Map<String, String> headers; // lower-case names
    private final Map<String, String> params = new LinkedHashMap<>();
    private final byte[] body;
    private final JsonObject json;

    Request(Backend backend, String method, String path, String rawQuery,
            Map<String, String> headers, byte[] body) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        params.putAll(decodeForm(rawQuery));
        String type = header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        JsonObject parsed = null;
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, String> e : decodeForm(text).entrySet()) {
                params.putIfAbsent(e.getKey(), e.getValue());
            }
        } else if ((type != null && type.contains("json")) || text.trim().startsWith("{")) {
            try {
                parsed = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (RuntimeException notJson) {
                parsed = null;
            }
        }
        this.json = parsed;
    }

    /** The parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The JSON body as an object, or null when the body is not a JSON object. */
    public JsonObject json() {
        return json;
    }

    public byte[] body() {
        return body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String cookie(String name) {
        String all = header("Cookie");
        if (all == null) {
            return null;
        }
        for (String part : all.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                return part.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /** The signed-in caller (by loginToken / wpsSid / wpsId / wps_id params or wps_sid cookie), or null. */
    public User user() {
        for (String key : USER_KEYS) {
            User u = backend.findUser(param(key));
            if (u != null) {
                return u;
            }
        }
        return backend.findUser(cookie("wps_sid"));
    }

    static Map<String, String> decodeForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
