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
 * Binding for dialog_share (ShareDialogFragment): the share panel.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
    @NonNull
    public final com.norvavio.excellentclass.comui.ShareAnimationLayout shareLayout;

    protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.norvavio.excellentclass.comui.ShareAnimationLayout shareLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareLayout = shareLayout;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.dialog_share, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.dialog_share, null, false, component);
    }

    public static DialogShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogShareBinding) bind(component, view, com.norvavio.excellentclass.R.layout.dialog_share);
    }
}
