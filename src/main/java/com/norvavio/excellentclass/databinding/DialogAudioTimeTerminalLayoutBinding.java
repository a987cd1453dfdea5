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
 * Audio sleep-timer picker.
 */
public abstract class DialogAudioTimeTerminalLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioGroup audioTimerMenu;

    @NonNull
    public final android.widget.TextView terminalCancel;

    protected DialogAudioTimeTerminalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RadioGroup audioTimerMenu,
            android.widget.TextView terminalCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioTimerMenu = audioTimerMenu;
        this.terminalCancel = terminalCancel;
    }

    @NonNull
    public static DialogAudioTimeTerminalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogAudioTimeTerminalLayoutBinding>inflateInternal(inflater, R.layout.dialog_audio_time_terminal_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAudioTimeTerminalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAudioTimeTerminalLayoutBinding bind(@NonNull View view) {
        return (DialogAudioTimeTerminalLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_audio_time_terminal_layout);
    }
}
