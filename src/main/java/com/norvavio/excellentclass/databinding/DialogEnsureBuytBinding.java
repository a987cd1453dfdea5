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
 * Binding for dialog_ensure_buyt (EnsureBuyDialog): asks whether to leave the checkout.
 */
public abstract class DialogEnsureBuytBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelButton;

    @NonNull
    public final android.widget.TextView confirmButton;

    @NonNull
    public final android.widget.TextView tvTips;

    protected DialogEnsureBuytBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancelButton
        , android.widget.TextView confirmButton
        , android.widget.TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.tvTips = tvTips;
    }

    @NonNull
    public static DialogEnsureBuytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogEnsureBuytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogEnsureBuytBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.dialog_ensure_buyt, root, attachToRoot, component);
    }

    @NonNull
    public static DialogEnsureBuytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogEnsureBuytBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogEnsureBuytBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.dialog_ensure_buyt, null, false, component);
    }

    public static DialogEnsureBuytBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEnsureBuytBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogEnsureBuytBinding) bind(component, view, com.norvavio.excellentclass.R.layout.dialog_ensure_buyt);
    }
}
