/*
 * Prepares course audio for a media session and reports listening progress. Prepare requests from
 * the MediaSessionConnector, plus next and previous requests, turn into an AudioBasicAttribute,
 * taken from the request extras or fetched through AudioDataSource. createMetadata then builds
 * MediaMetadataCompat with a cover bitmap on an IO thread and, on the main thread, hands ExoPlayer
 * a media source, using a downloaded file when one exists. A controller callback registered in the
 * constructor drives a one-second ProgressTimer while playing and sends counted time and position
 * when playback pauses, stops, buffers or ends. mCourseId, mChapterId, currentAudioAttribute,
 * learnTime and currentPosition are shared by all these paths, so pending progress must be sent
 * before the ids change.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.AudioInfoBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.DefaultAudioSourceImp;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 将要播放的音乐准备好
 * 从媒体会话中收听事件
 */
public class ExcellentPlaybackPreparer implements MediaSessionConnector.PlaybackPreparer {

    /**
     * Width and height in pixels of the cover bitmap requested from Glide in createMetadata.
     */
    private final int NOTIFICATION_LARGE_ICON_SIZE = 144; // px

    private ExoPlayer exoPlayer ;
    private MediaSessionCompat mediaSession;
    private DataSource.Factory dataSourceFactory;
    private Context context;
    private AudioDataSource audioDataSource;
    /**
     * Chapter currently loaded. Next and previous navigation, progress uploads and the
     * recent-watch record all read it, and each returns early while it is still null.
     */
    private AudioBasicAttribute currentAudioAttribute;

    /**
     * Together with mChapterId, this keys every server report and local database write. Comparing
     * an incoming album id against this value is how a course switch is detected.
     */
    private String mCourseId;  // 课程id
    private String mChapterId; // 章节id

    /**
     * Course detail cached for the playing event. It is filled by the course-info response and set
     * back to null on a course switch, so the next report fetches it again.
     */
    private volatile CourseDetailData courseDetailData;

    private ProgressTimer progressTimer;
    /**
     * Number of timer ticks counted since the last reset, where only ticks with a position past
     * 1000 ms count. It is zeroed by clearAnimator, by the ProgressTimer constructor and after
     * each 12-tick upload.
     */
    private int learnTime;
    /**
     * Last playback position in milliseconds sampled by the timer. A value of zero means
     * leaveChapter has nothing pending to send.
     */
    private int currentPosition;

    /**
     * Sent as learnId and in the playing event. It is renewed only when the course changes, so all
     * chapters of one course share it.
     */
    private String uuid = UUID.randomUUID().toString();

    private CoursePlayBean coursePlayBean;

    /**
     * Read from the prepare extras and turned into canTrySee by cantryEnum; for example 2 gives
     * "unlock".
     */
    private int canTry = 0; // 是否能试听
    private String isBuy = "no";

    private String category;

    private String class_name;

    /**
     * These class fields and category are passed only to the playing event.
     */
    private String class_id;

    private String canTrySee; // 试听状态

    public ExcellentPlaybackPreparer(Context context, ExoPlayer exoPlayer,
                                     DataSource.Factory dataSourceFactory, MediaSessionCompat mediaSession) {
        // Shared event values such as canTrySee, category and the class fields are overwritten by
        // each new prepare request.
        this.exoPlayer = exoPlayer;
        this.dataSourceFactory = dataSourceFactory;
        this.mediaSession = mediaSession;
        this.context = context;
        audioDataSource = new DefaultAudioSourceImp(context);
        // Every playback state change of this session now reaches ControllerCallback, which starts
        // and stops progress counting.
        mediaSession.getController().registerCallback(new ControllerCallback());
    }

    @Override
    public long getSupportedPrepareActions() {
        // prepare/play from media id, search and uri
        return 240640L;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        // With no extras there is no way to resolve the chapter, so nothing is prepared.
        if (extras == null) {
            return;
        }

        // A manual prepare clears the -1 alarm value, so auto-advance after this chapter is
        // allowed again.
        resetAudioTimeTerminalValue();

        String audioType = extras.getString("audioType", "audio_none_type");

        canTry = extras.getInt("canTry", 0);
        isBuy = extras.getString("buy", "no");
        category = extras.getString("category", "");
        // The current value is the default, so a request without the key keeps the previous class
        // id.
        class_id = extras.getString("class_id", class_id);
        class_name = extras.getString("class_name", class_name);
        canTrySee = cantryEnum(canTry);

        AudioBasicAttribute audioBasicAttribute = (AudioBasicAttribute) extras.getSerializable("audioData");
        coursePlayBean = (CoursePlayBean) extras.getSerializable("coursePlayBean");

        // Without ready-made attributes, details are fetched for mediaId with started false and
        // STATE_NONE, so no playback state is pushed when the metadata is built.
        if (audioBasicAttribute == null) {
            String albumId = extras.getString("albumId", "");
            loadAudioDetailInfo(audioType, albumId, mediaId,
                    false, PlaybackStateCompat.STATE_NONE);
        } else {
            // Unavailable media returns before leaveChapter, which leaves the previous chapter's
            // ids and pending progress untouched.
            if (!checkMediaAvailable(audioBasicAttribute)) {
                return;
            }
            // Must run while mCourseId and mChapterId still name the old chapter, or its progress
            // would be sent under the new ids.
            leaveChapter();
            // On the first prepare mCourseId is null, so the uuid created with the object is kept.
            // Only a move to a different album renews it and drops the cached course detail.
            if (mCourseId != null && !mCourseId.equals(audioBasicAttribute.getAlbumId())) {
                uuid = UUID.randomUUID().toString();
                courseDetailData = null;
            }
            mCourseId = audioBasicAttribute.getAlbumId();
            mChapterId = audioBasicAttribute.getMediaId();
            currentAudioAttribute = audioBasicAttribute;
            createMetadata(audioBasicAttribute, false, null);
        }
    }

    private boolean prepareData(AudioBasicAttribute audioBasicAttribute,
                             boolean started, PlaybackStateCompat playbackState) {
        // Same steps as the direct path of onPrepareFromMediaId, but it also passes started and
        // the state on to createMetadata. It returns false only for unavailable media; a null
        // attribute returns true and changes nothing.
        if (audioBasicAttribute != null) {
            if (!checkMediaAvailable(audioBasicAttribute)) {
                return false;
            }
            leaveChapter();
            if (mCourseId != null && !mCourseId.equals(audioBasicAttribute.getAlbumId())) {
                uuid = UUID.randomUUID().toString();
                courseDetailData = null;
            }
            currentAudioAttribute = audioBasicAttribute;
            mCourseId = audioBasicAttribute.getAlbumId();
            mChapterId = audioBasicAttribute.getMediaId();
            createMetadata(audioBasicAttribute, started, playbackState);
        }

        return true;
    }

    /**
     * The position counted while playing belongs to the chapter being left: it is sent under that
     * chapter's ids before they change, and the timer stops, so the buffering state of the new
     * chapter does not send it again under the new ids.
     */
    private void leaveChapter() {
        // If nothing was sampled since the last report (currentPosition is 0), there is nothing to
        // send. Otherwise the timer is cancelled after the upload so no further tick adds time to
        // the old chapter.
        if (currentPosition > 0) {
            uploadProgress(false, learnTime, currentPosition);
            clearAnimator();
            currentPosition = 0;
        }
    }

    public void readyToPlayNext() {

        // Also called from ControllerCallback when playback ends, after its alarm check has
        // passed.
        resetAudioTimeTerminalValue();
        if (currentAudioAttribute != null) {
            String nextMediaId = currentAudioAttribute.getNextMediaId();
            // An empty next id means the current chapter is the last one, so the user gets a toast
            // and nothing is loaded.
            if (Utils.isStrEmpty(nextMediaId)) {
                Utility.showToast(context, "当前已是最后一节");
                return;
            }

            // STATE_SKIPPING_TO_NEXT reaches the session only after the new metadata is built, in
            // createMetadata's main-thread step.
            loadAudioDetailInfo(currentAudioAttribute.getAudioType(),
                    currentAudioAttribute.getAlbumId(), nextMediaId,
                    true,PlaybackStateCompat.STATE_SKIPPING_TO_NEXT);
        }
    }

    public void readyToPlayPrev() {

        resetAudioTimeTerminalValue();
        if (currentAudioAttribute != null) {
            String prevMediaId = currentAudioAttribute.getPrevMediaId();
            // Unlike readyToPlayNext, the first chapter gives no toast.
            if (Utils.isStrEmpty(prevMediaId)) {
                return;
            }

            loadAudioDetailInfo(currentAudioAttribute.getAudioType(),
                    currentAudioAttribute.getAlbumId(), prevMediaId,
                    true,PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS);
        }
    }

    /**
     * 重置音频定时关闭状态
     */
    private void resetAudioTimeTerminalValue(){
        // ControllerCallback skips auto-advance only while the value is exactly -1. Turning it
        // into -2 on any manual prepare or skip lets playback advance again after this chapter.
        if (AudioGlobal.getInstance().getAudioAlarmTime() == -1){
            AudioGlobal.getInstance().setAudioAlarmTime(-2);
        }
    }

    private void loadAudioDetailInfo(String audioType, String albumId, String mediaId,
                                     final boolean started, final int stateForChange) {

        // The result arrives asynchronously, and failures are dropped, so a failed fetch leaves
        // the previous chapter in place.
        audioDataSource.getAudioDetailInfo(audioType, albumId, mediaId,
                new AudioDataSource.OnAudioInfoListener<AudioBasicAttribute>() {
                    @Override
                    public void onFailed(Throwable throwable) {

                    }

                    @Override
                    public void onComplete(AudioBasicAttribute audioBasicAttribute) {

                        if (audioBasicAttribute == null) {
                            return;
                        }

                        AudioInfoBean audioInfoBean = AudioInfoBean.builder()
                                .albumId(audioBasicAttribute.getAlbumId())
                                .artistName(audioBasicAttribute.getArtistName())
                                .cantry(audioBasicAttribute.getCanTry())
                                .subTitle(audioBasicAttribute.getDisplaySubTitle())
                                .description(audioBasicAttribute.getDisplayDescription())
                                .displayTitle(audioBasicAttribute.getDisplayTitle())
                                .mediaId(audioBasicAttribute.getMediaId())
                                .build();

                        // The playing broadcast goes out before the media id check below, so
                        // listeners hear about every returned chapter, even one that is then
                        // ignored.
                        Intent intent = new Intent();
                        intent.setAction("KSO_EVENT_MUSIC_PLAYING");
                        intent.putExtra("AudioInfoBeanDATA", audioInfoBean);
                        WpsApp.getApplication().sendBroadcast(intent);

                        // A result for a different media id than requested is ignored and nothing
                        // is prepared.
                        if (!audioBasicAttribute.getMediaId().equals(mediaId)) {
                            return;
                        }

                        // Only canTry values 1 and 2 are treated as fully available. Any other
                        // value still plays, with a purchase hint shown.
                        if (audioBasicAttribute.getCanTry() != 1 && audioBasicAttribute.getCanTry() != 2) {
                            Utility.showToast(context, "购买后即可学习完整版");
                        }

                        if (!makeData(audioBasicAttribute, started, stateForChange)) {
                            // When the chapter cannot be prepared, a switch-failed broadcast
                            // carrying the requested chapter id is sent. A stop media-button
                            // intent then halts the session instead of leaving the previous
                            // chapter running.
                            PendingIntent mediaButtonReceiver = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP);
                            try {
                                Intent failedIntent = new Intent("switch_chapter_failed");
                                failedIntent.putExtra("chapterId", mediaId);
                                context.sendBroadcast(failedIntent);

                                mediaButtonReceiver.send();
                            } catch (PendingIntent.CanceledException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private boolean makeData(AudioBasicAttribute audioBasicAttribute,
                             boolean started, int stateForChange) {

        // The requested state is wrapped at position 0 with speed 1. For example, a skip produces
        // STATE_SKIPPING_TO_NEXT, which createMetadata then pushes to the session.
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        builder.setState(stateForChange, 0L, 1);

        return prepareData(audioBasicAttribute,started, builder.build());
    }

    private boolean checkMediaAvailable(AudioBasicAttribute audioBasicAttribute) {
        // Only media type 2 with a non-empty URL can be played. Every other type is rejected.
        if (audioBasicAttribute.getMediaType() != 2) {
            return false;
        }

        if (Utils.isStrEmpty(audioBasicAttribute.getMediaUrl())) {
            return false;
        }

        return true;
    }

    /**
     * The metadata is built on Schedulers.io(), because the Glide get() calls block. The player is
     * then prepared on the main thread, where the session and ExoPlayer are used.
     */
    private void createMetadata(final AudioBasicAttribute audioBasicAttribute,
                                final boolean started,
                                final PlaybackStateCompat playbackState) {

        /**
         * Callable 有返回值
         */
        Flowable.fromCallable(new Callable<MediaMetadataCompat>() {
            @Override
            public MediaMetadataCompat call() throws Exception {
                // new 一个元数据的构造对象
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                        // 替换掉Description部分的内容
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, audioBasicAttribute.getMediaId())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, audioBasicAttribute.getDisplayTitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, audioBasicAttribute.getDisplaySubTitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, audioBasicAttribute.getDisplayDescription())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, audioBasicAttribute.getDisplayIconUri())
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, audioBasicAttribute.getMediaUrl())
                        // 播放器播放所需要的部分
                        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, audioBasicAttribute.getDuration());

                // Uses the same MD5-named file check as localPathOrUrl, so the download status
                // matches the source chosen later.
                if (isDownloaded(audioBasicAttribute.getMediaUrl())) {
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,MediaDescriptionCompat.STATUS_DOWNLOADED);
                } else {
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);
                }

                try {
                // Without an icon URI, the launcher icon is loaded instead, at the same 144-pixel
                // size.
                if (!Utils.isStrEmpty(audioBasicAttribute.getDisplayIconUri())) {
                    // 构造好了之后需要加上额外的内容
                    Bitmap artBitmap = Glide.with(context)
                            .applyDefaultRequestOptions(new RequestOptions().fallback(R.drawable.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .asBitmap()
                            .load(audioBasicAttribute.getDisplayIconUri())
                            .submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE)
                            .get();
                    // 替换掉Metadata部分的内容
                    builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, artBitmap);
                } else { // 图标为空的时候的处理
                    Bitmap artBitmap = Glide.with(context)
                            .applyDefaultRequestOptions(new RequestOptions().fallback(R.drawable.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .asBitmap()
                            .load(R.drawable.ic_launcher)
                            .submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE)
                            .get();

                    builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, artBitmap);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return builder.build();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MediaMetadataCompat>() {
                    @Override
                    public void accept(MediaMetadataCompat mediaMetadataCompat) throws Exception {

                        // Only the skip paths pass started true with a real state. An initial
                        // prepare passes STATE_NONE, so nothing is pushed here.
                        if (started && playbackState != null && playbackState.getState() != PlaybackStateCompat.STATE_NONE) {
                            mediaSession.setPlaybackState(playbackState);
                        }

                        // When the description has no extras bundle, the audio type is simply not
                        // attached.
                        Bundle extras = mediaMetadataCompat.getDescription().getExtras();
                        if (extras != null) {
                            extras.putString("audioType", audioBasicAttribute.getAudioType());
                        }

                        String mediaPath = localPathOrUrl(audioBasicAttribute.getMediaUrl());
                        if (Utils.isStrEmpty(mediaPath)){   // 媒体地址为空，不能进行播放
                            // The session gets the empty state, and stop(true) also resets the
                            // player. A broadcast then tells listeners that background playback
                            // has ended.
                            mediaSession.setPlaybackState(MediaSessionConnection.EMPTY_PLAYBACK_STATE);
                            exoPlayer.stop(true);

                            Log.e("EmptyData","stop from preparer");

                            Intent intent = new Intent();
                            intent.setAction("wps_audio_back_playing_action");
                            context.sendBroadcast(intent);
                        } else {

                            // The description is attached as the source's tag, so the prepared
                            // source carries this chapter's description.
                            ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                                    .setTag(mediaMetadataCompat.getDescription())
                                    .createMediaSource(Uri.parse(mediaPath));

                            // Both reset flags are true, so the new chapter's source starts from a
                            // cleared player position and state before the seek below.
                            exoPlayer.prepare(mediaSource, true, true);

                            // For example, course audio with a stored speed of 1.5 plays at 1.5,
                            // while any other type plays at 1.
                            float speedArt = chooseAppropriateSpeed(audioBasicAttribute.getAudioType());
                            PlaybackParameters params = new PlaybackParameters(speedArt);
                            exoPlayer.setPlaybackParameters(params);

                            // Saved progress at or past the duration restarts the chapter. For
                            // example, progress 300000 with duration 300000 seeks to 0, while
                            // progress 120000 resumes at two minutes.
                            if (audioBasicAttribute.getPlayProgress() >= audioBasicAttribute.getDuration()) {
                                exoPlayer.seekTo(0);
                            } else {
                                exoPlayer.seekTo(audioBasicAttribute.getPlayProgress());
                            }
                        }
                    }
                });
    }

    /**
     * 选择适当的速率
     * @param audioSource  表示当前的音频的数据源的类型
     */
    private float chooseAppropriateSpeed(String audioSource){
        // Only "audio_course_type" uses the global speed, and a stored speed of zero or below
        // falls back to 1. For example, 0 gives 1.0.
        float speedArt = 1;
        if (TextUtils.isEmpty(audioSource)){   // 只有数据源不为空，才能进行下一步的处理
            return speedArt;
        }

        switch (audioSource){
            case "audio_course_type": // 课程音频才有可能用到调频
                float rateArt = AudioGlobal.getInstance().getAudioSpeed();
                return rateArt<=0?1:rateArt;
            default:
                return speedArt;
        }

    }



    private String localPathOrUrl(String urlPath) {

        // A downloaded chapter is stored under DOWNLOAD_PATH with the MD5 of its URL as the file
        // name. If that file exists, its path is returned, otherwise the URL itself.
        String fileName = MD5Calculator.calculateMD5(urlPath);
        String path = Const.DOWNLOAD_PATH + File.separator + fileName;

        File file = new File(path);
        if (file.exists()) {
            return path;
        }

        return urlPath;
    }

    private boolean isDownloaded(String urlPath) {
        // Must build the same path as localPathOrUrl, or the download status in the metadata would
        // not match the file actually played.
        String fileName = MD5Calculator.calculateMD5(urlPath);
        String path = Const.DOWNLOAD_PATH+File.separator+ fileName;

        File file = new File(path);
        if (file.exists()) {
            return true;
        }

        return false;
    }

    @Override
    public void onPrepareFromSearch(String query, Bundle extras) {

    }

    @Override
    public void onPrepareFromUri(Uri uri, Bundle extras) {

    }

    @Override
    public String[] getCommands() {
        return new String[0];
    }

    @Override
    public void onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {

    }

    /**
     * Runs on every state change of the session this preparer is attached to. It turns PLAYING
     * into a running timer and other states into progress reports.
     */
    private class ControllerCallback extends MediaControllerCompat.Callback {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state){
            int stateName = state.getState();
            // Taken before the else branch below, where clearAnimator zeroes learnTime. The report
            // for a pause, stop or buffer still carries the ticks counted before it.
            int currLearnTimes = learnTime;

            if (stateName == PlaybackStateCompat.STATE_PLAYING) { // 播放的时候, 才会开启定时器

                // For a logged-out user the method returns here, so neither the timer nor the
                // reports below run for a PLAYING state.
                if (!Utils.isLogin()) {   // 特指用户没有登录的情况
                    return;
                }

                startProgressing(state);
                if (currentAudioAttribute != null && !Utils.isStrEmpty(currentAudioAttribute.getMediaId())) {
                    // The recent-watch record is written with a fixed type of 2, on each change
                    // into PLAYING.
                    DBManage.getInstance().updateRecentWatchMedia(currentAudioAttribute.getAlbumId(),
                            currentAudioAttribute.getMediaId(), currentAudioAttribute.getArtistName(),
                            currentAudioAttribute.getDisplayIconUri(), currentAudioAttribute.getDisplayTitle(),
                            currentAudioAttribute.getDisplaySubTitle(), currentAudioAttribute.getDuration(),
                            2,currentAudioAttribute.getAudioType());
                }
            } else {
                // Every state other than PLAYING cancels the timer and clears the counted ticks.
                clearAnimator();
            }

            if (stateName == PlaybackStateCompat.STATE_PAUSED ||
                    stateName == PlaybackStateCompat.STATE_STOPPED ||
                    stateName == PlaybackStateCompat.STATE_BUFFERING) {

                // The player's own state decides whether the chapter has finished. For example, a
                // session PAUSED while ExoPlayer is ENDED is reported as finished.
                if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) { // 播放结束
                    uploadProgress(true, currLearnTimes, currentPosition);
                    currentPosition = 0;

                    // Auto-advance happens unless the alarm value is exactly -1.
                    if (AudioGlobal.getInstance().getAudioAlarmTime() != -1){
                        readyToPlayNext();
                    }
                } else {
                    // An interim report. Zeroing currentPosition afterwards stops leaveChapter
                    // from sending the same position again.
                    uploadProgress(false, currLearnTimes, currentPosition);
                    Log.d("UploadTimeProgress", "end = " + currentPosition);
                    currentPosition = 0;
                }
            }

        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {

        }
    }

    private void startProgressing(PlaybackStateCompat state) {

        // The timer only counts for a loaded chapter whose metadata has a positive duration not
        // shorter than the current position.
        if (currentAudioAttribute == null) {
            return;
        }

        long currentTimer = state.getPosition();
        MediaControllerCompat mediaControllerCompat = mediaSession.getController();
        if (mediaControllerCompat == null) {
            return;
        }

        MediaMetadataCompat currentMetaData = mediaControllerCompat.getMetadata();
        long duration = currentMetaData != null ?
                currentMetaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0;

        if (duration <= 0 || currentTimer < 0 || duration < currentTimer) {
            return;
        }

        // Remaining time is scaled by speed. For example, a duration of 600000 ms, a position of
        // 120000 ms and speed 1.5 give (600000 - 120000) / 1.5 = 320000 ms.
        long left = (long) ((duration - currentTimer) / state.getPlaybackSpeed());
        left = Math.max(left, 0);

        // Ticks counted by a running timer are sent before it is replaced, because the new timer's
        // constructor zeroes learnTime and currentPosition.
        if (learnTime > 0) {
            uploadProgress(false, learnTime, currentPosition);
        }
        clearAnimator();
        // Ticks once a second until the remaining real playback time runs out.
        progressTimer = new ProgressTimer(left, 1000);
        progressTimer.start();


    }

    /**
     * Counts listening seconds while playing. Its constructor resets the shared counters, and the
     * controller's metadata is taken once at construction, so later metadata changes are not seen
     * by this timer.
     */
    private class ProgressTimer extends CountDownTimer {

        private MediaControllerCompat mediaController;
        private MediaMetadataCompat metadataCompat;

        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            learnTime = 0;
            currentPosition = 0;

            mediaController = mediaSession.getController();
            if (mediaController == null) {
                return;
            }
            metadataCompat = mediaController.getMetadata();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Samples the session's reported position on each tick.
            int currentPos = getAudioCurrentPosition();
            currentPosition = currentPos;
            // Ticks at a position of 1000 ms or less are not counted. For example, a tick at 800
            // ms leaves learnTime unchanged.
            if (currentPos > 1000) {
                learnTime++;
            }

            // For a missing or "audio_none_type" audio type, these returns end the tick early,
            // which skips both the local record and the 12-tick upload below.
            if (mediaController != null && metadataCompat != null){
                String audioType = metadataCompat.getString("audioType");
                if (TextUtils.isEmpty(audioType))
                    return;

                if (audioType.equals("audio_none_type"))
                    return;

                recordMediaProgress(currentPos, learnTime);
            }

            // Every 12 counted ticks, 12 seconds are sent and the count restarts. For example,
            // learnTime 12 at position 95000 sends learnSeconds 12 with seconds 95.
            if (learnTime > 0 && learnTime % 12 == 0) {

                uploadProgress(false, 12,currentPos);
                learnTime = 0;
            }

            Log.d("UploadTimeProgress", "currentPos = " + currentPos + "; learnTime = " + learnTime);
        }

        @Override
        public void onFinish() {
        }
    }

    private void clearAnimator() {

        // currentPosition is deliberately kept, so a later report can still send the last sampled
        // position.
        learnTime = 0;

        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    private void recordMediaProgress(long currentTimer, int learnTimer) {
        // Stores the position and counted ticks for the current chapter locally. A successful
        // server report later deletes the entry for that course and chapter.
        if (currentAudioAttribute != null) {
            DBManage.getInstance().updateLatestMediaProgress(currentAudioAttribute.getAlbumId(),
                    currentAudioAttribute.getMediaId(), currentTimer,
                    learnTimer,currentAudioAttribute.getAudioType());
        }
    }

    /**
     * 音频播放完 或者 播放切换/播放按钮点击的时候调用的方法 都要调用
     * 只有课程音频才会上传进度
     */
    void uploadProgress(boolean isFinished, int learnSeconds, int currentPosition) {

        // Only "audio_course_type" maps to a server report, sent as feature type 1. Other audio
        // types send nothing.
        if (currentAudioAttribute == null) {
            return;
        }

        if (Utils.isStrEmpty(currentAudioAttribute.getMediaId())) {
            return;
        }

        String audioType = currentAudioAttribute.getAudioType();
        int typeCode = -1;
        switch (audioType) {
            case "audio_course_type":
                typeCode = 0;
                break;
        }

        switch (typeCode) {
            case 0:
                uploadProgressByType(1,isFinished,learnSeconds,currentPosition);
                break;
        }
    }

    private int getAudioCurrentPosition(){

        // The position from the controller's playback state is cast to int milliseconds.
        MediaControllerCompat controllerCompat = mediaSession.getController();

        long currentPos = controllerCompat.getPlaybackState().getPosition();

        return (int)currentPos;
    }

    /**
     * @param featureType    特征类型
     * @param isFinished     是否播放完成；完成时上传的 seconds 为 0
     * @param learnSeconds   学习时长
     * @param endPlayPosition 当前播放结束的毫秒位置
     */
    void uploadProgressByType(final int featureType, final boolean isFinished, final int learnSeconds, final int endPlayPosition){

        // The playing event goes out before the login check, so it is sent for logged-out users
        // too.
        asyncProgressDw(endPlayPosition,learnSeconds);

        if (!Utils.isLogin()){
            return;
        }

        // Read before the request, so the flag sent and the flag saved below both reflect the
        // stored state at the time of this call.
        final int isFinishedAll = DBManage.getInstance().checkChapterIsFinish(mCourseId, mChapterId);
        final String courseId = mCourseId, chapterId = mChapterId; // the answer may come after a switch

        Map<String, String> params = new HashMap<>(Utils.createCommonParams(context));

        params.put("chapterId", mChapterId);
        // A finished chapter always sends "1". Otherwise the stored flag is sent, for example "1"
        // for a chapter completed earlier.
        String isFinished_str = isFinished ? "1" : "" + isFinishedAll;
        params.put("isFinished", isFinished_str);
        // Whole seconds, using integer division. For example, 75400 ms gives "75", and a finished
        // chapter sends 0.
        String seconds = String.valueOf((isFinished ? 0 : endPlayPosition/1000));
        params.put("seconds", seconds);
        params.put("learnSeconds", String.valueOf(learnSeconds));
        params.put("wpsSid", Utils.getWpsId(context));
        params.put("type",String.valueOf(featureType));
        params.put("learnId",uuid);
        params.put("sourcePageElement","courseDetailActivity");
        params.put("entryFrom", Utils.getChannelNumAll(context));

        OkHttpUtils.post()
                .url("https://api.edu.example/API_V2/course/record")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {

                        // Uses the ids captured above, so the pending local entry of the chapter
                        // actually reported is the one removed.
                        DBManage.getInstance().deleteLatestMediaById(courseId, chapterId);
                    }
                });

        // The chapter position is saved locally right away, whatever the server answers.
        if (currentAudioAttribute != null) {
            DBManage.getInstance().saveChapterProgress(mCourseId,
                    mChapterId,endPlayPosition,currentAudioAttribute.getCanTry(),isFinishedAll);
        }
    }

    /**
     * 上报课程播放事件，课程详情为空时先获取课程详情
     * @param position 当前的播放进度（毫秒）
     * @param length 学习时长
     */
   private void asyncProgressDw(Integer position, Integer length){

       // The first call fetches and caches the course detail, and that call's event is sent only
       // from the response. Later calls for the same course reuse the cached detail.
       if (courseDetailData == null) {

           // Only a missing detail triggers a fetch. Calls made before the response arrives each
           // start their own request.
           HashMap<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
           params.put("courseId",mCourseId);

           OkHttpUtils.get()
                   .url("https://api.edu.example/API_V2/app/course/info")
                   .params(params)
                   .build()
                   .execute(new StringCallback() {

                       @Override
                       public void onResponse(String response) {
                           try {
                               JSONObject jsonObject = new JSONObject(response);
                               CourseDetailDataWrapper wrapper = GsonUtils.getInstance()
                                       .fromJson(jsonObject.optJSONObject("data").toString(), CourseDetailDataWrapper.class);
                               // If parsing fails, courseDetailData stays null, so the next report
                               // tries the fetch again.
                               courseDetailData = wrapper.getCourseDetail();

                               if (coursePlayBean != null && courseDetailData != null) {

                                   KsoEvent.invokeCoursePlayingEvent(coursePlayBean, position,
                                           length,canTrySee,
                                           uuid, category, class_id,class_name,courseDetailData);

                               }

                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       }

                       @Override
                       public void onError(Call call, Exception e, int id) {
                       }
                   });

       } else {

           if (coursePlayBean != null) {
               // Copies the purchase flag from the current play bean onto the cached detail before
               // each later event.
               courseDetailData.setIsBuy(coursePlayBean.getIsBuy());

               KsoEvent.invokeCoursePlayingEvent(coursePlayBean, position,
                       length,canTrySee,
                       uuid, category, class_id,class_name,courseDetailData);
           }
       }
   }

   /**
    * Any value other than 0, 1 or 2 maps to "trySee"; for example, -1 gives "trySee".
    */
   private String cantryEnum(int canTry){
       switch (canTry){
           case 0:
               return "lock";
           case 1:
               return "free";
           case 2:
               return "unlock";
           default:
               return "trySee";
       }
   }
}
