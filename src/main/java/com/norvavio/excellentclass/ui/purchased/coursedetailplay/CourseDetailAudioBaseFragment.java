/*
 * Abstract base for audio course playback screens: it binds to the app-wide media session and
 * sends playback state and metadata to subclass hooks. It also turns ticks from TimeTerminalHelper
 * into a countdown label and opens dialogs for playback speed and the stop timer. onViewCreated
 * attaches the controller and registers both listeners; onDestroy unregisters them and cancels
 * progressTimer. Subclasses create ProgressTimer, which polls the controller on each tick and
 * reports position and duration through onPlayProgress.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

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

import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.dialog.AudioOperationDialog;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioSpeedSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioTimeSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnTimeTikTokListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.TimeTerminalHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class CourseDetailAudioBaseFragment extends CourseDetailPlayBaseFragment {

    protected MyControllerCallback controllerCallback = new MyControllerCallback();
    /**
     * Tab labels kept here for subclasses to use.
     */
    protected String[] tabTitles = {"课程文稿", "精选留言"};
    private TimeTikTokListener timeTikTokListener = new TimeTikTokListener();
    private AudioSpeedSelectedCallback audioSpeedSelectedCallback = new AudioSpeedSelectedCallback();
    private AudioTimeSelectedCallback audioTimeSelectedCallback = new AudioTimeSelectedCallback();
    /**
     * One formatter and one Date are reused for every tick. In onTikTok the zone is set to UTC so
     * milliseconds format as elapsed time without a local offset: 125000 ms becomes "02:05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
    private Date date = new Date();
    protected ProgressTimer progressTimer;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createMediaSession();
        TimeTerminalHelper.getInstance().registerTimeTikTokListener(timeTikTokListener);
    }

    protected MediaSessionConnection getSessionConnection() {
        return WpsApp.getApplication().getSessionConnection();
    }

    private void createMediaSession() {
        // Without a session connection nothing is bound, and this method never calls the playback
        // hooks.
        if (getSessionConnection() == null) {
            return;
        }
        // Attaches the session's controller to the host activity so it can be looked up from the
        // activity later.
        MediaControllerCompat.setMediaController(getActivity(), getSessionConnection().getMediaController());
        getSessionConnection().registerCallback(controllerCallback);
        if (getSessionConnection().getMediaController() != null) {
            // Pushes the current state right away so the screen matches the player without waiting
            // for a state change.
            updatePlaybackState(getSessionConnection().getMediaController().getPlaybackState());
        }
    }

    private class TimeTikTokListener implements OnTimeTikTokListener {

        @Override
        public void onTikTok(long millisUntilFinished) {
            date.setTime(millisUntilFinished);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = dateFormat.format(date);
            updateTimeText(format);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label goes back to the default timer text.
            updateTimeText("定时");
        }
    }

    private class MyControllerCallback implements MediaSessionConnection.IControllerCallback {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Only real states are logged, but updatePlaybackState gets every state, including
            // null and the empty placeholder, so subclasses must handle both.
            if (state != null && state != MediaSessionConnection.EMPTY_PLAYBACK_STATE){
                Log.i("ControllerCallback", " from Video play position : " + state.getPosition());
            }
            updatePlaybackState(state);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadataCompat mediaMetadata) {
            updateMediaMetadata(mediaMetadata);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no callback reaches this fragment after it is torn
        // down.
        if (getSessionConnection() != null) {
            getSessionConnection().unregisterCallback(controllerCallback);
        }
        if (timeTikTokListener != null) {
            TimeTerminalHelper.getInstance().unregisterTimeTikTokListener(timeTikTokListener);
        }
        clearAnimator();
        super.onDestroy();
    }

    protected void clearAnimator() {
        if (progressTimer != null){
            progressTimer.cancel();
        }
    }

    public abstract void updatePlaybackState(PlaybackStateCompat state);

    public abstract void updateMediaMetadata(MediaMetadataCompat state);

    public abstract void onPlayProgress(long position, long maxvalue);

    public abstract void updateTimeText(String time);

    protected void showAudioSpeedPopMenu(View audioSpeedView) {
        // bundle is a shared base-class field; the course and chapter ids are written into it
        // before it becomes the dialog's arguments. Mode 1 opens the speed picker, and mode 2
        // opens the timer in showAudioTimeTerminalPopMenu.
        uploadChick("class#speed", mCourseId, mChapterId, "audio_course");
        bundle.putString("courseId", mCourseId);
        bundle.putString("chapterId", mChapterId);
        AudioOperationDialog audioOperationDialog = new AudioOperationDialog();
        audioOperationDialog.setSpeedSelectedCallback(audioSpeedSelectedCallback);
        audioOperationDialog.setArguments(bundle);
        audioOperationDialog.showDialog(getChildFragmentManager(), "audio_switch_speed", 1);
    }


    private class AudioSpeedSelectedCallback implements OnAudioSpeedSelectedCallback {

        @Override
        public void onSelectedSpeed(float speed) {
            Intent intent = new Intent();
            intent.setAction("switch_audio_playback_speed_action");
            intent.putExtra("audio_speed", speed);
            // The speed reaches the player only through this broadcast. The label is updated right
            // after sending, without waiting for confirmation.
            getContext().sendBroadcast(intent);
            updateSpeedText(speed);
        }
    }

    public abstract void updateSpeedText(float speed);

    protected void showAudioTimeTerminalPopMenu(View audioTimeTerminalView) {
        uploadChick("class#timing", mCourseId, mChapterId, "audio_course");
        bundle.putString("courseId", mCourseId);
        bundle.putString("chapterId", mChapterId);
        AudioOperationDialog audioOperationDialog = new AudioOperationDialog();
        audioOperationDialog.setTimeSelectedCallback(audioTimeSelectedCallback);
        audioOperationDialog.setArguments(bundle);
        audioOperationDialog.showDialog(getChildFragmentManager(), "audio_timer_task", 2);
    }

    private class AudioTimeSelectedCallback implements OnAudioTimeSelectedCallback {

        @Override
        public void onTimeSelected(int time) {
            // The chosen value goes straight to TimeTerminalHelper, whose ticks come back through
            // TimeTikTokListener to update the label.
            TimeTerminalHelper.getInstance().startTerminalTask(time);
        }
    }

    /**
     * Polls the session controller on each interval instead of relying on pushed progress, sending
     * each position and duration pair to onPlayProgress.
     */
    protected class ProgressTimer extends CountDownTimer{

        private MediaMetadataCompat metadata;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");

        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            MediaControllerCompat mediaController = getSessionConnection().getMediaController();
            if (mediaController == null){
                Log.i("ProgressTimer", " mediaController is null ");
                return;
            }
            // Metadata is cached once a real item is seen, and fetched again while it is null or
            // the nothing-playing placeholder.
            if (metadata == null || metadata == MediaSessionConnection.NOTHING_PLAYING){
                metadata = mediaController.getMetadata();
            }
            PlaybackStateCompat playbackState = mediaController.getPlaybackState();
            if (playbackState == null) {
                return;
            }
            long position = playbackState.getPosition();
            // Duration falls back to 0 without metadata, and onPlayProgress is called only when it
            // is positive. For example, position 30000 with duration 120000 is reported, and any
            // position with duration 0 is dropped.
            long maxvalue = metadata != null ? metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0;
            Log.i("ProgressTimer", "start : position = " + position + " ; maxvalue = " + maxvalue);
            if (maxvalue > 0){
                Log.i("ProgressTimer", "sonPlayProgress");
                onPlayProgress(position, maxvalue);
            }
        }

        @Override
        public void onFinish() {}
    }
}
