/*
 * A collapsible mini audio player bar that both mirrors and drives the app-wide media session. At
 * construction it registers a controller callback on the shared session connection: metadata
 * changes go to updateMediaMetadata (avatar, tracked mediaId and audioType), and playback-state
 * changes go to updatePlaybackState (icons, avatar rotation, progress timer, listener calls).
 * Button taps send transport commands through the controller when the session is prepared.
 * Otherwise they start the tracked item by id with playFromMediaId. The expanded buttons fold back
 * 3 seconds after the last interaction through one reposted runnable, and ON_DESTROY cleanup runs
 * only after registerLifeCycle has attached the view to an owner.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.app.PendingIntent;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.AudioInfoBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.AudioSnackBarLayoutBinding;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RecentWatchData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.util.TransitionUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * Implements LifecycleObserver so that registerLifeCycle can attach it and unregisterCallback runs
 * on ON_DESTROY.
 */
public class AudioSnackBarView extends FrameLayout implements LifecycleObserver {
  /**
   * A shared 5 dp rounded-corner transform, used only by inflateAudioSnackBar; updateMediaMetadata
   * loads the avatar with a circle crop instead.
   */
  private static final RoundedCorners sRoundedCorners = new RoundedCorners(Utils.dp2px(5));
  private static final String TAG = AudioSnackBarView.class.getSimpleName();
  private Drawable mPlayIcon, mPauseIcon, mPlayNextIcon;
  /**
   * One loading animation shared by the play/pause and next buttons; updatePlaybackState stops it
   * whenever a new state arrives.
   */
  private AnimationDrawable animLoading;
  /**
   * mIsHide true means the three control buttons are folded and only the avatar shows;
   * startAnimation flips it only when the requested direction differs.
   */
  private boolean mIsHide = true, mIsAnimation = false;

  private AudioSnackBarLayoutBinding binding;
  private MyControllerCallback controllerCallback = new MyControllerCallback();
  /**
   * mediaId and audioType name the item realPlayAudio starts when the session is not prepared; ""
   * and "audio_none_type" mean nothing is tracked, and resetIds restores them.
   */
  private String mediaId = "";
  private String audioType = "audio_none_type";
  /**
   * At most one timer runs, because startProgressing cancels the old one before it creates a new
   * one.
   */
  private ProgressTimer progressTimer;
  private MediaSessionConnection sessionConnection;
  private OnAudioPlayingStateChangedListener stateChangedListener;

  public AudioSnackBarView(@NonNull Context context) {
    this(context, null);
  }

  public AudioSnackBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * initView must come first, because initializeMediaSession may call the update methods at once
   * and they use binding and the icons; delayAnimateClose then schedules the first fold.
   */
  public AudioSnackBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
    initializeMediaSession();
    delayAnimateClose();
  }

  /**
   * Shows the bar only for a recent record that has a chapter id and type "audio_course_type"; a
   * record with an empty chapterId, or any other type, hides it.
   */
  public void inflateAudioSnackBar(RecentWatchData recentWatchData) {
    if (Utils.isStrEmpty(recentWatchData.chapterId)) {
      binding.getRoot().setVisibility(GONE);
      return;
    }
    if (!"audio_course_type".equals(recentWatchData.audioType)) {
      binding.getRoot().setVisibility(GONE);
      return;
    }
    binding.getRoot().setVisibility(VISIBLE);
    invalidate();
    RequestOptions options = RequestOptions.bitmapTransform(sRoundedCorners)
        .override(Utils.dp2px(31), Utils.dp2px(31))
        .error(R.drawable.course_icon);
    Glide.with(getContext())
        .load(recentWatchData.teacherImg)
        .apply(options)
        .into(binding.ivTeacherAvatar);
    // Tracking the chapter here lets a later play tap start it with playFromMediaId even if the
    // session was never prepared.
    mediaId = recentWatchData.chapterId;
    audioType = recentWatchData.audioType;
  }

  /**
   * Registers first and then syncs the current metadata and state, so a bar created mid-playback
   * shows the right state without waiting for the next change.
   */
  private void initializeMediaSession() {
    sessionConnection = WpsApp.getApplication().getSessionConnection();
    sessionConnection.registerCallback(controllerCallback);
    if (sessionConnection.getMediaController() != null && MediaSessionConnection.checkPrepared(sessionConnection)) {
      updateMediaMetadata(sessionConnection.getMediaController().getMetadata());
      updatePlaybackState(sessionConnection.getMediaController().getPlaybackState());
    }
  }

  @Override
  protected void onAttachedToWindow() {
    KsoPage.handlePayDialogShow(null);
    super.onAttachedToWindow();
  }

  private void initView(Context context) {
    setClickable(true);
    setFocusable(true);
    mPlayIcon = getResources().getDrawable(R.drawable.ic_icon_50_videoplayer_play_fill_black);
    mPauseIcon = getResources().getDrawable(R.drawable.ic_icon_50_videoplayer_pause_fill_black);
    mPlayNextIcon = getResources().getDrawable(R.drawable.ic_icon_50_player_next_black);
    animLoading = (AnimationDrawable) getResources().getDrawable(R.drawable.icon_public_anim_loading);
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.audio_snack_bar_layout, this, true);
    // The analytics event is chosen from Utility.isPlayingAudio before the toggle happens. The
    // loading animation stays until updatePlaybackState stops it, 300 ms later realPlayAudio does
    // the toggle, and the tap restarts the fold timer.
    binding.icPlayPause.setOnClickListener(v -> {
      if (Utility.isPlayingAudio()) {
        KsoAction.sendKsoBackgroundEventBroadcast(KsoEnum.BtnEnum.MINI_AUDIOPLAYER_PAUSE, "");
      } else {
        KsoAction.sendKsoBackgroundEventBroadcast(KsoEnum.BtnEnum.MINI_AUDIOPLAYER_PLAY, "");
      }
      binding.icPlayPause.setImageDrawable(animLoading);
      animLoading.start();
      Utility.getMainThreadHandler().postDelayed(() -> realPlayAudio(), 300);
      delayAnimateClose();
    });
    // While folded, a tap only unfolds; while expanded, a tap opens the player page.
    binding.ivTeacherAvatar.setOnClickListener(v -> {
      // 点击头像展开控制栏或打开播放页
      if (isHide()) {
        startAnimation(true);
        KsoEvent.invokeBtnEvent(KsoEnum.BtnEnum.MINI_AUDIOPLAYER_UNFOLD);
        return;
      }
      delayAnimateClose();
      Bundle extras = new Bundle();
      extras.putString("position", "audioPage");
      // A prepared session supplies audioType from its metadata; otherwise the tracked field, such
      // as the one set by inflateAudioSnackBar, decides.
      if (MediaSessionConnection.checkPrepared(sessionConnection)) {
        MediaControllerCompat controllerCompat = sessionConnection.getMediaController();
        if (controllerCompat == null) return;
        MediaMetadataCompat metadata = controllerCompat.getMetadata();
        if (metadata == null) {
          return;
        }
        // This local shadows the audioType field; the lookup below still uses the mediaId field.
        String audioType = metadata.getString("audioType");
        // 课程的音频播放, 打开播放窗口
        if ("audio_course_type".equals(audioType)) {
          // 查找课程ID, 以打开播放窗口
          String courseId = DBManage.getInstance().getCourseIdFromChapterList(mediaId);
          if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(mediaId))
            return;
          // 跳转到播放页面
          extras.putString("sourceElement", "coursedetails");
          extras.putString("sourcePageElement", "mini_audioplayer_coursedetails");
          Utils.startToPlayerActivity(getContext(), courseId, mediaId, extras);

          // When a play record exists, the bean gets its try flag and titles; otherwise it carries
          // only album id and media id.
          CoursePlayBean recordPlayBean = DBManage.getInstance().getCoursePlayInfo(courseId, mediaId);
          AudioInfoBean bean = AudioInfoBean.builder()
              .albumId(courseId)
              .mediaId(mediaId)
              .build();
          if (recordPlayBean != null) {
            bean.setAlbumId(courseId);
            bean.setCantry(recordPlayBean.getCanTry());
            bean.setDisplayTitle(recordPlayBean.getCourseName());
            bean.setSubTitle(recordPlayBean.getChapterTitle());
          }

          KsoEvent.invokeMusicBackgroundPlayingEvent(KsoEnum.BtnEnum.MINI_AUDIOPLAYER_COURSEDETAILS.getName(), "", bean);
        } else {
          Utility.showToast(getContext(), "本音频没有文稿");
        }
      } else if ("audio_course_type".equals(audioType)) {
        String courseId = DBManage.getInstance().getCourseIdFromChapterList(mediaId);
        CoursePlayBean recordPlayBean = DBManage.getInstance().getCoursePlayInfo(courseId, mediaId);
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(mediaId))
          return;
        // 跳转到播放页面
        extras.putString("sourceElement", "coursedetails");
        extras.putString("sourcePageElement", "mini_audioplayer_coursedetails");
        Utils.startToPlayerActivity(getContext(), courseId, mediaId, extras);

        AudioInfoBean bean = AudioInfoBean.builder()
            .albumId(courseId)
            .mediaId(mediaId)
            .build();
        if (recordPlayBean != null) {
          bean.setAlbumId(courseId);
          bean.setCantry(recordPlayBean.getCanTry());
          bean.setDisplayTitle(recordPlayBean.getCourseName());
          bean.setSubTitle(recordPlayBean.getChapterTitle());
        }
        KsoEvent.invokeMusicBackgroundPlayingEvent(KsoEnum.BtnEnum.MINI_AUDIOPLAYER_COURSEDETAILS.getName(), "", bean);
      }
    });
    // 播放下一个课程
    binding.icPlayNext.setOnClickListener(v -> {
      // Skip-to-next goes out as a media button PendingIntent after 300 ms rather than through the
      // controller. The delayed block itself restores the next icon, even when send throws
      // CanceledException, which is only printed.
      KsoAction.sendKsoBackgroundEventBroadcast(KsoEnum.BtnEnum.MINI_AUDIOPLAYER_NEXTCOURE, "");
      binding.icPlayNext.setImageDrawable(animLoading);
      animLoading.start();
      PendingIntent playIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
          context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
      Utility.getMainThreadHandler().postDelayed(() -> {
        try {
          playIntent.send();
        } catch (PendingIntent.CanceledException e) {
          e.printStackTrace();
        }
        animLoading.stop();
        binding.icPlayNext.setImageDrawable(mPlayNextIcon);
        delayAnimateClose();
      }, 300);
    });
    binding.ivAudioClose.setOnClickListener(v -> {
      // The transport is stopped and the broadcast and event sent only when the session is
      // prepared; clearing recent data, ids, folding and hiding always happen.
      if (MediaSessionConnection.checkPrepared(WpsApp.getApplication().getSessionConnection())) {
        WpsApp.getApplication().getSessionConnection().getMediaController().getTransportControls().stop();
        Intent intent = new Intent();
        intent.setAction("wps_audio_back_playing_action");
        getContext().sendBroadcast(intent);
        KsoEvent.invokeBtnEvent(KsoEnum.BtnEnum.MINI_AUDIOPLAYER_CLOSE);
      }
      DBManage.getInstance().deleteAllRecentData();
      resetIds();
      startAnimation(false);
      binding.getRoot().setVisibility(GONE);
      // Must come after startAnimation(false), because startAnimation reposts the fold task on
      // every call.
      Utility.getMainThreadHandler().removeCallbacks(delayedCloseTask);
    });

    binding.getRoot().setVisibility(GONE);
  }

  private void resetIds() {
    mediaId = "";
    audioType = "audio_none_type";
  }

  /**
   * Kept as one instance so removeCallbacks can cancel earlier posts of it.
   */
  private Runnable delayedCloseTask = () -> startAnimation(false);

  /**
   * Debounces the fold: each call cancels the pending one and posts anew, so taps at 0 s and 2 s
   * fold at 5 s.
   */
  private void delayAnimateClose() {
    Utility.getMainThreadHandler().removeCallbacks(delayedCloseTask);
    Utility.getMainThreadHandler().postDelayed(delayedCloseTask, 3000);
  }

  /**
   * 注册生命周期感知
   */
  public void registerLifeCycle(LifecycleOwner owner) {
    // Without this call ON_DESTROY never reaches unregisterCallback, and the callback stays on the
    // shared session connection.
    owner.getLifecycle().addObserver(this);
  }

  /**
   * 处理播放/暂停按钮点击
   */
  private void realPlayAudio() {
    // Returns quietly while no controller exists yet.
    if (sessionConnection == null || sessionConnection.getMediaController() == null)
      return;
    final MediaControllerCompat.TransportControls controls = sessionConnection.getMediaController().getTransportControls();
    // A prepared session toggles from its current state; otherwise the tracked item is started,
    // and that needs a non-empty mediaId and a type other than "audio_none_type".
    if (MediaSessionConnection.checkPrepared(sessionConnection)) {
      final PlaybackStateCompat stateCompat = sessionConnection.getMediaController().getPlaybackState();
      if (stateCompat == null) {
        return;
      }
      if (MediaSessionConnection.isPlaying(stateCompat.getState())) {
        controls.pause();
      } else if (MediaSessionConnection.isPlayEnabled(stateCompat.getActions(), stateCompat.getState())) {
        // Already at the end: seek back to the start, otherwise resume
        long duration = sessionConnection.getMediaController().getMetadata()
            .getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        // With a duration of 180000 ms and a position of 180000 ms this seeks to 0; an unknown
        // duration of 0 skips the check and resumes.
        if (duration > 0 && stateCompat.getPosition() >= duration) {
          controls.seekTo(0);
        } else {
          controls.play();
        }
      } else {
        // States that are neither playing nor playable are only logged, and nothing is sent.
        Log.e(TAG, "暂未知晓的状态 : " + stateCompat.getState());
      }
    } else {
      if (Utils.isStrEmpty(mediaId)) return;
      if (audioType.equals("audio_none_type")) return;
      Bundle bundle = new Bundle();
      bundle.putString("audioType", audioType);
      controls.playFromMediaId(mediaId, bundle);
    }
  }

  /**
   * 由外界主动触发的播放方法
   */
  public void playAudio(@NonNull AudioBasicAttribute attributes) {
    // Only media type 2 with a non-empty URL is handled; other input is ignored.
    if (attributes.getMediaType() != 2) return;
    if (Utils.isStrEmpty(attributes.getMediaUrl())) return;
    MediaControllerCompat controllerCompat = sessionConnection.getMediaController();
    if (controllerCompat == null) return;
    Bundle bundle;
    // Nothing tracked yet: start this item; its data travels with it, so any type can start.
    if (Utils.isStrEmpty(mediaId)) {
      mediaId = attributes.getMediaId();
      audioType = attributes.getAudioType();
      bundle = new Bundle();
      bundle.putString("audioType", attributes.getAudioType());
      bundle.putString("albumId", attributes.getAlbumId());
      // The attributes are attached as "audioData" only when the object is Serializable.
      if (attributes instanceof Serializable) {
        bundle.putSerializable("audioData", (Serializable) attributes);
      }
      controllerCompat.getTransportControls().playFromMediaId(attributes.getMediaId(), bundle);
    } else {
      // The same item as the tracked one acts as a toggle through realPlayAudio, pausing or
      // resuming rather than restarting.
      if (attributes.getMediaId().equals(mediaId)) {
        realPlayAudio();
      } else {
        // A different item replaces the tracked id and type before it is started.
        mediaId = attributes.getMediaId();
        audioType = attributes.getAudioType();
        bundle = new Bundle();
        bundle.putString("audioType", attributes.getAudioType());
        if (attributes instanceof Serializable) {
          bundle.putSerializable("audioData", (Serializable) attributes);
        }
        controllerCompat.getTransportControls().playFromMediaId(attributes.getMediaId(), bundle);
      }
    }
  }

  /**
   * @param show 是否显示
   */
  public void startAnimation(boolean show) {
    // Every call, even one ignored below, restarts the 3-second fold timer.
    delayAnimateClose();
    if (mIsAnimation || getVisibility() == GONE) return;
    Fade mFadeAnimation = new Fade();
    Slide mSlideAnimation = new Slide();
    ChangeBounds mChangeBounds = new ChangeBounds();
    mSlideAnimation.setSlideEdge(Gravity.START);
    // The fade lasts two thirds of the slide, in integer math: a 300 ms slide gives a 200 ms fade.
    mFadeAnimation.setDuration(mSlideAnimation.getDuration() / 3 * 2);
    TransitionSet transitionSet = new TransitionSet();
    transitionSet.addTransition(mFadeAnimation).addTransition(mSlideAnimation).addTransition(mChangeBounds).setOrdering(TransitionSet.ORDERING_TOGETHER);
    transitionSet.setInterpolator(new AccelerateDecelerateInterpolator());
    // Must precede the visibility changes, so the transition records the start values before the
    // buttons toggle.
    TransitionManager.beginDelayedTransition(this, transitionSet);
    if (show) {
      // Asking to show while already expanded returns here, so the buttons are not toggled twice.
      if (!mIsHide) {
        return;
      }
      TransitionUtils.toggleViewVisible(binding.icPlayPause, binding.icPlayNext, binding.ivAudioClose);
      mIsHide = false;
    } else {
      // Folding cancels the timer that the first line just posted, so no second fold is queued.
      Utility.getMainThreadHandler().removeCallbacks(delayedCloseTask);
      if (mIsHide) {
        return;
      }
      TransitionUtils.toggleViewVisible(binding.icPlayPause, binding.icPlayNext, binding.ivAudioClose);
      mIsHide = true;
    }
    mIsAnimation = false;
  }

  public boolean isHide() {
    return mIsHide;
  }

  public void clearProgress() {
    // Stops the ticks only; the avatar keeps its last progress value.
    if (progressTimer != null)
      progressTimer.cancel();
  }

  /**
   * Polls the controller's position once per tick and sets the avatar's progress fraction. The
   * duration is read once at construction, so startProgressing builds a new timer for each playing
   * state.
   */
  private class ProgressTimer extends CountDownTimer {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
    private MediaControllerCompat mediaController;
    private long maxValue;

    public ProgressTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      mediaController = sessionConnection.getMediaController();
      if (mediaController == null) return;
      MediaMetadataCompat metadataCompat = mediaController.getMetadata();
      if (metadataCompat != null)
        maxValue = metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      if (mediaController == null) return;
      PlaybackStateCompat playbackState = mediaController.getPlaybackState();
      if (playbackState == null) return;
      long currentDuration = playbackState.getPosition();
      // The guard avoids dividing by an unknown duration of 0; position 45000 of 180000 gives
      // 0.25.
      if (maxValue > 0) {
        binding.ivTeacherAvatar.setProgress((float) currentDuration / (float) maxValue);
      }
    }

    @Override
    public void onFinish() {

    }
  }

  private void updateMediaMetadata(MediaMetadataCompat metadata) {
    // Null or NOTHING_PLAYING stops the progress but leaves the bar's visibility unchanged.
    if (metadata == null || metadata == MediaSessionConnection.NOTHING_PLAYING) {
      invalidate();
      clearProgress();
      return;
    }
    binding.getRoot().setVisibility(VISIBLE);
    invalidate();
    String teacherImageUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
    // Loads through the application context, so the request is tied to the application's lifecycle
    // rather than this view's.
    GlideApp.with(WpsApp.getApplication())
        .load(teacherImageUrl)
        .apply(RequestOptions.bitmapTransform(new CircleCrop()).override(Utils.dp2px(31), Utils.dp2px(31)).error(R.drawable.course_icon))
        .into(binding.ivTeacherAvatar);
    String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    // Empty id or type values in the metadata keep the tracked ones, so the item to restart is not
    // lost.
    if (!Utils.isStrEmpty(mediaId) && !mediaId.equals(this.mediaId)) {
      this.mediaId = mediaId;
    }
    String audioType = metadata.getString("audioType");
    Log.i(TAG, "MediaMetadataCompat.audioType = " + audioType);

    if (!Utils.isStrEmpty(audioType))
      this.audioType = audioType;
  }

  /**
   * 根据播放状态更新按钮、头像动画和进度
   */
  private void updatePlaybackState(PlaybackStateCompat state) {
    // Stops the loading animation before the null check, so any state callback ends it.
    if (animLoading != null && animLoading.isRunning()) {
      animLoading.stop();
    }
    if (state == null) {
      return;
    }
    // Restores the next icon, which a skip tap may have left showing the loading animation.
    binding.icPlayNext.setImageDrawable(mPlayNextIcon);
    // EMPTY_PLAYBACK_STATE is compared by identity, and it resets to play icon, no rotation and no
    // progress.
    if (state == MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
      binding.icPlayPause.setImageDrawable(mPlayIcon);
      binding.ivTeacherAvatar.stopRotateAnim();
      clearProgress();
      return;
    }
    switch (state.getState()) {
      // Skipping states change nothing, so the icons stay as they are until the next state.
      case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
      case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
        break;
      case PlaybackStateCompat.STATE_PLAYING:
      case PlaybackStateCompat.STATE_BUFFERING:
        binding.icPlayPause.setImageDrawable(mPauseIcon);
        binding.ivTeacherAvatar.startRotateAnim();
        startProgressing(state);
        // The metadata is checked here because getMediaIdFromMetadata reads it without checking.
        MediaMetadataCompat metadata = sessionConnection.getMediaController().getMetadata();
        if (stateChangedListener != null && metadata != null) {
          stateChangedListener.onMediaPlaying(getMediaIdFromMetadata());
        }
        break;
      default:
        binding.icPlayPause.setImageDrawable(mPlayIcon);
        binding.ivTeacherAvatar.setState(2);
        binding.ivTeacherAvatar.stopRotateAnim();
        clearProgress();
        // A listener hears of a pause or stop only when metadata exists.
        MediaMetadataCompat metadata2 = sessionConnection.getMediaController().getMetadata();
        if (stateChangedListener != null && metadata2 != null) {
          stateChangedListener.onMediaPausedOrStopped(getMediaIdFromMetadata());
        }
        break;
    }
  }

  /**
   * 获取当前正在运行的音频ID
   */
  private String getMediaIdFromMetadata() {
    // Assumes the controller and its metadata are non-null; the callers check the metadata before
    // calling.
    return sessionConnection.getMediaController().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
  }

  /**
   * Sets the ring at once, then counts down the remaining time scaled by speed. Position 30000 of
   * 120000 at speed 1.5 gives a ring of 0.25 and a countdown of 90000 / 1.5 = 60000 ms, ticking
   * each 1000 ms.
   */
  private void startProgressing(PlaybackStateCompat state) {
    int position = (int) state.getPosition();
    long duration = 0;
    MediaMetadataCompat metadata = sessionConnection.getMediaController().getMetadata();
    if (metadata != null) {
      duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }
    // An unknown duration, a negative position, or a position past the duration leaves progress
    // untouched and keeps any existing timer.
    if (duration <= 0 || position < 0 || duration < position)
      return;
    binding.ivTeacherAvatar.setProgress((float) position / (float) duration);
    long countdown = (long) ((duration - position) / state.getPlaybackSpeed());
    clearProgress();
    progressTimer = new ProgressTimer(countdown, 1000);
    progressTimer.start();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void unregisterCallback() {
    // Stops the rotation, timer and fold task before unregistering, so no posted work touches the
    // view after destruction.
    binding.ivTeacherAvatar.stopRotateAnim();
    clearProgress();
    Utility.getMainThreadHandler().removeCallbacks(delayedCloseTask);
    if (sessionConnection == null || controllerCallback == null) return;
    sessionConnection.unregisterCallback(controllerCallback);
  }

  public void setStateChangedListener(OnAudioPlayingStateChangedListener stateChangedListener) {
    // Reports the current item at once, so a listener set mid-playback still learns what is
    // playing.
    this.stateChangedListener = stateChangedListener;
    checkIsPlaying();
  }

  private void checkIsPlaying() {
    if (sessionConnection == null || sessionConnection.getMediaController() == null) return;
    PlaybackStateCompat state = sessionConnection.getMediaController().getPlaybackState();
    MediaMetadataCompat metadataCompat = sessionConnection.getMediaController().getMetadata();
    if (metadataCompat == null || state == null || state == MediaSessionConnection.EMPTY_PLAYBACK_STATE)
      return;
    // Only playing or buffering with a non-empty media id calls onMediaPlaying; a paused session
    // reports nothing here.
    if (state.getState() != PlaybackStateCompat.STATE_PLAYING && state.getState() != PlaybackStateCompat.STATE_BUFFERING)
      return;
    String mediaIdFromMetadata = metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    if (!Utils.isStrEmpty(mediaIdFromMetadata)) {
      if (stateChangedListener != null)
        stateChangedListener.onMediaPlaying(mediaIdFromMetadata);
    }
  }

  /**
   * Forwards session changes to the two update methods.
   */
  private class MyControllerCallback implements MediaSessionConnection.IControllerCallback {
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
      updatePlaybackState(state);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadataCompat metadata) {
      updateMediaMetadata(metadata);
    }
  }

}
