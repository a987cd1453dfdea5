/*
 * Shows an audio player for one course chapter and drives a media session through its transport
 * controls. switchChapter stores the chapter and the auto-play flag, then asks the presenter to
 * load the media. onInflateCourseDetail hands the loaded bean to readyPlayAudio, which binds the
 * cover, title, seek bar and play button and may start playback. realPlayAudio either toggles the
 * media the session already holds or starts the new chapter with playFromMediaId. Session state
 * flows back through updatePlaybackState, updateMediaMetadata and onPlayProgress, which keep the
 * icons, progress timer and mCurrentTime in step, while buying, document viewing and chapter
 * navigation go to the optional controller.
 */
package com.norvavio.excellentclass.ui.detail;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleObserver;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentAudioPlayerBinding;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.AudioInfo;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerActionListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerCoverHandler;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioGlobal;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.TransitionUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.util.image.BlurTransformation;

import java.util.concurrent.TimeUnit;

public class NewCourseChildAudioFragment extends NewCourseDetailAudioBaseFragment implements LifecycleObserver, NewCourseMediaContract.View, PlayerCoverHandler, CourseControlListener {

    /**
     * Inflated in dataBinding; every view access goes through it, so methods that touch views need
     * dataBinding to have run first.
     */
    private FragmentAudioPlayerBinding mBinding;

    /**
     * Optional. Every use is null-checked, so without it buying, document display, prev/next and
     * metadata-driven chapter switches do nothing. The cover view gets it only if it is set before
     * onInitView.
     */
    private NewCourseDetailController mController;
    /**
     * Set by switchChapter and read only by isFreeLearn to check whether the chapter can be tried.
     */
    private ChapterList mChapter;
    /**
     * The last bean given to readyPlayAudio or realPlayAudio. The cover's play action, the
     * document link and the prev/next handlers all read it when they fire.
     */
    private CoursePlayBean mPlayBean;
    /**
     * Starts as an empty object so isBuy answers before updateCourseDetail replaces it.
     */
    private CourseDetailData mCourseDetailData = new CourseDetailData();
    /**
     * Set by switchChapter and read by readyPlayAudio to start playback of the freshly loaded
     * chapter without a user tap. Nothing here resets it.
     */
    private boolean mAutoPlay = false;
    /**
     * Rotation loaded once in dataBinding and reused for the buffering spinner on every buffering
     * update.
     */
    private Animation mLoadingAnim;
    /**
     * Both are in milliseconds. mCurrentTime follows progress callbacks, pauses and drags.
     * mTotalTime is the bean's media length times 1000. Together they clamp the 15 s skip buttons
     * and fill the time label.
     */
    private long mCurrentTime = 0, mTotalTime = 0;

    public NewCourseChildAudioFragment() {
    }

    public void setController(NewCourseDetailController controller) {
        mController = controller;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        // Loaded here so it exists before the first playback state arrives.
        mLoadingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        // Not attached to the container; the fragment returns the root itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    protected NewCourseMediaPresenter createPresenter() {
        NewCourseMediaPresenter newCourseMediaPresenter = new NewCourseMediaPresenter(this);
        // Registering the presenter as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        getLifecycle().addObserver(newCourseMediaPresenter);
        return newCourseMediaPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_player;
    }

    public static NewCourseChildAudioFragment newInstance() {
        return new NewCourseChildAudioFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        mBinding.btnTimeTerminal.setOnClickListener(this::showAudioTimeTerminalPopMenu);
        mBinding.btnPlaybackSpeed.setOnClickListener(this::showAudioSpeedPopMenu);

        mBinding.tvAudioTimeBackward.setOnClickListener(v -> {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SHORTCUTKEY_BACKWARDS);
            // 回退15s
            final MediaControllerCompat ctrl = getSessionConnection().getMediaController();
            // The media controller can be null before the session connects; the tap is then
            // ignored.
            final MediaControllerCompat.TransportControls controls = ctrl != null ? ctrl.getTransportControls() : null;
            if (controls != null) {
                // Clamped at zero: with mCurrentTime 10000 the seek goes to 0, not -5000. play()
                // follows so a skip while paused also resumes.
                controls.seekTo(Math.max(0, mCurrentTime - (15 * 1000)));
                controls.play();   // 确保是播放状态
            }
        });
        mBinding.tvAudioTimeForward.setOnClickListener(v -> {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SHORTCUTKEY_FORWARD);
            // 快进15s
            final MediaControllerCompat ctrl = getSessionConnection().getMediaController();
            final MediaControllerCompat.TransportControls controls = ctrl != null ? ctrl.getTransportControls() : null;
            if (controls != null) {
                // Clamped at the total: with mTotalTime 600000 and mCurrentTime 590000 the seek
                // goes to 600000 rather than 605000.
                controls.seekTo(Math.min(mTotalTime, mCurrentTime + (15 * 1000)));
                controls.play();   // 确保是播放状态
            }
        });
        mBinding.coverView.setPlayerActionListener(new PlayerActionListener() {
            @Override
            public void execBuy(BuyType buyType, View view) {
                if (mController != null) {
                    mController.execBuy(buyType, view);
                }
            }

            @Override
            public void startPlay(View view) {
                // Free-trial buttons report a try event and other play buttons a play event. Both
                // then go through realPlayAudio with thenPlay true, so the same tap can pause as
                // well as play.
                if (view.getId() == R.id.tv_free_to_listen || view.getId() == R.id.tv_free_to_watch) {
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TRYSEE);
                } else {
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_PLAY);
                }
                realPlayAudio(mPlayBean, true, false);
            }
        });
        mBinding.tvChapterSubTitle.setOnClickListener(v -> {
            if (mController != null) {
                mController.showDocs(mPlayBean);
            }

        });
        // Label starts from the globally stored speed, so it matches the speed the player already
        // uses.
        updateSpeedText(AudioGlobal.getInstance().getAudioSpeed());
        if (mController != null) {
            mBinding.coverView.setController(mController);
        }
    }

    @Override
    public void onInflateCourseDetail(CoursePlayBean playBean) {
        // The bean is bound before the cover is re-initialised with null.
        readyPlayAudio(playBean);
        mBinding.coverView.initCover(null);
    }

    @Override
    public void updateSpeedText(float speed) {
        // Exact float comparisons hold because 0.75, 1.0, 1.25, 1.5 and 2.0 are exactly
        // representable. -1 shows the generic speed label, and any other value leaves the text
        // unchanged.
        if (speed == 0.75f) {
            mBinding.btnPlaybackSpeed.setText("0.75x");
        } else if (speed == 1.0f) {
            mBinding.btnPlaybackSpeed.setText("1.0x");
        } else if (speed == 1.25f) {
            mBinding.btnPlaybackSpeed.setText("1.25x");
        } else if (speed == 1.5f) {
            mBinding.btnPlaybackSpeed.setText("1.5x");
        } else if (speed == 2.0f) {
            mBinding.btnPlaybackSpeed.setText("2.0x");
        } else if (speed == -1f) {
            mBinding.btnPlaybackSpeed.setText("倍速");
        }
    }

    @Override
    public String isBuy() {
        // Answers with the strings "yes" or "no" rather than a boolean; a null detail counts as
        // not bought.
        return mCourseDetailData != null && mCourseDetailData.isBuy == 1 ? "yes" : "no";
    }

    @Override
    public String isFreeLearn() {
        // "yes" only when the course is not bought (isBuy 0) and the current chapter allows a
        // trial (canTry 1).
        return mChapter != null && mCourseDetailData.isBuy == 0 && mChapter.getCanTry() == 1 ? "yes" : "no";
    }

    @Override
    public void updateTimeText(String timeTip) {
        mBinding.btnTimeTerminal.setText(timeTip);
    }

    @Override
    public void updatePlaybackState(PlaybackStateCompat playbackState) {
        // A null state is ignored and the UI stays as it was.
        if (playbackState == null) return;
        Log.d("audio", "playbackState is " + playbackState.getState());
        // Reference comparison against the connection's sentinel empty state, meaning the session
        // holds no media: progress and timer are reset and the controller is told playback
        // stopped.
        if (playbackState == MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
            resetProgress();
            clearAnimator();
            if (mController != null) {
                mController.onPlayerStateChange(false);
            }
        } else {
            int playbackStateCode = playbackState.getState();
            // Every state except playing and buffering is treated as stopped: play icon, no timer.
            // Only PAUSED records the position, so the skip buttons then measure from the paused
            // point.
            if (playbackStateCode != PlaybackStateCompat.STATE_PLAYING && playbackStateCode != PlaybackStateCompat.STATE_BUFFERING) {
                if (mController != null) {
                    mController.onPlayerStateChange(false);
                }
                mBinding.ivPlay.setImageResource(R.drawable.ic_icon_120_player_play_filled);
                clearAnimator();
                if (playbackStateCode == PlaybackStateCompat.STATE_PAUSED) {
                    mCurrentTime = playbackState.getPosition();
                }
            } else {
                // Playing or buffering hides the cover tip, shows the pause icon and restarts the
                // timer from the reported position.
                setTipStatus(TipStatus.NONE);
                mBinding.ivPlay.setImageResource(R.drawable.ic_icon_120_player_pause_filled);
                startProgressing(playbackState);
                if (mController != null) {
                    mController.onPlayerStateChange(true);
                }
            }
            if (playbackStateCode == PlaybackStateCompat.STATE_BUFFERING) {
                mBinding.ivPlayLoadingCover.setVisibility(View.VISIBLE);
                // The spinner is started only when no animation is attached, so repeated buffering
                // updates don't restart the rotation.
                if (mBinding.ivPlayLoadingCover.getAnimation() == null)
                    mBinding.ivPlayLoadingCover.startAnimation(mLoadingAnim);
            } else {
                mBinding.ivPlayLoadingCover.setVisibility(View.GONE);
                mBinding.ivPlayLoadingCover.clearAnimation();
            }
            // ERROR already fell into the stopped branch above; this only adds the failure toast.
            if (playbackStateCode == PlaybackStateCompat.STATE_ERROR) {
                Utility.showToast(mContext, "加载失败");
            }
        }//end of else
    }

    @Override
    public void updateMediaMetadata(MediaMetadataCompat mediaMetadata) {
        // Only a non-empty media id that differs from the shown chapter triggers a switch, with
        // auto-play true. Metadata for the chapter already on screen causes no switch.
        String mediaId = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        if (!Utils.isStrEmpty(mediaId) && !mediaId.equals(mChapterId) && mController != null) {
            mController.switchChapter(mediaId, true);
        }
    }

    /**
     * Runs a local timer for the remaining playback time rather than polling the session. Example:
     * duration 600000, position 120000 and speed 2.0 give 480000 / 2 = 240000 ms, ticking every
     * 500 ms. An unknown duration (0) or a position past the end starts no timer.
     */
    private void startProgressing(PlaybackStateCompat playbackState) {
        final long position = playbackState.getPosition();
        MediaControllerCompat mediaController = getSessionConnection().getMediaController();
        if (mediaController == null) return;
        MediaMetadataCompat mediaMetadata = mediaController.getMetadata();
        long duration = mediaMetadata != null ? mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0;
        if (duration > 0 && position >= 0 && duration >= position) {
            long restDuration = (long) Math.max((duration - position) / playbackState.getPlaybackSpeed(), 0);
            // The previous timer is cleared first so two timers never drive the seek bar at once.
            clearAnimator();
            progressTimer = new ProgressTimer(restDuration, 500);
            progressTimer.start();
        }
    }

    @Override
    public void onPlayProgress(long currentPosition, long duration) {
        // Progress is in milliseconds, matching the seek bar maximum set in readyPlayAudio.
        mBinding.seekBar.setProgress((int) currentPosition);
        mCurrentTime = currentPosition;
    }

    /**
     * Returns the player to its start state: no timer, play icon, empty bar, position 0.
     */
    private void resetProgress() {
        clearAnimator();
        mBinding.ivPlay.setImageResource(R.drawable.ic_icon_120_player_play_filled);
        mBinding.seekBar.setProgress(0);
        mCurrentTime = 0;
    }

    @SuppressLint("CheckResult")
    public void readyPlayAudio(CoursePlayBean playBean) {
        mPlayBean = playBean;
        mChapterId = playBean.getChapterId();
        mCourseId = playBean.getCourseId();

        mBinding.setIsRadioCourse(playBean.getIsRadioCourse() == 1);

        // Play length is stored in milliseconds: a bean with playLength 90 saves 90000.
        DBManage.getInstance().saveChapterProgress(mCourseId, mChapterId,
                playBean.getPlayLength() * 1000, playBean.getCanTry(), playBean.getIsFinished());
        // Images are requested only with a network connection. Offline, the head shows a bundled
        // icon and the background is left unchanged.
        if(Utils.isNetConnectNoMsg(mContext)){
            GlideApp.with(mContext)
                    .load(playBean.getCourseImage())
                    .error(R.drawable.ic_default_audio_cover)
                    .placeholder(R.drawable.ic_default_audio_cover)
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(Utility.dip2Px(mContext, 10.0f))))
                    .into(mBinding.ivTeacherHead);

            // A blurred copy of the same image becomes the background, darkened by a translucent
            // black SRC_OVER filter so foreground text stays readable.
            GlideApp.with(mContext)
                    .load(playBean.getCourseImage())
                    .placeholder(R.drawable.ic_default_audio_cover)
                    .error(R.drawable.ic_default_audio_cover)
                    .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(25, 3)))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            resource.setColorFilter(Color.parseColor("#66000000"), PorterDuff.Mode.SRC_OVER);
                            mBinding.llMediaView.setBackground(resource);
                        }
                    });
        }else{
            mBinding.ivTeacherHead.setImageResource(R.drawable.course_icon);
        }

        mBinding.tvChapterTitle.setText(playBean.getChapterTitle());
        // The link is enabled only when the bean has content, and its label is then chosen from
        // that enabled state.
        if (TextUtils.isEmpty(playBean.getContent())) {
            mBinding.tvChapterSubTitle.setEnabled(false);
        } else {
            mBinding.tvChapterSubTitle.setEnabled(true);
        }
        if (mBinding.tvChapterSubTitle.isEnabled()) {
            mBinding.tvChapterSubTitle.setText("查看本节文稿");
        } else {
            mBinding.tvChapterSubTitle.setText("本节暂无文稿");
        }

        // Auto-play passes thenPlay false and hasTryEnd true. In realPlayAudio this starts
        // playback when stopped and never pauses a chapter that is already playing.
        if (mAutoPlay) {
            realPlayAudio(playBean, false, true);
        }

        // throttleFirst drops taps within one second of the last accepted one. The event reports
        // pause or play from the current audio state, then realPlayAudio toggles playback for the
        // bean captured here.
        RxView.clicks(mBinding.ivPlay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(view -> {
                    if (Utility.isPlayingAudio())
                        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_PAUSE);
                    else
                        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_PLAY);
                    realPlayAudio(playBean, true, false);
                });
        // Replaces any previous listener, so drags always act on the current session.
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Progress at touch start; the end of the drag compares against it to report forward
            // or backward.
            private int _lastProcessValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update mCurrentTime and the label. The timer is stopped so it
                // can't move the thumb under the finger.
                if (fromUser) {
                    clearAnimator();
                    mCurrentTime = progress;
                    mBinding.timeShower.setText(getSongTime());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                clearAnimator();
                _lastProcessValue = seekBar.getProgress();
                final MediaControllerCompat ctrl = getSessionConnection().getMediaController();
                if (ctrl == null) return;

                PlaybackStateCompat playbackState = ctrl.getPlaybackState();
                // Playback pauses for the whole drag and resumes in onStopTrackingTouch.
                if (playbackState != null && MediaSessionConnection.isPlaying(playbackState.getState())) {
                    // 暂停
                    ctrl.getTransportControls().pause();
                }

                Fade transition = new Fade();
                ChangeBounds changeBounds = new ChangeBounds();
                TransitionSet set = new TransitionSet();
                set.addTransition(transition)
                        .addTransition(changeBounds)
                        .setOrdering(TransitionSet.ORDERING_TOGETHER);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                // Animates the time label's visibility toggle; start shows it and the matching
                // toggle at stop hides it again.
                TransitionManager.beginDelayedTransition(mBinding.layoutRoot, set);
                TransitionUtils.toggleViewVisible(mBinding.timeShower);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int currentProgress = seekBar.getProgress();
                // A drag that ends where it started counts as backward.
                if (currentProgress > _lastProcessValue) {
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_DRAG_FORWARD);
                } else {
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_DRAG_BACKWARDS);
                }

                final MediaControllerCompat ctrl = getSessionConnection().getMediaController();
                // 播放并跳转到拖动位置
                if (ctrl == null) return;

                long position = seekBar.getProgress();

                // play() comes before seekTo, so the session resumes and then jumps to the dragged
                // millisecond position.
                getSessionConnection().getMediaController().getTransportControls().play();
                getSessionConnection().getMediaController().getTransportControls().seekTo(position);

                /* 复原 */
                Fade transition = new Fade();
                ChangeBounds changeBounds = new ChangeBounds();
                TransitionSet set = new TransitionSet();
                set.addTransition(transition)
                        .addTransition(changeBounds)
                        .setOrdering(TransitionSet.ORDERING_TOGETHER);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                TransitionManager.beginDelayedTransition(mBinding.layoutRoot, set);
                TransitionUtils.toggleViewVisible(mBinding.timeShower);
            }
        });
        mBinding.seekBar.setSongTimeCallBack(this::getSongTime);
        // Media length is in seconds: 300 gives a total and seek bar maximum of 300000 ms.
        mTotalTime = playBean.getMediaLength() * 1000;
        mBinding.seekBar.setMax((int) (playBean.getMediaLength() * 1000L));
        // A saved resume point is shown only when positive; otherwise the bar keeps its current
        // progress.
        if (playBean.getPlayLength() > 0) {
            mBinding.seekBar.setProgress((int) (playBean.getPlayLength() * 1000L));
        }
    }

    /**
     * Formats as current/total from the two millisecond fields.
     */
    private String getSongTime() {
        return String.format("%s/%s", Utils.parseAudioTime(mCurrentTime), Utils.parseAudioTime(mTotalTime));
    }

    @SuppressLint("CheckResult")
    private void initButtons() {
        if (mPlayBean == null) return;
        RxView.clicks(mBinding.ivPre)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    if (mController != null) {
                        mController.goPrev(mPlayBean.getPreLessonId());
                    }
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_PRECOURSE);
                });
        RxView.clicks(mBinding.ivNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_NEXTCOURSE);
                    if (mController != null) {
                        mController.goNext(mPlayBean.getNextLessonId());
                    }
                });
    }

    /**
     * Only a playing session is stopped; a paused or idle one is left as is.
     */
    public void stop() {
        if (getSessionConnection() != null) {
            MediaControllerCompat ctrl = getSessionConnection().getMediaController();
            if (ctrl == null) return;

            PlaybackStateCompat playbackState = ctrl.getPlaybackState();
            if (playbackState != null && MediaSessionConnection.isPlaying(playbackState.getState())) {
                ctrl.getTransportControls().stop();
            }
        }
    }

    /**
     * thenPlay means a user toggle: pause when playing, play otherwise. hasTryEnd starts playback
     * but never pauses. Returns early without a session connection or controller.
     */
    private void realPlayAudio(CoursePlayBean playBean, boolean thenPlay, boolean hasTryEnd) {
        mPlayBean = playBean;
        if (getSessionConnection() == null) return;
        MediaControllerCompat ctrl = getSessionConnection().getMediaController();
        if (ctrl == null) return;
        MediaControllerCompat.TransportControls controls = ctrl.getTransportControls();
        MediaMetadataCompat metadata = ctrl.getMetadata();
        // An empty id is used when the session has no metadata yet, which sends the call down the
        // new-media branch.
        String currentMediaId = metadata != null ? metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) : "";

        initButtons();
        // When the prepared session already holds this chapter, the existing playback is
        // controlled. Otherwise the chapter is loaded anew.
        boolean isEqualPlaying = MediaSessionConnection.checkPrepared(getSessionConnection()) && playBean.getChapterId().equals(currentMediaId);
        if (isEqualPlaying) {
            int state = ctrl.getPlaybackState().getState();
            // While playing or buffering, the timer is restarted to resync the bar with the
            // session position.
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
                clearAnimator();
                startProgressing(ctrl.getPlaybackState());
            } else {
                // Stopped with a media URL: the session position is kept for the skip buttons.
                // Without a URL the progress resets.
                if (!Utils.isStrEmpty(playBean.getMediaUrl())) {
                    mCurrentTime = (int) ctrl.getPlaybackState().getPosition();
                } else {
                    resetProgress();
                }
            }
            if (thenPlay || hasTryEnd) {
                PlaybackStateCompat stateCompat = ctrl.getPlaybackState();
                if (stateCompat != null) {
                    if (MediaSessionConnection.isPlaying(stateCompat.getState())) {
                        if (!hasTryEnd)
                            controls.pause();
                    } else if (MediaSessionConnection.isPlayEnabled(stateCompat.getActions(), stateCompat.getState())) {
                        // The end check is in whole seconds. Example: duration 300000 ms gives 300
                        // and position 300400 gives 300, so it seeks to 0 instead of playing; this
                        // branch does not call play.
                        int duration = (int) (ctrl.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000);
                        int currentProgressInt = (int) stateCompat.getPosition() / 1000;
                        if (duration > 0 && currentProgressInt >= duration) {
                            controls.seekTo(0);
                        } else {
                            controls.play();
                        }
                    }
                }
            }
        } else {
            // The bundle carries the audio info, course, trial, purchase, category and class
            // values with the media request. A null AudioInfo aborts and nothing plays.
            Bundle bundle = new Bundle();
            AudioInfo audioInfo = playBean.createAudioInfo();
            if (audioInfo == null)
                return;
            bundle.putString("audioType", audioInfo.getAudioType());
            bundle.putSerializable("audioData", audioInfo);
            bundle.putString("albumId", playBean.getCourseId());
            bundle.putInt("canTry", canTry);
            bundle.putSerializable("coursePlayBean", playBean);
            bundle.putString("buy", buy);
            bundle.putString("category", categoryId);

            bundle.putString("class_id", class_id);
            bundle.putString("class_name", class_name);

            // With no chapter id, the literal URI "empty" is requested and local progress is
            // reset.
            if (!Utils.isStrEmpty(playBean.getChapterId())) {
                controls.playFromMediaId(playBean.getChapterId(), bundle);
            } else {
                // 空
                controls.playFromUri(Uri.parse("empty"), bundle);
                resetProgress();
            }
        }
    }

    @Override
    public void updateCourseDetail(CourseDetailData courseDetailData) {
        // Replaced as a whole; isBuy and isFreeLearn read the latest value.
        mCourseDetailData = courseDetailData;
    }

    @Override
    public void switchChapter(ChapterList chapter, boolean autoPlay) {
        // Flag and chapter are stored before the presenter loads the media, so readyPlayAudio sees
        // this flag for the bean that follows.
        mAutoPlay = autoPlay;
        mChapter = chapter;
        if(mPresenter != null)
            mPresenter.loadMedia(chapter.getId());
    }

    @Override
    public int getMediaType() {
        return 0;
    }

    @Override
    protected void onLoadRemoteData() {
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected OnDownloadListener createDownloadCallback() {
        return null;
    }

    @Override
    public void onSoftInputShown(int softInputVisibleHeight) {

    }

    @Override
    public void onSoftInputHidden() {

    }

    @Override
    public void uploadMediaProgressWhenRing() {

    }

    @Override
    public void onBuySuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isInterceptBackPress() {
        return false;
    }

    @Override
    public TipStatus getTipStatus() {
        // Tip status is kept by the cover view, so both accessors work only after binding.
        return mBinding.coverView.getTipStatus();
    }

    @Override
    public void setTipStatus(TipStatus tipStatus) {
        mBinding.coverView.setTipStatus(tipStatus);
    }
}
