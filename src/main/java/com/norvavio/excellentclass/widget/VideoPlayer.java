/*
 * Wraps a GSY video player in a card-sized view that plays either a video or an audio track, with
 * a cover, a tvFreeToWatch label and a custom audio bar. A host calls initView first, which stores
 * the media type and registers the view as a lifecycle observer. It then calls initCover,
 * initBottomBar and initVideoPlayer to load the cover, the bottom bar and the media. Player
 * callbacks built in initVideoPlayer update the shared flags mIsPlaying and isPrepared, switch the
 * audio controls between play and pause, toggle rotation and forward each event to an optional
 * outside callback. Lifecycle events then pause, resume and release the player, and before in-view
 * playback starts, any prepared app-level media session is stopped.
 */
package com.norvavio.excellentclass.widget;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.VideoBottomBarBean;
import com.norvavio.excellentclass.databinding.LayoutVideoPlayerBinding;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.xw.repo.BubbleSeekBar;

/**
 * Acts as a LifecycleObserver only after initView registers it; until then onPause, onResume and
 * onDestroy run only if called directly.
 */
public class VideoPlayer extends FrameLayout implements LifecycleObserver {
    private final static String TAG = "VideoPlayer";
    private OrientationUtils mOrientationUtils;
    private LayoutVideoPlayerBinding mBinding;
    /**
     * Set false at each initVideoPlayer call and true in onPrepared; onDestroy releases the player
     * when this or mIsPlaying is true.
     */
    private boolean isPrepared = false;
    /**
     * True from prepare, start or resume until the user stops playback; startLoadAudioProgress and
     * onConfigurationChanged return early while it is false.
     */
    public boolean mIsPlaying = false;
    /**
     * Set true only when onPause itself pauses the player and cleared when onResume resumes it, so
     * the audio poll and configuration handling treat a lifecycle pause as not playing.
     */
    public boolean mIsPaused = false;
    private Lifecycle mLifecycle;
    /**
     * One of the MediaType constants; stays TYPE_NONE until initView stores the caller's value,
     * and the player callbacks branch on it.
     */
    private int mMediaType = MediaType.TYPE_NONE;
    private GSYSampleCallBack mOutsideVideoCallBack;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view, and the audio progress runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Built lazily on the first startLoadAudioProgress call and then reused, so removeCallbacks in
     * stopLoadAudioProgress finds the same instance that was posted.
     */
    private Runnable mAudioProgressRunnable;
    private GSYVideoProgressListener mProgressListener;
    /**
     * Time in epoch milliseconds of the last accepted progress update; the progress listener
     * compares against it to skip callbacks arriving within one second.
     */
    private long mLastUpdateUiTime = 0;
    /**
     * Records whether the last onPause paused the player itself; onResume resumes playback only
     * when this is true, so media the user had already paused stays paused. Starts true.
     */
    private boolean mIsDoSthOnPause = true;
    /**
     * Read once in init from shared preferences, defaulting to false; when true, onPause leaves
     * playback running.
     */
    private boolean backgroundPlay;

    /**
     * Receives only the progress callbacks that pass the one-second throttle, after the seek bar
     * and time label have been updated.
     */
    public void setProgressListener(GSYVideoProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    public VideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Optional; each overridden player callback forwards to it after its own handling, and a null
     * value skips forwarding.
     */
    public void setOutsideVideoCallBack(GSYSampleCallBack videoCallBack) {
        mOutsideVideoCallBack = videoCallBack;
    }

    public int getDuration() {
        return mBinding.videoPlayer.getDuration();
    }

    public int getCurrentPositionWhenPlaying() {
        return mBinding.videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
    }

    private void init() {
        // Passing attachToRoot as true adds the inflated layout under this FrameLayout, so the
        // binding's views are children of this view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_video_player, this, true);
        // hide default feature
        mBinding.videoPlayer.getBackButton().setVisibility(GONE);
        mBinding.videoPlayer.getTitleTextView().setVisibility(GONE);
        // The height is (screen width in px minus dp2px(28)) times 0.559; if the screen is 1080 px
        // wide and dp2px(28) returns 84, the height is (1080 - 84) * 0.559 = 556.76, cast to 556.
        mBinding.videoPlayer.getLayoutParams().height = (int) ((Utils.getScreenMetrics(getContext()).widthPixels - Utils.dp2px(28)) * 0.559f);
        backgroundPlay = SharedPreferencesUtil.getBoolean(getContext(), "wps_background_play_state", false);
    }


    /**
     * 初始化view的显示
     *
     * @param owner     lifecycleOwner
     * @param hasCover  是否有封面图
     * @param mediaType 媒体类型：无、视频或音频
     *
     */
    public void initView(LifecycleOwner owner, boolean hasCover,
                         int mediaType, String courseId, CourseDetailData data, CoursePlayBean mCoursePlayBean) {
        // Must run before initVideoPlayer, because the callbacks built there read mMediaType to
        // choose between video and audio handling.
        mMediaType = mediaType;
        mLifecycle = owner.getLifecycle();
        // Registering lets the ON_PAUSE, ON_RESUME and ON_DESTROY methods below follow the owner's
        // lifecycle.
        mLifecycle.addObserver(this);
        if (hasCover) {
            mBinding.flCoverView.setVisibility(VISIBLE);
            // A clickable view takes the touches over the cover area, so they do not reach the
            // player underneath while the cover is shown.
            mBinding.flCoverView.setOnClickListener(v -> {
                // do nothing
            });
        } else {
            mBinding.flCoverView.setVisibility(GONE);
        }
        // The label and black cover are shown by default; a mediaType outside the three constants
        // matches no case and keeps this state.
        mBinding.ivBlackCoverImage.setVisibility(VISIBLE);
        mBinding.tvFreeToWatch.setVisibility(View.VISIBLE);
        switch (mediaType) {
            case MediaType.TYPE_NONE:
                mBinding.tvFreeToWatch.setVisibility(GONE);
                mBinding.ivBlackCoverImage.setVisibility(GONE);
                mBinding.llAudioPlayer.setVisibility(GONE);
                break;
            case MediaType.TYPE_VIDEO:
                mBinding.tvFreeToWatch.setText("免费试看");
                mBinding.tvFreeToWatch.setVisibility(VISIBLE);
                mBinding.ivBlackCoverImage.setVisibility(VISIBLE);
                // For video, one tap hides the whole cover layer and presses the player's start
                // button. The analytics event uses data when it is present, otherwise
                // mCoursePlayBean, and is skipped when both are null.
                mBinding.tvFreeToWatch.setOnClickListener(v -> {
                    mBinding.flCoverView.setVisibility(GONE);
                    mBinding.videoPlayer.getStartButton().performClick();
                    if (null == data) {
                        if (mCoursePlayBean != null) {
                            KsoEvent.invokeCourseDetailEvent(KsoEnum.BtnEnum.PLAYER_TRYSEE, courseId, mCoursePlayBean);
                        }
                    } else {
                        KsoEvent.invokeCourseDetailEvent(KsoEnum.BtnEnum.PLAYER_TRYSEE, courseId, data);
                    }
                });
                mBinding.llAudioPlayer.setVisibility(GONE);
                break;
            case MediaType.TYPE_AUDIO:
                mBinding.tvFreeToWatch.setText("免费试听");
                mBinding.tvFreeToWatch.setVisibility(VISIBLE);
                mBinding.ivBlackCoverImage.setVisibility(VISIBLE);
                mBinding.llAudioPlayer.setVisibility(VISIBLE);
                mBinding.tvFreeToWatch.setVisibility(View.VISIBLE);
                // For audio, only the black cover and the label are hidden, so the audio bar stays
                // visible; then the start button is pressed and the same event rule as for video
                // applies.
                mBinding.tvFreeToWatch.setOnClickListener(v -> {
                    mBinding.ivBlackCoverImage.setVisibility(GONE);
                    mBinding.tvFreeToWatch.setVisibility(GONE);
                    mBinding.videoPlayer.getStartButton().performClick();
                    if (null == data) {
                        if (mCoursePlayBean != null) {
                            KsoEvent.invokeCourseDetailEvent(KsoEnum.BtnEnum.PLAYER_TRYSEE, courseId, mCoursePlayBean);
                        }
                    } else {
                        KsoEvent.invokeCourseDetailEvent(KsoEnum.BtnEnum.PLAYER_TRYSEE, courseId, data);
                    }
                });
                break;
        }

    }

    /**
     * Play hides the black cover and label, and pause or stop shows them again. Both helpers
     * return at once for other media types, so the shared callbacks can call them without checking
     * the type.
     */
    private void onAudioPlay() {
        if (MediaType.TYPE_AUDIO != mMediaType) {
            return;
        }
        mBinding.ivBlackCoverImage.setVisibility(GONE);
        mBinding.tvFreeToWatch.setVisibility(View.GONE);
    }

    private void onAudioPauseOrStop() {
        if (MediaType.TYPE_AUDIO != mMediaType) {
            return;
        }
        mBinding.ivBlackCoverImage.setVisibility(VISIBLE);
        mBinding.tvFreeToWatch.setVisibility(View.VISIBLE);
    }

    /**
     * 加载封面
     *
     * @param coverUrl 图片资源
     */
    public void initCover(String coverUrl) {

        // A black placeholder fills the cover image while Glide loads coverUrl into ivCoverImage.
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(Color.BLACK));
        Glide.with(getContext())
                .load(coverUrl)
                .apply(options)
                .into(mBinding.ivCoverImage);
    }

    /**
     * 初始化底部栏
     *
     * @param bean VideoBottomBarBean
     */
    public void initBottomBar(boolean canSendBulletScreen, VideoBottomBarBean bean) {
        // The bean is bound only when the bar is shown; a hidden bar keeps whatever bean it had
        // before.
        if (canSendBulletScreen) {
            mBinding.bottomBar.getRoot().setVisibility(VISIBLE);
            mBinding.bottomBar.setBean(bean);
        } else {
            mBinding.bottomBar.getRoot().setVisibility(GONE);
        }
    }

    /**
     * 播放
     *
     * @param url      视频路径
     * @param coverUrl 封面图路径
     * @param title    视频标题
     * @param autoPlay 是否自动开始播放
     */
    public void initVideoPlayer(Activity activity, String url, String coverUrl, String title,
                                boolean autoPlay, int duration) {
        // Delegates with a seek position of 0, so playback starts from the beginning.
        initVideoPlayer(activity, url, coverUrl, title, autoPlay, duration, 0);
    }

    public void initVideoPlayer(Activity activity, String url, String coverUrl, String title,
                                boolean autoPlay, int duration, int seekPosition) {
        // The OrientationUtils is created once per view and reused, so the activity passed on
        // later calls is not used for it.
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(activity, mBinding.videoPlayer);
        }
        // 此设置为只能全屏，不能横竖屏随感应旋转，想旋转点击全屏旋转按钮即可
        mOrientationUtils.setEnable(false);

        // Cleared so that isPrepared describes only the source being set up now; onPrepared sets
        // it again.
        isPrepared = false;

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext())
                .load(coverUrl)
                .into(imageView);
        //构建
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The options are applied to the current player by build at the end. The seek position
        // becomes the start offset, and caching while playing is enabled. The speed comes from
        // WpsApp.videoPlaybackSpeed, with 1.0 used when that value is zero or negative.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setPlayTag(url + getContext())
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setSeekOnStart(seekPosition)
                .setRotateViewAuto(true)
                .setAutoFullWithSize(false)
                .setSpeed(WpsApp.videoPlaybackSpeed > 0 ? WpsApp.videoPlaybackSpeed : 1.0f)
                .setPlayTag(url)
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, totalDuration) -> {
                    // Drops callbacks less than 1000 ms after the last accepted one. With an
                    // update at 10000 ms, a callback at 10600 is skipped, and one at 11000 is
                    // handled and becomes the new mark.
                    if (System.currentTimeMillis() - mLastUpdateUiTime < 1000) {
                        return;
                    }
                    mBinding.seekBar.setProgress(progress);
                    // 音频显示
                    mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(currentPosition));
                    if (mProgressListener != null) {
                        mProgressListener.onProgress(progress, secProgress, currentPosition, totalDuration);
                    }
                    mLastUpdateUiTime = System.currentTimeMillis();
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Rotation is enabled here only for video, so audio never turns on sensor
                        // rotation; the learner count event is sent on every prepare.
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        isPrepared = true;
                        if (mMediaType == MediaType.TYPE_VIDEO) {
                            mOrientationUtils.setEnable(true);
                        }
                        mIsPlaying = true;
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onPrepared(url, objects);
                        }
                        // 统计学习人数
                        WpsApp.throwWokInDebug(getContext(), EventParcel.newBuilder().eventName("learner_numbers").eventType(EventType.GENERAL).build());
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // Clears mIsPlaying and turns rotation off. For audio it also restores the
                        // play icon, cancels the progress poll and shows the cover again, before
                        // forwarding the event and logging a pause.
                        mIsPlaying = false;
                        mOrientationUtils.setEnable(false);
                        // 音频播放
                        if (mMediaType == MediaType.TYPE_AUDIO) {
                            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
                            stopLoadAudioProgress();
                            onAudioPauseOrStop();
                        }
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onClickStop(url, objects);
                        }
                        onMediaClickStatistic(mMediaType, "pause");
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        // Marks the player as playing, enables rotation for video and switches
                        // audio to the pause icon. After forwarding and logging, it stops any
                        // app-level background audio so that two sources do not play at once.
                        super.onClickStartIcon(url, objects);
                        mIsPlaying = true;
                        if (mMediaType == MediaType.TYPE_VIDEO) {
                            mOrientationUtils.setEnable(true);
                        }
                        // 音频播放
                        if (mMediaType == MediaType.TYPE_AUDIO) {
                            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_pause);
                            onAudioPlay();
                        }
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onClickStartIcon(url, objects);
                        }
                        onMediaClickStatistic(mMediaType, "play");
                        checkHasAudioPlayBackGround();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        // Handled the same way as a start click, so a resumed session also stops
                        // background audio.
                        super.onClickResume(url, objects);
                        if (mMediaType == MediaType.TYPE_VIDEO) {
                            mOrientationUtils.setEnable(true);
                        }
                        mIsPlaying = true;
                        // 音频播放
                        if (mMediaType == MediaType.TYPE_AUDIO) {
                            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_pause);
                            onAudioPlay();
                        }
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onClickResume(url, objects);
                        }
                        onMediaClickStatistic(mMediaType, "play");
                        checkHasAudioPlayBackGround();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // 音频播放
                        if (mMediaType == MediaType.TYPE_AUDIO) {
                            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
                            mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(mBinding.videoPlayer.getDuration()));
                            mBinding.seekBar.setProgress(100);
                            stopLoadAudioProgress();
                            onAudioPauseOrStop();
                        }
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onAutoComplete(url, objects);
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onClickStopFullscreen(url, objects);
                        }
                    }
                })
                .setLockClickListener((view, lock) -> {
                    // For video, locking the screen disables orientation changes and unlocking
                    // enables them again.
                    if (mOrientationUtils != null && mMediaType == MediaType.TYPE_VIDEO) {
                        //配合下方的onConfigurationChanged
                        mOrientationUtils.setEnable(!lock);
                    }
                })
                .build(mBinding.videoPlayer.getCurrentPlayer());


        //设置全屏按键功能
        mBinding.videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            // The OrientationUtils resolves the click before the player opens its fullscreen
            // window.
            mOrientationUtils.resolveByClick();
            mBinding.videoPlayer.startWindowFullscreen(getContext(), true, true);
        });
        if (autoPlay) {
            // Auto play presses the same start button a user would, so it goes through the
            // player's own click handling.
            mBinding.videoPlayer.getCurrentPlayer().getStartButton().performClick();
        }

        if (mMediaType == MediaType.TYPE_AUDIO) {
            mBinding.tvAudioTitle.setText(title);
            // The duration argument is multiplied by 1000 before formatting, while positions from
            // the player are passed to parseAudioTime unscaled; a duration of 90 becomes 90000.
            mBinding.tvAudioTimeEnd.setText(Utils.parseAudioTime(duration * 1000));
            // Any prepared background session is stopped before the start button toggles playback.
            mBinding.ivAudioPlay.setOnClickListener(v -> {
                checkHasAudioPlayBackGround();
                mBinding.videoPlayer.getCurrentPlayer().getStartButton().performClick();
            });
            mBinding.seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    // The seek bar runs from 0 to 100, so the release point is scaled by the
                    // duration: a duration of 200000 at 25.0 seeks to 50000.
                    mBinding.videoPlayer.seekTo((long) (mBinding.videoPlayer.getDuration() * progressFloat / 100f));
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                }
            });
        }


    }

    /**
     * Stops the app-wide media session only when checkPrepared reports it ready, then sends the
     * wps_audio_back_playing_action broadcast. A missing connection returns early, and any
     * exception is printed and swallowed so the caller's play action still runs.
     */
    private void checkHasAudioPlayBackGround() {
        try {
            MediaSessionConnection mediaSessionConnection = WpsApp.getApplication().getSessionConnection();
            if (null == mediaSessionConnection) {
                return;
            }

            if (MediaSessionConnection.checkPrepared(mediaSessionConnection)) {
                mediaSessionConnection.getMediaController().getTransportControls().stop();

                Intent intent = new Intent();
                intent.setAction("wps_audio_back_playing_action");
                getContext().sendBroadcast(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Polls audio progress once a second while audio plays and is not paused. The first call
     * creates the runnable and posts it at once; each run updates the label and bar and calls this
     * method again, which now finds the runnable and posts it 1000 ms later. The chain ends when a
     * guard fails or stopLoadAudioProgress removes the pending post.
     */
    void startLoadAudioProgress() {
        if (!mIsPlaying || mIsPaused || mMediaType != MediaType.TYPE_AUDIO) {
            return;
        }

        if (mAudioProgressRunnable == null) {
            mAudioProgressRunnable = () -> {
                // 当前播放时间
                mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(mBinding.videoPlayer.getCurrentPositionWhenPlaying()));
                // A zero duration maps to 0 so that no division by zero occurs; otherwise a
                // position of 30000 out of 120000 gives 25.
                if (mBinding.videoPlayer.getDuration() == 0) {
                    mBinding.seekBar.setProgress(0);
                } else {
                    mBinding.seekBar.setProgress(mBinding.videoPlayer.getCurrentPositionWhenPlaying() * 1f / mBinding.videoPlayer.getDuration() * 100f);
                }
                startLoadAudioProgress();
            };
            // 执行runnable
            mHandler.postDelayed(mAudioProgressRunnable, 0);
        } else {
            // 执行runnable
            mHandler.postDelayed(mAudioProgressRunnable, 1000);
        }
    }

    void stopLoadAudioProgress() {
        mHandler.removeCallbacks(mAudioProgressRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        // A player the user had already paused is left alone, and mIsDoSthOnPause is cleared so
        // onResume will not resume it. With background play on, playback keeps going and the flag
        // keeps its previous value.
        if (mBinding.videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
            mIsDoSthOnPause = false;
            return;
        }
        if (backgroundPlay) {
            return;
        }
        mIsDoSthOnPause = true;
        // Otherwise the player is paused, the audio bar shows play, and mIsPaused marks this as a
        // lifecycle pause for onResume.
        mBinding.videoPlayer.getCurrentPlayer().onVideoPause();
        mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
        onAudioPauseOrStop();
        mIsPaused = true;
    }

    public void onPhoneRings() {
        // Only a playing player is toggled, by pressing its start button, so the pause goes
        // through the player's own click path; other states are left unchanged.
        if (mBinding.videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            mBinding.videoPlayer.getCurrentPlayer().getStartButton().performClick();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        // 暂停状态
        if (mBinding.videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
            // Resumes only a pause that onPause made, after first stopping any background session;
            // a pause the user chose keeps the play icon and the visible cover.
            if (mIsDoSthOnPause) {


                checkHasAudioPlayBackGround();

                mBinding.videoPlayer.getCurrentPlayer().onVideoResume(false);
                mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_pause);
                onAudioPlay();
                mIsPaused = false;
            } else {
                mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
                onAudioPauseOrStop();
            }
        } else if (mBinding.videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_pause);
            onAudioPlay();
        } else {
            // Any state other than paused or playing resets the audio controls to 00:00
            // and zero progress.
            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
            onAudioPauseOrStop();
            mBinding.tvAudioTimeCurrent.setText("00:00");
            mBinding.seekBar.setProgress(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The player is released only when it was prepared or started playing; the orientation
        // listener is always released if it exists.
        if (mIsPlaying || isPrepared) {
            mBinding.videoPlayer.getCurrentPlayer().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait restores the activity padding and landscape removes it whenever the context is
        // a BaseActivity, regardless of media type.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).setActivityPadding();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).setActivityNoPadding();
            }
        }
        // The player's own rotation handling runs only for a video that is playing and not in a
        // lifecycle pause. This call casts the context to Activity, so the view must be created
        // with an Activity context.
        if (!mIsPlaying || mIsPaused || mMediaType != MediaType.TYPE_VIDEO) {
            return;
        }
        mBinding.videoPlayer.onConfigurationChanged((Activity) getContext(), newConfig, mOrientationUtils, true,
                true);
    }

    /**
     * Only video clicks produce an event, with the type set to play or pause; audio and none
     * produce nothing.
     */
    private void onMediaClickStatistic(int mediaType, String state) {
        // 视频播放/暂停点击统计
        if (mediaType == MediaType.TYPE_VIDEO) {
            WpsApp.throwWokInDebug(getContext(), EventParcel.newBuilder().eventName("courselearning_video").eventType(EventType.GENERAL).eventParam("type", state).build());
        }
    }

    /**
     * 媒体类型
     */
    public static class MediaType {
        /**
         * 无媒体
         */
        public static final int TYPE_NONE = 0;
        /**
         * 视频类型
         */
        public static final int TYPE_VIDEO = 1;
        /**
         * 音频类型
         */
        public static final int TYPE_AUDIO = 2;
    }
}
