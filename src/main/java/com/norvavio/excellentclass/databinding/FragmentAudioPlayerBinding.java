package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for fragment_audio_player (NewCourseChildAudioFragment). isRadioCourse hides the previous/next buttons (mboundView1, mboundView2): a radio course plays single episodes.
 */
public abstract class FragmentAudioPlayerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnPlaybackSpeed;

    @NonNull
    public final android.widget.TextView btnTimeTerminal;

    @NonNull
    public final com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerCover coverView;

    @NonNull
    public final android.widget.ImageView ivNext;

    @NonNull
    public final android.widget.ImageView ivPlay;

    @NonNull
    public final android.widget.ImageView ivPlayLoadingCover;

    @NonNull
    public final android.widget.ImageView ivPre;

    @NonNull
    public final android.widget.ImageView ivTeacherHead;

    @NonNull
    public final android.view.ViewGroup layoutRoot;

    @NonNull
    public final android.view.View llMediaView;

    @NonNull
    public final com.norvavio.excellentclass.view.AudioSeekBar seekBar;

    @NonNull
    public final android.widget.TextView timeShower;

    @NonNull
    public final android.widget.TextView tvAudioTimeBackward;

    @NonNull
    public final android.widget.TextView tvAudioTimeForward;

    @NonNull
    public final android.widget.TextView tvChapterSubTitle;

    @NonNull
    public final android.widget.TextView tvChapterTitle;

    @Bindable
    protected java.lang.Boolean mIsRadioCourse;

    protected FragmentAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnPlaybackSpeed
        , android.widget.TextView btnTimeTerminal
        , com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerCover coverView
        , android.widget.ImageView ivNext
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivPlayLoadingCover
        , android.widget.ImageView ivPre
        , android.widget.ImageView ivTeacherHead
        , android.view.ViewGroup layoutRoot
        , android.view.View llMediaView
        , com.norvavio.excellentclass.view.AudioSeekBar seekBar
        , android.widget.TextView timeShower
        , android.widget.TextView tvAudioTimeBackward
        , android.widget.TextView tvAudioTimeForward
        , android.widget.TextView tvChapterSubTitle
        , android.widget.TextView tvChapterTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlaybackSpeed = btnPlaybackSpeed;
        this.btnTimeTerminal = btnTimeTerminal;
        this.coverView = coverView;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPlayLoadingCover = ivPlayLoadingCover;
        this.ivPre = ivPre;
        this.ivTeacherHead = ivTeacherHead;
        this.layoutRoot = layoutRoot;
        this.llMediaView = llMediaView;
        this.seekBar = seekBar;
        this.timeShower = timeShower;
        this.tvAudioTimeBackward = tvAudioTimeBackward;
        this.tvAudioTimeForward = tvAudioTimeForward;
        this.tvChapterSubTitle = tvChapterSubTitle;
        this.tvChapterTitle = tvChapterTitle;
    }

    public abstract void setIsRadioCourse(@Nullable java.lang.Boolean isRadioCourse);

    @Nullable
    public java.lang.Boolean getIsRadioCourse() {
        return mIsRadioCourse;
    }

    @NonNull
    public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAudioPlayerBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_audio_player, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAudioPlayerBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_audio_player, null, false, component);
    }

    public static FragmentAudioPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAudioPlayerBinding) bind(component, view, com.norvavio.excellentclass.R.layout.fragment_audio_player);
    }
}
