/*
 * Backend stand-in (test/dev only, not app code): what a route answers. The app's JSON shape is
 * {"code":1,"data":...} for success and {"code":N,"msg":"..."} otherwise.
 */
package com.norvavio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Response {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Any object (JsonElement, Map, bean) as a JSON body, status 200. */
    public static Response json(Object value) {
        return new Response(200, "application/json; charset=utf-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** {"code":1,"data":data} */
    public static Response ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return json(o);
    }

    /** {"code":1} */
    public static Response ok() {
        return ok(null);
    }

    /** {"code":code,"msg":msg}, status 200 (the app reads the code, not the HTTP status). */
    public static Response fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return json(o);
    }

    public static Response bytes(byte[] body, String contentType) {
        return new Response(200, contentType, body);
    }

    public static Response text(int status, String text) {
        return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
