/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served in that version.
 * Only the members the app calls exist.
 * A timeline of windows, each carrying the tag of its media source.
 */
package com.google.android.exoplayer2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();
    private final Object[] tags;

    public Timeline(Object... tags) {
        this.tags = tags;
    }

    public int getWindowCount() {
        return tags.length;
    }

    public boolean isEmpty() {
        return tags.length == 0;
    }

    public final Window getWindow(int windowIndex, Window window, boolean setTag) {
        window.tag = setTag ? tags[windowIndex] : null;
        return window;
    }

    public static final class Window {
        public Object tag;
    }
}
