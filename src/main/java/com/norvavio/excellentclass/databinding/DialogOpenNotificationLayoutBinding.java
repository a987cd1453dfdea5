package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.norvavio.excellentclass.R;

/**
 * Binding for dialog_open_notification_layout (OpenNotificationDialog): the prompt, open and close buttons.
 */
public abstract class DialogOpenNotificationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvOpenNotification;

    protected DialogOpenNotificationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , TextView tvOpenNotification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvOpenNotification = tvOpenNotification;
    }

    @NonNull
    public static DialogOpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogOpenNotificationLayoutBinding>inflateInternal(inflater, R.layout.dialog_open_notification_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogOpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogOpenNotificationLayoutBinding>inflateInternal(inflater, R.layout.dialog_open_notification_layout, null, false, component);
    }

    public static DialogOpenNotificationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOpenNotificationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogOpenNotificationLayoutBinding) bind(component, view, R.layout.dialog_open_notification_layout);
    }
}
