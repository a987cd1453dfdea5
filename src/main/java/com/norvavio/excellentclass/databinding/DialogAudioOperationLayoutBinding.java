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
 * Audio speed picker.
 */
public abstract class DialogAudioOperationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioGroup audioSpeedMenu;

    @NonNull
    public final android.widget.TextView mediaSpeedCancel;

    protected DialogAudioOperationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RadioGroup audioSpeedMenu,
            android.widget.TextView mediaSpeedCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioSpeedMenu = audioSpeedMenu;
        this.mediaSpeedCancel = mediaSpeedCancel;
    }

    @NonNull
    public static DialogAudioOperationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogAudioOperationLayoutBinding>inflateInternal(inflater, R.layout.dialog_audio_operation_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAudioOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAudioOperationLayoutBinding bind(@NonNull View view) {
        return (DialogAudioOperationLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_audio_operation_layout);
    }
}
