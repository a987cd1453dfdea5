package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;

/**
 * Course player: video view, cover, audio controls and bottom bar.
 */
public abstract class LayoutVideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flCoverView;

    @NonNull
    public final android.widget.ImageView ivAudioPlay;

    @NonNull
    public final android.widget.ImageView ivBlackCoverImage;

    @NonNull
    public final android.widget.ImageView ivCoverImage;

    @NonNull
    public final android.widget.LinearLayout llAudioPlayer;

    @NonNull
    public final com.xw.repo.BubbleSeekBar seekBar;

    @NonNull
    public final android.widget.TextView tvAudioTimeCurrent;

    @NonNull
    public final android.widget.TextView tvAudioTimeEnd;

    @NonNull
    public final android.widget.TextView tvAudioTitle;

    @NonNull
    public final android.widget.TextView tvFreeToWatch;

    @NonNull
    public final com.norvavio.excellentclass.widget.SpecialVideoPlayer videoPlayer;

    @NonNull
    public final LayoutVideoBottomBarBinding bottomBar;

    protected LayoutVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flCoverView,
            android.widget.ImageView ivAudioPlay,
            android.widget.ImageView ivBlackCoverImage,
            android.widget.ImageView ivCoverImage,
            android.widget.LinearLayout llAudioPlayer,
            com.xw.repo.BubbleSeekBar seekBar,
            android.widget.TextView tvAudioTimeCurrent,
            android.widget.TextView tvAudioTimeEnd,
            android.widget.TextView tvAudioTitle,
            android.widget.TextView tvFreeToWatch,
            com.norvavio.excellentclass.widget.SpecialVideoPlayer videoPlayer,
            LayoutVideoBottomBarBinding bottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCoverView = flCoverView;
        this.ivAudioPlay = ivAudioPlay;
        this.ivBlackCoverImage = ivBlackCoverImage;
        this.ivCoverImage = ivCoverImage;
        this.llAudioPlayer = llAudioPlayer;
        this.seekBar = seekBar;
        this.tvAudioTimeCurrent = tvAudioTimeCurrent;
        this.tvAudioTimeEnd = tvAudioTimeEnd;
        this.tvAudioTitle = tvAudioTitle;
        this.tvFreeToWatch = tvFreeToWatch;
        this.videoPlayer = videoPlayer;
        this.bottomBar = bottomBar;
        setContainedBinding(this.bottomBar);
    }

    @NonNull
    public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutVideoPlayerBinding>inflateInternal(inflater, R.layout.layout_video_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVideoPlayerBinding bind(@NonNull View view) {
        return (LayoutVideoPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_video_player);
    }
}
