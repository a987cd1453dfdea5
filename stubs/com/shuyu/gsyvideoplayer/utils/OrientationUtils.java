/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here. Only the
 * members the app calls exist.
 * The stand-in's players have no fullscreen window, so there is no orientation to follow; it
 * only keeps whether following is enabled.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void resolveByClick() {
    }

    public int backToProtVideo() {
        return 0;
    }

    public void releaseListener() {
        enable = false;
    }
}
