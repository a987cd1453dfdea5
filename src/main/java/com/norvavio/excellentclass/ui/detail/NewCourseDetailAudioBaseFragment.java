/*
 * Base fragment for audio course detail screens that connects the view to the app-wide media
 * session and to the shared timed-stop helper. When the view is created, it attaches the session's
 * controller to the activity, registers a controller callback and registers a countdown listener.
 * onDestroy undoes both registrations and cancels the progress timer. Playback state, metadata,
 * progress, speed and stop-timer text reach subclasses only through the abstract update methods.
 * The speed and timer dialogs report choices through private callbacks: one broadcasts the chosen
 * speed and the other starts the stop countdown.
 */
package com.norvavio.excellentclass.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;

import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.dialog.AudioOperationDialog;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.NewCourseDetailMediaFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioSpeedSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioTimeSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnTimeTikTokListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.TimeTerminalHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class NewCourseDetailAudioBaseFragment extends NewCourseDetailMediaFragment {
    // 接收媒体会话的播放状态与元数据变化
    protected MyControllerCallback controllerCallback = new MyControllerCallback();
    // 用于定时更新播放进度的计时器。
    protected ProgressTimer progressTimer;

    /**
     * Receives each tick of the timed-stop countdown and turns it into a minutes and seconds
     * label.
     */
    private TimeTikTokListener timeTikTokListener = new TimeTikTokListener();// 定时终止时间点

    private AudioSpeedSelectedCallback audioSpeedSelectedCallback = new AudioSpeedSelectedCallback();
    private AudioTimeSelectedCallback audioTimeSelectedCallback = new AudioTimeSelectedCallback();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper is reached through a process-wide getInstance, so this registration has to be
        // matched by the unregister in onDestroy.
        createMediaSession();
        TimeTerminalHelper.getInstance().registerTimeTikTokListener(timeTikTokListener);
    }

    protected MediaSessionConnection getSessionConnection() {
        return WpsApp.getApplication().getSessionConnection();
    }

    /**
     * 处理所有与MediaSession相关的初始化操作。
     */
    private void createMediaSession() {
        // With no session connection, nothing is attached and the callback is never registered;
        // onDestroy checks the same condition before unregistering.
        if (getSessionConnection() == null) {
            return;
        }

        // Attaches the shared controller to the host activity, so activity-level
        // MediaControllerCompat lookups return it.
        MediaControllerCompat.setMediaController(
                getActivity(), getSessionConnection().getMediaController());

        // controllerCallback forwards each state and metadata change to the abstract update
        // methods until onDestroy removes it.
        getSessionConnection().registerCallback(controllerCallback);
        // Pushes the current state once, so the UI starts in sync instead of waiting for the next
        // change.
        if (getSessionConnection().getMediaController() != null) {
            updatePlaybackState(
                    getSessionConnection().getMediaController().getPlaybackState());
        }

    }

    /**
     * 根据提供的更改更新UI
     *
     * @param state 当前的Playback State.
     * @see MediaControllerCompat.Callback#onPlaybackStateChanged(PlaybackStateCompat)
     */
    public abstract void updatePlaybackState(PlaybackStateCompat state);

    /**
     * 根据提供的更改更新UI 为{@link MediaMetadataCompat}
     *
     * @param metadata 当前的监听媒体。
     * @see MediaControllerCompat.Callback#onMetadataChanged(MediaMetadataCompat)
     */
    public abstract void updateMediaMetadata(MediaMetadataCompat metadata);

    @Override
    public void onDestroy() {
        // Reverses the registrations made in onViewCreated, so neither the shared connection nor
        // the helper keeps calling into a destroyed fragment.
        if (getSessionConnection() != null) {
            getSessionConnection().unregisterCallback(controllerCallback);
        }

        if (timeTikTokListener != null) {
            TimeTerminalHelper.getInstance().unregisterTimeTikTokListener(timeTikTokListener);
        }

        clearAnimator();
        super.onDestroy();
    }


    /**
     * Does nothing when no timer was ever created; subclasses create and start progressTimer
     * themselves.
     */
    protected void clearAnimator() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    public abstract String isFreeLearn();
    
    public abstract String isBuy();

    protected void showAudioSpeedPopMenu(View v) {
        // Logs the open event, then passes the course and chapter ids as arguments; only the speed
        // callback is attached, so this dialog reports nothing but a speed.
        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED, "class#speed#open");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", mCourseId);
        bundle.putString("chapterId", mChapterId);
        AudioOperationDialog dialog = new AudioOperationDialog();
        dialog.setSpeedSelectedCallback(audioSpeedSelectedCallback);
        dialog.setArguments(bundle);
        dialog.showDialog(getChildFragmentManager(), "audio_switch_speed", 1);
    }

    /**
     * Same setup as the speed menu, but only the time callback is attached, so the choice goes to
     * startTerminalTask.
     */
    protected void showAudioTimeTerminalPopMenu(View v) {
        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TIMINGOFF, "class#timing#open");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", mCourseId);
        bundle.putString("chapterId", mChapterId);
        AudioOperationDialog dialog = new AudioOperationDialog();
        dialog.setTimeSelectedCallback(audioTimeSelectedCallback);
        dialog.setArguments(bundle);
        dialog.showDialog(getChildFragmentManager(), "audio_timer_task", 2);
    }

    /**
     * Repeating poller: each tick reads the position from the session controller and reports it
     * through onPlayProgress, but only when the playing item is this fragment's chapter and its
     * duration is known.
     */
    protected class ProgressTimer extends CountDownTimer {
        private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        private MediaMetadataCompat metadata;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            MediaControllerCompat mediaController = getSessionConnection().getMediaController();
            if (mediaController == null) {
                Log.i("ProgressTimer", " mediaController is null ");
                return;
            }
            // Metadata is cached across ticks and fetched again only while it is missing or equals
            // the nothing-playing marker.
            if (metadata == null || metadata == MediaSessionConnection.NOTHING_PLAYING) {
                metadata = mediaController.getMetadata();
            }
            // Missing metadata gives an empty id, which fails the check below whenever mChapterId
            // is set, so ticks for another chapter or with no media are skipped; a null mChapterId
            // skips the check.
            String currentId = metadata != null ? metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) : "";
            if (mChapterId != null && !mChapterId.equals(currentId))
                return;

            PlaybackStateCompat playbackState = mediaController.getPlaybackState();
            if (playbackState == null) {
                return;
            }
            long currentPosition = playbackState.getPosition();
            // A duration of 0, or missing metadata, suppresses the callback, so subclasses only
            // ever receive a positive maxValue.
            long maxValue = metadata != null ? metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0;
            Log.i("ProgressTimer", "start : " + "position = " + currentPosition + " ; " + "maxvalue = " + maxValue);
            if (maxValue > 0) {
                Log.i("ProgressTimer", "sonPlayProgress");
                onPlayProgress(currentPosition, maxValue);
            }
        }

        @Override
        public void onFinish() {

        }
    }

    public abstract void onPlayProgress(long currentPosition, long maxValue);

    public abstract void updateSpeedText(float speed);

    public abstract void updateTimeText(String time);


    private class MyControllerCallback implements MediaSessionConnection.IControllerCallback {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Null and the empty-state marker are still forwarded below; only the log line is
            // skipped for them.
            if (state != null && state != MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
                Log.i("ControllerCallback", " from Video play position : " + String.valueOf(state.getPosition()));
            }
            updatePlaybackState(state);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadataCompat metadata) {
            updateMediaMetadata(metadata);
        }
    }

    private class AudioSpeedSelectedCallback implements OnAudioSpeedSelectedCallback {

        @Override
        public void onSelectedSpeed(float speed) {
            // The chosen speed leaves this fragment only as a broadcast, and the label is updated
            // at once without waiting for the player to confirm.
            Intent intent = new Intent();
            intent.setAction("switch_audio_playback_speed_action");
            intent.putExtra("audio_speed", speed);
            getContext().sendBroadcast(intent);
            updateSpeedText(speed);
        }
    }

    private class AudioTimeSelectedCallback implements OnAudioTimeSelectedCallback {
        @Override
        public void onTimeSelected(int time) {
            // The helper runs the countdown, and its ticks come back through TimeTikTokListener.
            TimeTerminalHelper.getInstance().startTerminalTask(time);
        }
    }

    private class TimeTikTokListener implements OnTimeTikTokListener {

        @Override
        public void onTikTok(long currentTime) {
            // currentTime is in milliseconds: 125000 gives 125000 / 60000 = 2 minutes and 125 % 60
            // = 5 seconds, shown as 02:05; minutes are not wrapped, so 3600000 shows 60:00.
            String showTime = String.format(Locale.US, "%02d:%02d",
                    currentTime / 60000, (currentTime / 1000) % 60);
            updateTimeText(showTime);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label goes back to its default text.
            updateTimeText("定时");
        }
    }

}
