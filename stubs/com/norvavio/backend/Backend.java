/*
 * Backend stand-in (test/dev only, not app code): a small HTTP server on the loopback interface
 * that answers the app's API. Requests are routed by path only (the app names many hosts for one
 * API). Answers are computed from the request, the data files in data/ beside this class, and the
 * state this instance keeps in memory (users, sessions, purchases, ...). Each area registers its
 * paths in a <Area>Routes class; see README-routes.txt. The app is pointed here by the system
 * property excellentclass.backend (see com.zhy.http.okhttp.OkHttpUtils.rewriteUrl).
 */
package com.norvavio.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public final class Backend {
    /** Where the data files are: on the class path, else in the source tree (run from /work/main). */
    private static final String DATA_RESOURCE = "/com/norvavio/backend/data/";
    private static final String DATA_DIR = "stubs/com/norvavio/backend/data/";

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixRoutes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> dataCache = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, User> usersByKey = new ConcurrentHashMap<>();
    private final Map<String, Object> state = new ConcurrentHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger nextUserId = new AtomicInteger(100001);
    private HttpServer server;
    private ExecutorService executor;

    public Backend() {
        // ---- Route classes: one line per area. ----
        FileRoutes.register(this);
        StartRoutes.register(this);
        StatRoutes.register(this);
        SearchRoutes.register(this);
        CourseRoutes.register(this);
        PlaybackRoutes.register(this);
        UserRoutes.register(this);
        DetailRoutes.register(this);
    }

    /** Starts a backend on 127.0.0.1:port (0 = any free port). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.listen(port);
        return b;
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** e.g. http://127.0.0.1:8765 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    // ------------------------------------------------------------------ routes

    /** Answers requests whose path is exactly path (e.g. "/API_V2/app/update"). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Answers requests whose path starts with prefix (e.g. "/files/"), when no exact route matches. */
    public void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    /** "METHOD /path" of every request served so far, in order. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    private Route find(String path) {
        Route r = routes.get(path);
        if (r != null) {
            return r;
        }
        String best = null;
        for (String prefix : prefixRoutes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixRoutes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            requestLog.add(ex.getRequestMethod() + " " + path);
            Map<String, String> headers = new TreeMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), String.join(", ", e.getValue()));
            }
            Request request = new Request(this, ex.getRequestMethod(), path,
                    ex.getRequestURI().getRawQuery(), headers, readAll(ex.getRequestBody()));
            Route route = find(path);
            Response response;
            if (route == null) {
                System.err.println("[backend] no route for " + ex.getRequestMethod() + " " + path);
                response = new Response(404, "application/json; charset=utf-8",
                        ("{\"code\":404,\"msg\":\"no route for " + path + "\"}").getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    response = route.handle(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = Response.text(500, String.valueOf(e));
                }
            }
            for (Map.Entry<String, String> h : response.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            if (response.contentType != null) {
                ex.getResponseHeaders().set("Content-Type", response.contentType);
            }
            byte[] body = response.body == null ? new byte[0] : response.body;
            ex.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ data files

    /** The raw bytes of data/<relPath> (class path first, then the source tree), or null. */
    public byte[] dataBytes(String relPath) {
        if (relPath.contains("..")) {
            return null;
        }
        try (InputStream in = Backend.class.getResourceAsStream(DATA_RESOURCE + relPath)) {
            if (in != null) {
                return readAll(in);
            }
        } catch (IOException ignored) {
            // fall through to the source tree
        }
        File f = new File(DATA_DIR + relPath);
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** data/<area>.json as a fresh copy the caller may change; an empty object when missing. */
    public JsonObject data(String area) {
        JsonObject o = dataCache.computeIfAbsent(area, a -> {
            byte[] b = dataBytes(a + ".json");
            return b == null ? new JsonObject()
                    : JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
        });
        return o.deepCopy();
    }

    // ------------------------------------------------------------------ served files

    /** Serves bytes made at run time under /files/<name>. */
    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /** Bytes of /files/<name>: a put file, else data/files/<name>; null when neither exists. */
    public byte[] file(String name) {
        byte[] b = files.get(name);
        return b != null ? b : dataBytes("files/" + name);
    }

    /** The URL of /files/<name> on this backend. */
    public String fileUrl(String name) {
        return baseUrl() + "/files/" + name;
    }

    // ------------------------------------------------------------------ users and state

    /** A new user with a fresh id, signed in (see startSession). */
    public User newUser(String name) {
        User u = new User(String.valueOf(nextUserId.getAndIncrement()), name);
        usersByKey.put("id:" + u.id, u);
        startSession(u);
        return u;
    }

    /** Gives the user a fresh wpsSid and loginToken; the old ones stop identifying it. */
    public void startSession(User u) {
        endSession(u);
        u.wpsSid = "sid" + UUID.randomUUID().toString().replace("-", "");
        u.loginToken = UUID.randomUUID().toString().replace("-", "");
        usersByKey.put(u.wpsSid, u);
        usersByKey.put(u.loginToken, u);
    }

    /** Signs the user out: its wpsSid and loginToken no longer identify it. */
    public void endSession(User u) {
        if (u.wpsSid != null) {
            usersByKey.remove(u.wpsSid, u);
        }
        if (u.loginToken != null) {
            usersByKey.remove(u.loginToken, u);
        }
    }

    /** The signed-in user whose wpsSid or loginToken is key, or null. */
    public User findUser(String key) {
        if (key == null || key.isEmpty() || key.startsWith("id:")) {
            return null;
        }
        return usersByKey.get(key);
    }

    /** The user with this id, signed in or not, or null. */
    public User userById(String id) {
        return id == null ? null : usersByKey.get("id:" + id);
    }

    /** Backend-wide state under key (e.g. "orders"), made by init on first use. */
    @SuppressWarnings("unchecked")
    public <T> T state(String key, Supplier<T> init) {
        return (T) state.computeIfAbsent(key, k -> init.get());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Backend b = start(port);
        System.out.println(b.baseUrl());
    }
}
