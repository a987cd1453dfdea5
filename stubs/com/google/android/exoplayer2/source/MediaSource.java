/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served in that version.
 * Only the members the app calls exist.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    Uri getUri();

    Object getTag();

    DataSource.Factory getDataSourceFactory();
}
