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
 * Binding for dialog_exchange_success (ExchangeSuccessDialog): what was exchanged and a confirm button.
 */
public abstract class DialogExchangeSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnConfirm;

    @NonNull
    public final android.widget.TextView tvExchangeName;

    protected DialogExchangeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnConfirm
        , android.widget.TextView tvExchangeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvExchangeName = tvExchangeName;
    }

    @NonNull
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogExchangeSuccessBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.dialog_exchange_success, root, attachToRoot, component);
    }

    @NonNull
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogExchangeSuccessBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.dialog_exchange_success, null, false, component);
    }

    public static DialogExchangeSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogExchangeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogExchangeSuccessBinding) bind(component, view, com.norvavio.excellentclass.R.layout.dialog_exchange_success);
    }
}
