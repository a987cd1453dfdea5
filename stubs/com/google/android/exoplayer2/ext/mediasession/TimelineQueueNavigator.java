/*
 * Stand-in for ExoPlayer 2.9's media session extension (com.google.android.exoplayer2.ext.mediasession),
 * which is not served for android.support. Only the members the app calls exist.
 * Publishes the player's timeline as the session queue, one item per window, described by
 * getMediaDescription().
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {
    private final MediaSessionCompat mediaSession;

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    @Override
    public long getSupportedQueueNavigatorActions(Player player) {
        return player.getCurrentTimeline().getWindowCount() > 1 ? PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM : 0;
    }

    @Override
    public void onTimelineChanged(Player player) {
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        for (int i = 0; i < player.getCurrentTimeline().getWindowCount(); i++) {
            MediaDescriptionCompat description = getMediaDescription(player, i);
            if (description != null) {
                queue.add(new MediaSessionCompat.QueueItem(description, i));
            }
        }
        mediaSession.setQueue(queue);
    }

    @Override
    public void onCurrentWindowIndexChanged(Player player) {
    }

    @Override
    public long getActiveQueueItemId(Player player) {
        return player.getCurrentTimeline().isEmpty() ? MediaSessionCompat.QueueItem.UNKNOWN_ID : player.getCurrentWindowIndex();
    }

    @Override
    public void onSkipToPrevious(Player player) {
        seekToWindow(player, player.getCurrentWindowIndex() - 1);
    }

    @Override
    public void onSkipToQueueItem(Player player, long id) {
        seekToWindow(player, (int) id);
    }

    @Override
    public void onSkipToNext(Player player) {
        seekToWindow(player, player.getCurrentWindowIndex() + 1);
    }

    /** The stand-in's timelines hold one window, so only the current window can be sought. */
    private void seekToWindow(Player player, int windowIndex) {
        if (windowIndex == player.getCurrentWindowIndex()) {
            player.seekTo(0);
        }
    }

    @Override
    public String[] getCommands() {
        return null;
    }

    @Override
    public void onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
    }
}
