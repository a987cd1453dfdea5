/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here. Only the
 * members the app calls exist.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
