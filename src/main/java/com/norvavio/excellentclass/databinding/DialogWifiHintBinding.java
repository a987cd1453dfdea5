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
 * Asks before downloading without Wi-Fi.
 */
public abstract class DialogWifiHintBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelButton;

    @NonNull
    public final android.widget.TextView confirmButton;

    protected DialogWifiHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView cancelButton,
            android.widget.TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static DialogWifiHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogWifiHintBinding>inflateInternal(inflater, R.layout.dialog_wifi_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWifiHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWifiHintBinding bind(@NonNull View view) {
        return (DialogWifiHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_wifi_hint);
    }
}
