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
 * Controls of SpecialVideoPlayer (inflated by the player itself).
 */
public abstract class VideoLayoutSpecialBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioGroup mediaSpeedMenu;

    @NonNull
    public final android.widget.ImageView start;

    @NonNull
    public final android.widget.TextView videoSpeed;

    protected VideoLayoutSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RadioGroup mediaSpeedMenu,
            android.widget.ImageView start,
            android.widget.TextView videoSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaSpeedMenu = mediaSpeedMenu;
        this.start = start;
        this.videoSpeed = videoSpeed;
    }

    @NonNull
    public static VideoLayoutSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<VideoLayoutSpecialBinding>inflateInternal(inflater, R.layout.video_layout_special, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoLayoutSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoLayoutSpecialBinding bind(@NonNull View view) {
        return (VideoLayoutSpecialBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.video_layout_special);
    }
}
