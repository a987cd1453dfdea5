/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served in that version.
 * Only the members the app calls exist.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
