/*
 * Plays audio in the background through an ExoPlayer attached to a media session, so
 * notifications, media buttons and other controllers can drive playback. onCreate builds the
 * player, session, connector, preparer and broadcast receivers. A controller callback on the same
 * session reacts to each playback state change: it posts or removes the notification, moves the
 * service in or out of the foreground, requests or abandons audio focus, and registers the noisy
 * and stop receivers. Other receivers change playback speed, stop background playback, and forward
 * event broadcasts with the last audio info seen. onDestroy unregisters receivers and releases the
 * session and player.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.Strings;
import com.norvavio.excellentclass.bean.AudioInfoBean;
import com.norvavio.excellentclass.database.DBManage;

import java.util.List;

public class AudioService extends MediaBrowserServiceCompat {
    private static final String TAG = "AudioService";

    /**
     * 是否已经是前台服务，是：前台服务，否：后台服务
     */
    private boolean isForegroundService = false;
    // 播放通知 id
    private final int NOW_PLAYING_NOTIFICATION = 46144;
    /**
     * Created in onCreate, released in onDestroy, and its speed is changed by the operation
     * receiver.
     */
    private ExoPlayer exoPlayer;

    private AudioOperationReceiver operationReceiver;

    /**
     * Builds the playback notification from the session token each time the state or metadata
     * changes.
     */
    private NotificationBuilder notificationBuilder;
    private NotificationManagerCompat notificationManager;

    private MediaSessionCompat mediaSession;

    /**
     * 用于控制播放的控制器，绑定的是 {@link #mediaSession}
     */
    private MediaControllerCompat mediaController;

    private DefaultDataSourceFactory sourceFactory;

    private BecomingNoisyReceiver noisyReceiver;
    private StopBackgroundPlayingReceiver backgroundPlayingReceiver;

    /**
     * Playback preparer given to the connector; skipping next and previous from the queue
     * navigator is routed to it as well.
     */
    private ExcellentPlaybackPreparer preparer;

    private final MusicPlaying musicPlaying = new MusicPlaying();

    /**
     * Volatile because it is written from a broadcast and read later. It stays null until the
     * first playing broadcast arrives, and background events received before then are dropped.
     */
    private volatile AudioInfoBean audioInfoBean = null;

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every caller gets the same fixed root, so no client is refused a connection.
        return new BrowserRoot("@excellent_audio_service_root_id@", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        try {
            // Detaching defers the reply for this parent, and the catch keeps a failure here from
            // crashing the service.
            result.detach();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Adaptive track selection chooses tracks from the bandwidth meter's estimate.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        exoPlayer = ExoPlayerFactory.newSimpleInstance(
                this,
                new DefaultRenderersFactory(this),
                new DefaultTrackSelector(trackSelectionFactory),
                new DefaultLoadControl());

        // Tapping the session, for example from the notification, opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class),
                0
        );
        mediaSession = new MediaSessionCompat(this, "AudioService");
        // These flags make the session receive media button and transport control commands.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setSessionActivity(contentIntent);
        mediaSession.setActive(true);
        // Publishes the session to browser clients that connect to this service.
        setSessionToken(mediaSession.getSessionToken());

        notificationBuilder = new NotificationBuilder(this);
        notificationManager = NotificationManagerCompat.from(this);

        sourceFactory = new DefaultDataSourceFactory(
                this, Util.getUserAgent(this, "excellentclass.next"), null);

        // The player starts as soon as the preparer has media ready, without a separate play
        // command.
        exoPlayer.setPlayWhenReady(true);

        // A controller on the service's own session lets MyControllerCallback see every state and
        // metadata change and update notification and foreground state.
        mediaController = new MediaControllerCompat(this, mediaSession);
        mediaController.registerCallback(new MyControllerCallback());
        // The noisy and stop receivers are built here but registered only once playback or
        // buffering starts.
        noisyReceiver = new BecomingNoisyReceiver(this, mediaSession.getSessionToken());
        backgroundPlayingReceiver = new StopBackgroundPlayingReceiver(this);

        // Unlike the noisy and stop receivers, this one is registered for the whole life of the
        // service.
        operationReceiver = new AudioOperationReceiver(this);
        operationReceiver.register();

        // media session connector
        MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);
        DefaultDataSourceFactory sourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "excellentclass"), null);

        // The preparer gets the local factory just above, whose user agent differs from the
        // field's.
        preparer = new ExcellentPlaybackPreparer(this, exoPlayer, sourceFactory, mediaSession);
        mediaSessionConnector.setPlayer(exoPlayer, preparer);
        mediaSessionConnector.setQueueNavigator(new MyQueueNavigator(mediaSession));

        // Right after creation the session usually has no playback state, so the upload task
        // normally runs; it is skipped only if the state already reads playing.
        PlaybackStateCompat state = mediaSession.getController().getPlaybackState();

        // 当前不在播放状态时，在后台执行播放进度上传任务
        if (state == null || state.getState() != PlaybackStateCompat.STATE_PLAYING) {
            UploadProgressBackgroundTask uploadProgressBackgroundTask = new UploadProgressBackgroundTask(this);
            uploadProgressBackgroundTask.execute();
        }

        // musicPlaying listens for these two actions until onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("KSO_EVENT_MUSIC_PLAYING");
        intentFilter.addAction("KSO_EVENT_BACKGROUND_BROADCAST");
        registerReceiver(musicPlaying, intentFilter);
    }

    @Override
    public void onDestroy() {
        // One try covers all four calls, so an exception skips the remaining unregisters, but the
        // session and player below are still released.
        try {
            noisyReceiver.unregister();
            backgroundPlayingReceiver.unregister();
            operationReceiver.unregister();
            unregisterReceiver(musicPlaying);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The session is deactivated before release so controllers stop treating it as live, and
        // the player is released last.
        mediaSession.setActive(false);
        mediaSession.release();
        exoPlayer.release();
        super.onDestroy();
    }

    /**
     * Keeps the notification, foreground state, audio focus and receivers in step with the
     * session's playback state.
     */
    private class MyControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            if (state != null) {
                updateNotification(state);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            // A metadata change carries no state, so the current state is read to rebuild the
            // notification with the new title.
            PlaybackStateCompat state = mediaController.getPlaybackState();
            if (state != null) {
                updateNotification(state);
            }
        }

        private void updateNotification(@NonNull PlaybackStateCompat state) {
            Log.i(TAG, "state : " + state.getState());
            int updatedState = state.getState();

            // 媒体信息已经取消，就不需要通知了
            if (mediaController.getMetadata() == null) {
                return;
            }

            // Skip building a notification when state is "none".
            Notification notification = null;
            if (updatedState != PlaybackStateCompat.STATE_NONE) {
                // If building fails, the notification stays null and the branches below remove it
                // instead of posting it.
                try {
                    notification = notificationBuilder.buildNotification(mediaSession.getSessionToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            switch (updatedState) {
                case PlaybackStateCompat.STATE_BUFFERING:
                case PlaybackStateCompat.STATE_PLAYING: {
                    // Both register methods are guarded by a flag, so repeated buffering and
                    // playing updates register each receiver only once.
                    noisyReceiver.register();
                    backgroundPlayingReceiver.register();
                    /*
                     * This may look strange, but the documentation for [Service.startForeground]
                     * notes that "calling this method does *not* put the service in the started
                     * state itself, even though the name sounds like it."
                     */
                    if (!isForegroundService) {
                        startService(new Intent(getApplicationContext(), AudioService.class));
                        startForeground(NOW_PLAYING_NOTIFICATION, notification);
                        isForegroundService = true;
                    } else if (notification != null) {
                        notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification);
                    }

                    // Focus is requested again on every buffering or playing update; a denial is
                    // only logged.
                    requestAudioFocus();
                    break;
                }
                case PlaybackStateCompat.STATE_PAUSED: {
                    /*
                     * If playback is paused we remove the foreground state which allows the
                     * notification to be dismissed.
                     *
                     * Note that, since the service is removed from the foreground at this
                     * point, if the notification had been dismissible, it would now be in
                     * a dismissible state.
                     */
                    abandonAudioFocus();
                    noisyReceiver.unregister();
                    // stopForeground(false) keeps the notification visible, so it is reposted to
                    // show the paused state, or removed when none could be built. The stop
                    // receiver stays registered while paused.
                    if (isForegroundService) {
                        stopForeground(false);
                        isForegroundService = false;

                        // If playback has ended, also stop the service.
                        if (updatedState == PlaybackStateCompat.STATE_NONE) {
                            stopSelf();
                        }

                        if (notification != null) {
                            notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification);
                        } else {
                            removeNowPlayingNotification();
                        }
                    }
                    break;
                }
                // Skip transitions leave focus, receivers and foreground untouched, so the service
                // stays in the foreground across a track change.
                case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                    return;
                // Covers stopped, none, error and the other states. For STATE_NONE, no
                // notification was built, so a foreground service leaves the foreground, stops
                // itself and removes the notification.
                default: {
                    abandonAudioFocus();
                    noisyReceiver.unregister();
                    if (isForegroundService) {
                        stopForeground(false);
                        isForegroundService = false;

                        // If playback has ended, also stop the service.
                        if (updatedState == PlaybackStateCompat.STATE_NONE) {
                            stopSelf();
                        }

                        if (notification != null) {
                            notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification);
                        } else {
                            removeNowPlayingNotification();
                        }
                    }
                    break;
                }
            }
        }
    }

    private class MyQueueNavigator extends TimelineQueueNavigator {
        /**
         * One window is reused for each lookup instead of allocating per call.
         */
        private Timeline.Window window = new Timeline.Window();

        MyQueueNavigator(MediaSessionCompat mediaSession) {
            super(mediaSession);
        }

        @Override
        public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
            // Returns the window tag, which must be a MediaDescriptionCompat set by whoever built
            // the media source; a tag of another type makes this cast throw.
            return (MediaDescriptionCompat) player.getCurrentTimeline()
                    .getWindow(windowIndex, window, true).tag;
        }

        @Override
        public void onSkipToNext(Player player) {
            if (player == null) {
                // 此时不应该为 null 的，应该是有问题
                return;
            }
            // Skipping is handed to the preparer rather than moving through the timeline.
            preparer.readyToPlayNext();
        }

        @Override
        public void onSkipToPrevious(Player player) {
            if (player == null) {
                // 此时不应该为 null 的，应该是有问题
                return;
            }
            preparer.readyToPlayPrev();
        }

        @Override
        public long getSupportedQueueNavigatorActions(Player player) {
            // Next and previous are always added, so controllers show both buttons even when the
            // timeline has one item.
            return super.getSupportedQueueNavigatorActions(player) | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
    }

    /**
     * 停止后台播放的广播接收器（包括退出登录）
     */
    private class StopBackgroundPlayingReceiver extends BroadcastReceiver {
        /**
         * Registered when playback starts and unregistered in onDestroy; the flag keeps repeated
         * calls from double-registering or unregistering a receiver that is not registered.
         */
        private Context context;
        private IntentFilter intentFilter;

        private boolean registered = false;

        public StopBackgroundPlayingReceiver(Context context) {
            this.context = context;
            intentFilter = new IntentFilter();
            intentFilter.addAction("wps_audio_back_playing_action");
            intentFilter.addAction("wps_course_logout");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("wps_audio_back_playing_action") ||
                    intent.getAction().equals("wps_course_logout")) {
                // Both actions leave the foreground, cancel the notification, clear recent data in
                // the database and cancel all timers held by TimeTerminalHelper.
                stopForeground(true);
                isForegroundService = false;
                notificationManager.cancel(NOW_PLAYING_NOTIFICATION);

                DBManage.getInstance().deleteAllRecentData();
                TimeTerminalHelper.getInstance().cancelAll();
            }
        }

        public void register() {
            if (registered) {
                return;
            }

            context.registerReceiver(this, intentFilter);
            registered = true;
        }

        public void unregister() {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }
    }

    /**
     * 耳机拔出或电话状态变化时暂停播放的广播
     */
    private static class BecomingNoisyReceiver extends BroadcastReceiver {
        /**
         * Static, so it reaches the session only through its own controller built from the token.
         */
        private Context context;
        private MediaSessionCompat.Token sessionToken;
        private MediaControllerCompat controller;
        private IntentFilter noisyIntentFilter;

        private boolean registered = false;

        public BecomingNoisyReceiver(Context context, MediaSessionCompat.Token sessionToken) {
            this.context = context;
            this.sessionToken = sessionToken;
            noisyIntentFilter = new IntentFilter();
            noisyIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            noisyIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

            try {
                // If the controller cannot be created, it stays null and pauseAudio does nothing.
                controller = new MediaControllerCompat(context, sessionToken);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        public void register() {
            if (registered) {
                return;
            }
            context.registerReceiver(this, noisyIntentFilter);
            registered = true;
        }

        public void unregister() {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any phone state broadcast pauses, whatever the new call state is, the same as
            // unplugging headphones.
            if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                pauseAudio();
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                // 电话状态有上报
                pauseAudio();
            }
        }

        private void pauseAudio() {
            if (controller != null) {
                // 通过控制器暂停播放
                controller.getTransportControls().pause();
            }
        }
    }

    /**
     * Every focus change, including a regain, pauses playback. The resulting PAUSED state then
     * abandons focus through the controller callback.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = focusChange -> {
        if (mediaController != null) {
            mediaController.getTransportControls().pause();
        }
        System.out.println("onAudioFocusChange  focusChange：" + focusChange);
    };

    private void removeNowPlayingNotification() {
        // Leaves the foreground and removes the notification that was attached to it.
        stopForeground(true);
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            Log.i(TAG, "Request audio focus");
            // Asks for long-term music focus with the shared listener, which the system uses to
            // report every later focus change.
            int result = audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.i(TAG, "request audio focus fail. " + result);
            }
        }
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            Log.i(TAG, "Abandon audio focus");
            // Passing the same listener object used in the request is how the system matches which
            // focus to release.
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    private class MusicPlaying extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("KSO_EVENT_MUSIC_PLAYING".equals(intent.getAction())) {
                // Keeps only the latest audio info; each new playing broadcast replaces it.
                audioInfoBean = intent.getParcelableExtra("AudioInfoBeanDATA");
            } else if ("KSO_EVENT_BACKGROUND_BROADCAST".equals(intent.getAction())) {
                String eventID = intent.getStringExtra("KSO_EVENT_BACKGROUND_BROADCAST");
                String extTextInfo = intent.getStringExtra("KSO_EVENT_BROADCAST_EXT_TEXT_INFO");

                // Events with a blank id, or that arrive before any audio info, are dropped.
                if (Strings.isNotBlank(eventID) && audioInfoBean != null) {
                    KsoEvent.invokeMusicBackgroundPlayingEvent(eventID, extTextInfo, audioInfoBean);
                }
            }
        }
    }

    /**
     * 修改音频播放速度的
     */
    private class AudioOperationReceiver extends BroadcastReceiver {
        /**
         * Registered in onCreate for the service's whole life, so speed changes apply even while
         * paused.
         */
        private Context context;
        private IntentFilter intentFilter;

        private boolean registered = false;

        public AudioOperationReceiver(Context context) {
            this.context = context;
            intentFilter = new IntentFilter();

            intentFilter.addAction("switch_audio_time_terminal_action");
            intentFilter.addAction("switch_audio_playback_speed_action");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                // The time-terminal action is received but intentionally left unhandled here.
                case "switch_audio_time_terminal_action": {
                    // 此处不处理
                    break;
                }
                case "switch_audio_playback_speed_action": {
                    updateAudioSpeed(intent);
                    break;
                }
            }
        }

        public void register() {
            if (registered) {
                return;
            }
            context.registerReceiver(this, intentFilter);
            registered = true;
        }

        public void unregister() {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        private void updateAudioSpeed(Intent intent) {
            // A missing extra means normal speed 1.0. Zero or negative values are ignored, and
            // with no player nothing is stored or applied.
            float audioSpeed = intent.getFloatExtra("audio_speed", 1.0F);
            if (audioSpeed <= 0) {
                return;
            }

            if (exoPlayer == null) {
                return;
            }

            //记录数值
            AudioGlobal.getInstance().setAudioSpeed(audioSpeed);
            // The speed is stored globally before it is applied, so later readers see it; for
            // example audio_speed 1.5 plays at one and a half times normal speed.
            exoPlayer.setPlaybackParameters(new PlaybackParameters(audioSpeed));
        }

    }

}
