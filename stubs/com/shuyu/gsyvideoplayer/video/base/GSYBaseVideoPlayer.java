/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here. Only the
 * members the app calls exist.
 * The player view: it inflates getLayoutId() and finds GSY's standard views by id name (start,
 * fullscreen, back, title, layout_bottom, progress, current, total), making plain ones for those
 * the layout lacks. The start button runs clickStartIcon(); a tap shows the controls, which hide
 * again 2.5 s later. There is no fullscreen window: startWindowFullscreen returns null.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView implements SeekBar.OnSeekBarChangeListener {
    protected View mStartButton;
    protected View mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected boolean mChangePosition;
    protected boolean mIfCurrentIsFullscreen;
    protected LockClickListener mLockClickListener;
    private final Runnable hideTask = this::hideAllWidget;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = find("start", new ImageView(context));
        mFullscreenButton = find("fullscreen", new ImageView(context));
        mBackButton = find("back", new ImageView(context));
        mTitleTextView = find("title", new TextView(context));
        mBottomContainer = find("layout_bottom", new LinearLayout(context));
        mProgressBar = find("progress", new SeekBar(context));
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mProgressBar.setOnSeekBarChangeListener(this);
        setOnClickListener(v -> {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
            restartTimerTask();
        });
        updateStartImage();
    }

    /** The view with the given id name, or the fallback added to this view. */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName, T fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view == null) {
            addView(fallback);
            return fallback;
        }
        return (T) view;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_crop;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_crop;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    @Override
    public boolean setUp(String url, String title) {
        mTitleTextView.setText(title);
        return super.setUp(url, title);
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_NORMAL) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                }
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            onVideoResume(false);
        }
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        updateStartImage();
    }

    public void restartTimerTask() {
        removeCallbacks(hideTask);
        postDelayed(hideTask, 2500);
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    protected void changeUiToClear() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX > absDeltaY;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        removeCallbacks(hideTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isInPlayingState() && getDuration() > 0) {
            seekTo((long) getDuration() * seekBar.getProgress() / seekBar.getMax());
        }
        restartTimerTask();
    }

    /** The stand-in has no fullscreen window. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return null;
    }

    public void onBackFullscreen() {
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mSpeed = from.mSpeed;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mProgressListener = from.mProgressListener;
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }
}
