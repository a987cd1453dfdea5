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
 * Mini audio bar: avatar with progress ring, play/pause, next and close.
 */
public abstract class AudioSnackBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icPlayNext;

    @NonNull
    public final android.widget.ImageView icPlayPause;

    @NonNull
    public final android.widget.ImageView ivAudioClose;

    @NonNull
    public final com.norvavio.excellentclass.widget.CircleProgressImageView ivTeacherAvatar;

    protected AudioSnackBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView icPlayNext,
            android.widget.ImageView icPlayPause,
            android.widget.ImageView ivAudioClose,
            com.norvavio.excellentclass.widget.CircleProgressImageView ivTeacherAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icPlayNext = icPlayNext;
        this.icPlayPause = icPlayPause;
        this.ivAudioClose = ivAudioClose;
        this.ivTeacherAvatar = ivTeacherAvatar;
    }

    @NonNull
    public static AudioSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AudioSnackBarLayoutBinding>inflateInternal(inflater, R.layout.audio_snack_bar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AudioSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AudioSnackBarLayoutBinding bind(@NonNull View view) {
        return (AudioSnackBarLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.audio_snack_bar_layout);
    }
}
