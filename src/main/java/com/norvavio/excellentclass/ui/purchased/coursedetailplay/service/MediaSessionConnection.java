/*
 * Keeps one process-wide link between the UI and a media browser service, and passes its playback
 * updates on to registered listeners. Building the single instance starts the connection at once.
 * When the connection succeeds, a controller is made from the session token and a controller
 * callback is attached. That callback passes each playback-state and metadata change to every
 * registered IControllerCallback, swapping a null value for the empty constants below. Connection
 * status is published through the isConnected LiveData, so callers should watch it before relying
 * on getMediaController, which stays null until connection.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.arch.lifecycle.MutableLiveData;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norvavio.excellentclass.performance.ExCrashHandler;

import java.util.HashSet;

public class MediaSessionConnection {

    private static MediaSessionConnection instance;
    /**
     * Sent to listeners in place of a null playback state, so listeners never get null and read
     * the state as STATE_NONE at position 0.
     */
    public static final PlaybackStateCompat EMPTY_PLAYBACK_STATE =
            new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_NONE, 0, 0)
                    .build();
    /**
     * Sent to listeners in place of null metadata: an empty media id and a zero duration.
     */
    public static final MediaMetadataCompat NOTHING_PLAYING =
            new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
                    .build();
    private Context context;
    private MutableLiveData<Boolean> isConnected = new MutableLiveData<>();
    private final MediaBrowserConnectionCallback mediaBrowserConnectionCallback;
    private final MediaBrowserCompat mediaBrowser;
    /**
     * Null until onConnected runs, and stays null if building the controller throws.
     */
    private MediaControllerCompat mediaController;
    /**
     * A set, so registering the same listener twice delivers each event to it only once.
     */
    private HashSet<IControllerCallback> controllerCallbacks =
            new HashSet<>();

    /**
     * Connecting here means the browser starts to bind as soon as the singleton is first built.
     */
    private MediaSessionConnection(Context context, ComponentName serviceComponent) {
        this.context = context;
        mediaBrowserConnectionCallback = new MediaBrowserConnectionCallback();
        mediaBrowser = new MediaBrowserCompat(context, serviceComponent, mediaBrowserConnectionCallback, null);
        mediaBrowser.connect();
    }

    /**
     * Only the first call's context and component are used, and later arguments are ignored; the
     * second null check stops two threads that both passed the first check from each building a
     * connection.
     */
    public static MediaSessionConnection getInstance(Context context, ComponentName serviceComponent) {
        if (instance == null) {
            synchronized (MediaSessionConnection.class) {
                if (instance == null) {
                    instance = new MediaSessionConnection(context, serviceComponent);
                }
            }
        }
        return instance;
    }

    public MediaControllerCompat getMediaController() {
        return mediaController;
    }

    public MutableLiveData<Boolean> getIsConnected() {
        return isConnected;
    }

    /**
     * Returns false before connection or when there is no playback state; otherwise true only for
     * paused, playing or buffering, the states where a player is loaded.
     */
    public static boolean checkPrepared(MediaSessionConnection mediaSessionConnection) {
        if (mediaSessionConnection.getMediaController() == null) {
            return false;
        }
        if (mediaSessionConnection.getMediaController().getPlaybackState() == null) {
            return false;
        }
        int state = mediaSessionConnection.getMediaController().getPlaybackState().getState();
        return state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING;
    }

    public void registerCallback(IControllerCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null");
        }
        controllerCallbacks.add(callback);
    }

    public void unregisterCallback(IControllerCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null");
        }
        controllerCallbacks.remove(callback);
    }

    private class MediaControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
            super.onPlaybackStateChanged(playbackState);
            // Each listener gets the same object, or the shared EMPTY_PLAYBACK_STATE when the
            // session sent null.
            for (IControllerCallback callback : controllerCallbacks) {
                if (playbackState != null) {
                    callback.onPlaybackStateChanged(playbackState);
                } else {
                    callback.onPlaybackStateChanged(EMPTY_PLAYBACK_STATE);
                }
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            for (IControllerCallback callback : controllerCallbacks) {
                if (metadata != null) {
                    callback.onMediaMetadataChanged(metadata);
                } else {
                    callback.onMediaMetadataChanged(NOTHING_PLAYING);
                }
            }
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);
            System.out.println(extras.toString());
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            // A destroyed session is handled like a suspended connection, so observers of
            // isConnected see false.
            mediaBrowserConnectionCallback.onConnectionSuspended();
        }
    }

    private class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            super.onConnected();
            try {
                mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
                MediaControllerCallback callback = new MediaControllerCallback();
                mediaController.registerCallback(callback);
                // 初始化信息
                callback.onPlaybackStateChanged(mediaController.getPlaybackState());
                // postValue is used so the flag can be set from any thread; observers get it on
                // the main thread.
                isConnected.postValue(true);
            } catch (RemoteException e) {
                e.printStackTrace();
                ExCrashHandler.getInstance().handleStatistic(e);
            }
        }

        @Override
        public void onConnectionSuspended() {
            super.onConnectionSuspended();
            isConnected.postValue(false);
        }

        @Override
        public void onConnectionFailed() {
            super.onConnectionFailed();
            isConnected.postValue(false);
        }
    }

    public interface IControllerCallback {
        void onMediaMetadataChanged(MediaMetadataCompat metadata);

        void onPlaybackStateChanged(PlaybackStateCompat state);
    }

    public static boolean isPlayEnabled(long actions, int state) {

        // True if play is offered directly, or if play/pause is offered and playback is paused;
        // e.g. with only ACTION_PLAY_PAUSE, a paused state gives true and a playing state gives
        // false.
        return (actions & PlaybackStateCompat.ACTION_PLAY) != 0 || ((actions & PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0 && (state == PlaybackStateCompat.STATE_PAUSED));
    }

    /**
     * Buffering counts as playing, so the UI can show the pause control while data loads.
     */
    public static boolean isPlaying(int state) {
        return state == PlaybackStateCompat.STATE_BUFFERING
                || state == PlaybackStateCompat.STATE_PLAYING;
    }
}
