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
 * Binding for activity_login_out (LoginOutActivity): the title bar and the account deletion button.
 */
public abstract class ActivityLoginOutBinding extends ViewDataBinding {
    @NonNull
    public final TextView commonTitleBarLeftButtonNew;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView logoutApp;

    protected ActivityLoginOutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView commonTitleBarLeftButtonNew
        , ImageView ivBack
        , TextView logoutApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitleBarLeftButtonNew = commonTitleBarLeftButtonNew;
        this.ivBack = ivBack;
        this.logoutApp = logoutApp;
    }

    @NonNull
    public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginOutBinding>inflateInternal(inflater, R.layout.activity_login_out, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginOutBinding>inflateInternal(inflater, R.layout.activity_login_out, null, false, component);
    }

    public static ActivityLoginOutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginOutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginOutBinding) bind(component, view, R.layout.activity_login_out);
    }
}
