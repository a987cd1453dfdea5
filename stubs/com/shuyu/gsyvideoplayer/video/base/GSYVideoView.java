/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here. Only the
 * members the app calls exist.
 * The video view keeps its url, state and position and decodes nothing: playback runs on the
 * ExoPlayer stand-in's clock (the duration comes from the media's WAV header), and the state
 * changes, progress ticks (once a second) and callbacks follow GSY's.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected long mSeekOnStart;
    protected float mSpeed = 1f;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mProgressListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SimpleExoPlayer engine = new SimpleExoPlayer();
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            int duration = getDuration();
            int position = getCurrentPositionWhenPlaying();
            if (mProgressListener != null) {
                mProgressListener.onProgress(duration > 0 ? position * 100 / duration : 0, 0, position, duration);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        listenEngine();
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenEngine();
    }

    private void listenEngine() {
        engine.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                onEngineState(playbackState);
            }
        });
    }

    private void onEngineState(int playbackState) {
        if (playbackState == Player.STATE_READY && mCurrentState == CURRENT_STATE_PREPAREING) {
            long seekOnStart = mSeekOnStart;
            if (seekOnStart > 0) {
                // cleared first: the seek reports READY again
                mSeekOnStart = 0;
                engine.seekTo(seekOnStart);
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        } else if (playbackState == Player.STATE_BUFFERING && mCurrentState == CURRENT_STATE_PLAYING) {
            onInfo(701, 0);
        } else if (playbackState == Player.STATE_ENDED && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        } else if (playbackState == Player.STATE_IDLE
                && (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        handler.removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) {
            handler.postDelayed(progressTick, 1000);
        }
        resolveUIState(state);
    }

    protected void resolveUIState(int state) {
    }

    public void onInfo(int what, int extra) {
    }

    public boolean setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        return true;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        engine.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return (speed, soundTouch) -> setSpeed(speed);
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        engine.setPlaybackParameters(new PlaybackParameters(mSpeed));
        engine.prepare(new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(getContext(), "GSYVideoPlayer", null))
                .createMediaSource(Uri.parse(mUrl)), true, true);
        engine.setPlayWhenReady(true);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            engine.setPlayWhenReady(false);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            engine.setPlayWhenReady(true);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        engine.stop(true);
    }

    public void onVideoReset() {
        release();
    }

    public void seekTo(long position) {
        engine.seekTo(position);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getCurrentPositionWhenPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                ? (int) engine.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return engine.getDuration() == C.TIME_UNSET ? 0 : (int) engine.getDuration();
    }

    public boolean isInPlayingState() {
        return mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }
}
