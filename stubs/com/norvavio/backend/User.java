/*
 * Backend stand-in (test/dev only, not app code): a signed-in user. Each area keeps its own state
 * for the user under a key of its own in data (see get()).
 */
package com.norvavio.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class User {
    public final String id;
    /** The current session's keys (set by Backend.newUser / startSession). */
    public volatile String wpsSid;
    public volatile String loginToken;
    public volatile String name;
    public volatile String pic;
    /** Per-area state of this user, e.g. data.get("purchases"). */
    public final Map<String, Object> data = new ConcurrentHashMap<>();

    User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The state under key, made by init on first use. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Supplier<T> init) {
        return (T) data.computeIfAbsent(key, k -> init.get());
    }
}
