/*
 * A video player view built on the GSY standard player that adds a playback-speed menu, analytics
 * broadcasts for taps and seeks, and callbacks to a course-detail controller. The chosen speed
 * lives in the static WpsApp.videoPlaybackSpeed. The radio-group listener writes it through
 * updateBottomSpeedText and updateSpeedValue. setupRadioGroup, startWindowFullscreen and
 * resolveNormalVideoShow read it back, so the speed carries over between the normal and fullscreen
 * players. The fullscreen player is another SpecialVideoPlayer, and the controller, buffering
 * listener and speed-menu visibility are copied to it. The controller hears about play state and
 * control visibility until the view is detached.
 */
package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailController;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnMediaBufferingListener;
import com.norvavio.excellentclass.util.Utils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SpecialVideoPlayer extends StandardGSYVideoPlayer {


    private TextView tv_speed;
    private RadioGroup speedLayout;
    /**
     * Set through setController and cleared on detach; every use in this class checks it for null
     * first.
     */
    public NewCourseDetailController mController;
    /**
     * May stay null; onInfo checks before each callback.
     */
    private OnMediaBufferingListener bufferingListener;//缓存状态回调

    public void setController(NewCourseDetailController controller) {
        mController = controller;
    }

    public SpecialVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SpecialVideoPlayer(Context context) {
        super(context);
    }

    public SpecialVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateStartImage() {
        // The icon changes only when the start button is an ImageView. The error state gets its
        // own selector, and every state other than playing or error shows the play icon.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_icon_50_videoplayer_pause_fill);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.ic_icon_50_videoplayer_play_fill);
            }
        }
    }

    @Override
    protected void clickStartIcon() {
        // The event is sent before super toggles playback, so it names the action being taken.
        // Other states, such as error or normal, send no event.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_PLAY);
        }
        super.clickStartIcon();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // speedLayout and tv_speed are looked up after super.init has set up the base views. Later
        // methods use both without null checks.
        speedLayout = findViewById(R.id.media_speed_menu);
        // Each option maps to a fixed speed, which updateBottomSpeedText labels, stores, applies
        // and then closes the menu. An unknown id changes nothing but still restarts the timer.
        speedLayout.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.media_speed_75x:
                    updateBottomSpeedText(0.75f);
                    break;
                case R.id.media_speed_100x:
                    updateBottomSpeedText(1f);
                    break;
                case R.id.media_speed_125x:
                    updateBottomSpeedText(1.25f);
                    break;
                case R.id.media_speed_150x:
                    updateBottomSpeedText(1.5f);
                    break;
                case R.id.media_speed_200x:
                    updateBottomSpeedText(2f);
                    break;
            }
            // Restarting the auto-hide countdown keeps the controls up while the user picks. The
            // override below skips this while paused.
            restartTimerTask();
        });
        tv_speed = (TextView) findViewById(R.id.video_speed);
        tv_speed.setOnClickListener(v -> {
            showSpeedLayout();
            restartTimerTask();
        });
        // The listener is attached first, so check() inside setupRadioGroup fires it when the
        // stored speed selects a different button. That applies the speed and sends a speed event
        // during init.
        setupRadioGroup();
    }

    @Override
    public void restartTimerTask() {
        // While paused, the hide countdown is not restarted, so the controls stay as they are.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            return;
        }
        super.restartTimerTask();
    }

    private void setupRadioGroup() {
        // Exact float comparisons hold because the stored speed only ever comes from these same
        // literals. Any other value, such as -1 or 0, leaves the current selection unchanged.
        float instValue = WpsApp.videoPlaybackSpeed;
        if (instValue == 0.75F) {
            speedLayout.check(R.id.media_speed_75x);
        } else if (instValue == 1f) {
            speedLayout.check(R.id.media_speed_100x);
        } else if (instValue == 1.25f) {
            speedLayout.check(R.id.media_speed_125x);
        } else if (instValue == 1.5F) {
            speedLayout.check(R.id.media_speed_150x);
        } else if (instValue == 2f) {
            speedLayout.check(R.id.media_speed_200x);
        }
    }

    /**
     * Maps a speed to its label and analytics tag, for example 1.25f shows "1.25X" and sends
     * "class#speed#1.25". For -1 only the label is reset, with no event. updateSpeedValue runs for
     * every value, so -1 is also stored and passed to setSpeed.
     */
    private void updateBottomSpeedText(final float instValue) {
        if (instValue == 0.75f) {
            tv_speed.setText("0.75X");
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#0.75");
        } else if (instValue == 1f) {
            tv_speed.setText("1.0X");
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#1");
        } else if (instValue == 1.25F) {
            tv_speed.setText("1.25X");
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#1.25");
        } else if (instValue == 1.5F) {
            tv_speed.setText("1.50X");
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#1.5");
        } else if (instValue == 2F) {
            tv_speed.setText("2.0X");
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED_OPTION, "class#speed#2.0");
        } else if (instValue == -1F) {
            tv_speed.setText("倍速");
        }
        updateSpeedValue(instValue);
    }

    /**
     * Builds a button_click event. memberstate is "yes" when the account member string is
     * non-null, and member_type carries that string as is, null included.
     */
    private void uploadChick(final String path) {
        String accMember = Utils.getUserAccountMember();
        final EventParcel parcel = EventParcel.newBuilder()
                .eventName("button_click")
                .eventType(EventType.GENERAL)
                .eventParam("path", path)
                .eventParam("memberstate", accMember == null ? "no" : "yes")
                .eventParam("member_type", accMember)
                .eventParam("coursetype", "video_course")
                .build();
        WpsApp.throwWokInDebug(getContext(), parcel);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the controller so later state or visibility changes no longer call into it.
        mController = null;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_icon_50_videoplayer_full_screen_;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_icon_50_videoplayer_exit_full_screen_;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_special;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // super may return null, in which case nothing is wired and null is returned. Otherwise
        // the new player is cast to this class.
        GSYBaseVideoPlayer yBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (yBaseVideoPlayer != null) {
            final SpecialVideoPlayer gsyBaseVideoPlayer = (SpecialVideoPlayer) yBaseVideoPlayer;
            gsyBaseVideoPlayer.setController(mController);
            if (gsyBaseVideoPlayer.getSpeedButton() != null) {
                // This replaces the handler set in init on the fullscreen copy. It toggles the
                // menu with "fullscreen" tags and does not restart the hide timer.
                gsyBaseVideoPlayer.getSpeedButton().setOnClickListener(view -> {
                    if (gsyBaseVideoPlayer.getSpeedLayout().getVisibility() == GONE) {
                        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED, "fullscreen#speed#open");
                        gsyBaseVideoPlayer.getSpeedLayout().setVisibility(VISIBLE);
                    } else {
                        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED, "fullscreen#speed#close");
                        gsyBaseVideoPlayer.getSpeedLayout().setVisibility(GONE);
                    }
                });
            }
            final float instValue = WpsApp.videoPlaybackSpeed;
            // Reapplies the stored speed to the fullscreen player. Values at or below zero fall
            // back to normal speed, for example -1 becomes 1.0.
            gsyBaseVideoPlayer.getGSYVideoManager().setSpeed(instValue <= 0.0F ? 1.0F : instValue, true);

            uploadChick("class#fullscreen");
        }
        return yBaseVideoPlayer;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        SpecialVideoPlayer sampleCoverVideo = (SpecialVideoPlayer) from;
        SpecialVideoPlayer sampleCoverVideo2 = (SpecialVideoPlayer) to;
        // Copies the menu's visibility so an open speed menu stays open after the switch. The
        // buffering listener is shared, not duplicated.
        if (sampleCoverVideo.speedLayout != null) {
            int visibility = sampleCoverVideo.speedLayout.getVisibility();
            sampleCoverVideo2.speedLayout.setVisibility(visibility);
        }
        sampleCoverVideo2.bufferingListener = sampleCoverVideo.bufferingListener;
    }

    /**
     * Seekbar progress at the start of a drag, compared again on release to tell the drag
     * direction.
     */
    private int _lastProcessValue = 0;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        _lastProcessValue = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Equal progress counts as backwards: a drag that starts and ends at 40 sends
        // PLAYER_DRAG_BACKWARDS.
        if (seekBar.getProgress() > _lastProcessValue) {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_DRAG_FORWARD);
        } else {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_DRAG_BACKWARDS);
        }
        // Releasing the seekbar resumes a paused video or restarts a completed one, so a seek
        // always leads to playback.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Clears the flag after the base logic runs, discarding any position-change mode it set
        // for this drag.
        mChangePosition = false;
    }

    public void showSpeedLayout() {
        if (speedLayout.getVisibility() == VISIBLE) {
            speedLayout.setVisibility(View.GONE);
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED, "normal#speed#close");
        } else {
            speedLayout.setVisibility(View.VISIBLE);
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_SPEED, "normal#speed#open");
        }
    }

    /**
     * Every speed change goes through here: it updates the shared value, the current player's
     * manager and closes the menu.
     */
    private void updateSpeedValue(final float instValue) {
        WpsApp.videoPlaybackSpeed = instValue;
        getGSYVideoManager().setSpeed(instValue, true);
        speedLayout.setVisibility(View.GONE);
    }

    /**
     * 倍速按钮
     */
    private View getSpeedButton() {
        return tv_speed;
    }

    private View getSpeedLayout() {
        return speedLayout;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Tells the controller the controls are hidden, and closes the speed menu along with them.
        if (mController != null) {
            mController.onPlayerCoverChanged(false);
        }
        if (getSpeedLayout().getVisibility() == VISIBLE) {
            getSpeedLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // When returning from fullscreen, the radio group is re-synced and the stored speed (with
        // the same ≤0 → 1.0 fallback) is applied to the given player. Any exception is printed and
        // ignored.
        setupRadioGroup();
        try {
            float value = WpsApp.videoPlaybackSpeed;
            gsyVideoPlayer.getGSYVideoManager().setSpeed(value <= 0 ? 1.0F : value, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBufferingListener(OnMediaBufferingListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // Only buffering start and end reach the listener; every other info code is handled by
        // super alone.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (this.bufferingListener != null) {
                bufferingListener.onBufferStart();
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (this.bufferingListener != null) {
                bufferingListener.onBufferEnd();
            }
        }
    }

    @Override
    protected void resolveUIState(int state) {
        super.resolveUIState(state);
        if (mController != null) {
            // Reports true only in a playing state that is not paused, after super has updated the
            // UI.
            mController.onPlayerStateChange(isInPlayingState()
                    && mCurrentState != CURRENT_STATE_PAUSE);
        }
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        // Goes through setViewShowState, so the speed menu is hidden the same way as the other
        // controls.
        setViewShowState(getSpeedLayout(), View.INVISIBLE);
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Only the bottom container is watched. visibility == 0 is View.VISIBLE, so INVISIBLE and
        // GONE both report false to the controller.
        if (view == mBottomContainer) {
            if (mController != null) {
                mController.onPlayerCoverChanged(visibility == 0);
            }
        }
        super.setViewShowState(view, visibility);
    }
}
