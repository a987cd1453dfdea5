/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here. Only the
 * members the app calls exist.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    /** @param progress 0..100 of the duration; positions in milliseconds */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
