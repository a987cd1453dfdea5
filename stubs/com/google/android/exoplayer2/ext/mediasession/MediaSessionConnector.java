/*
 * Stand-in for ExoPlayer 2.9's media session extension (com.google.android.exoplayer2.ext.mediasession),
 * which is not served for android.support. Only the members the app calls exist.
 * It forwards the session's transport controls to the player, preparer and queue navigator, and
 * publishes the player's state (position, speed, actions) and the current media's metadata (from
 * the navigator's description of the current window, with the player's duration) to the session.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public final class MediaSessionConnector {
    private static final long BASE_ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;

    public interface CommandReceiver {
        String[] getCommands();

        void onCommand(Player player, String command, Bundle extras, ResultReceiver cb);
    }

    public interface PlaybackPreparer extends CommandReceiver {
        long getSupportedPrepareActions();

        void onPrepare();

        void onPrepareFromMediaId(String mediaId, Bundle extras);

        void onPrepareFromSearch(String query, Bundle extras);

        void onPrepareFromUri(Uri uri, Bundle extras);
    }

    public interface QueueNavigator extends CommandReceiver {
        long getSupportedQueueNavigatorActions(Player player);

        void onTimelineChanged(Player player);

        void onCurrentWindowIndexChanged(Player player);

        long getActiveQueueItemId(Player player);

        void onSkipToPrevious(Player player);

        void onSkipToQueueItem(Player player, long id);

        void onSkipToNext(Player player);
    }

    public interface CustomActionProvider {
    }

    private final MediaSessionCompat mediaSession;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
            invalidate();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            invalidate();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            invalidate();
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            invalidate();
        }
    };
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private QueueNavigator queueNavigator;
    private String metadataKey;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new SessionCallback(), new Handler(Looper.getMainLooper()));
    }

    public void setPlayer(Player player, PlaybackPreparer playbackPreparer, CustomActionProvider... customActionProviders) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        this.playbackPreparer = playbackPreparer;
        if (player != null) {
            player.addListener(playerListener);
        }
        invalidate();
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        invalidate();
    }

    private void invalidate() {
        updatePlaybackState();
        updateMetadata();
    }

    private void updatePlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            mediaSession.setPlaybackState(builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0).build());
            return;
        }
        int state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = PlaybackStateCompat.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateCompat.STATE_PAUSED;
                break;
            default:
                state = PlaybackStateCompat.STATE_NONE;
        }
        long actions = BASE_ACTIONS;
        if (playbackPreparer != null) {
            actions |= playbackPreparer.getSupportedPrepareActions();
        }
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
            builder.setActiveQueueItemId(queueNavigator.getActiveQueueItemId(player));
        }
        mediaSession.setPlaybackState(builder.setActions(actions)
                .setState(state, player.getCurrentPosition(), player.getPlaybackParameters().speed)
                .build());
    }

    private void updateMetadata() {
        MediaDescriptionCompat description = null;
        if (player != null && !player.getCurrentTimeline().isEmpty() && queueNavigator instanceof TimelineQueueNavigator) {
            description = ((TimelineQueueNavigator) queueNavigator).getMediaDescription(player, player.getCurrentWindowIndex());
        }
        long duration = player == null || player.getDuration() == C.TIME_UNSET ? -1 : player.getDuration();
        String key = description == null ? null : description.getMediaId() + "@" + duration;
        if (key == null ? metadataKey == null : key.equals(metadataKey)) {
            return;
        }
        metadataKey = key;
        if (description == null) {
            mediaSession.setMetadata(null);
            return;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        putText(builder, MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, description.getTitle());
        putText(builder, MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description.getSubtitle());
        putText(builder, MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description.getDescription());
        if (description.getIconBitmap() != null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, description.getIconBitmap());
        }
        if (description.getIconUri() != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, description.getIconUri().toString());
        }
        if (description.getMediaUri() != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, description.getMediaUri().toString());
        }
        Bundle extras = description.getExtras();
        if (extras != null) {
            for (String extraKey : extras.keySet()) {
                Object value = extras.get(extraKey);
                if (value instanceof CharSequence) {
                    builder.putString(extraKey, value.toString());
                } else if (value instanceof Long || value instanceof Integer) {
                    builder.putLong(extraKey, ((Number) value).longValue());
                }
            }
        }
        mediaSession.setMetadata(builder.build());
    }

    private static void putText(MediaMetadataCompat.Builder builder, String key, CharSequence text) {
        if (text != null) {
            builder.putString(key, text.toString());
        }
    }

    private class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player == null) return;
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                if (playbackPreparer != null) playbackPreparer.onPrepare();
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.setPlayWhenReady(true);
        }

        @Override
        public void onPause() {
            if (player != null) player.setPlayWhenReady(false);
        }

        @Override
        public void onStop() {
            if (player != null) player.stop(true);
        }

        @Override
        public void onSeekTo(long pos) {
            if (player != null) player.seekTo(pos);
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            prepare(false, () -> playbackPreparer.onPrepareFromMediaId(mediaId, extras));
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            prepare(true, () -> playbackPreparer.onPrepareFromMediaId(mediaId, extras));
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            prepare(true, () -> playbackPreparer.onPrepareFromUri(uri, extras));
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            prepare(true, () -> playbackPreparer.onPrepareFromSearch(query, extras));
        }

        private void prepare(boolean play, Runnable prepare) {
            if (player == null || playbackPreparer == null) return;
            player.stop(false);
            player.setPlayWhenReady(play);
            prepare.run();
        }

        @Override
        public void onSkipToNext() {
            if (queueNavigator != null) queueNavigator.onSkipToNext(player);
        }

        @Override
        public void onSkipToPrevious() {
            if (queueNavigator != null) queueNavigator.onSkipToPrevious(player);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (queueNavigator != null) queueNavigator.onSkipToQueueItem(player, id);
        }
    }
}
