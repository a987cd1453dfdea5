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
 * Binding for like_list_item: who praised which article, and when.
 */
public abstract class LikeListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvLikeContent;

    @NonNull
    public final TextView tvLikeTime;

    @NonNull
    public final TextView tvUserName;

    protected LikeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , TextView tvLikeContent
        , TextView tvLikeTime
        , TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvLikeContent = tvLikeContent;
        this.tvLikeTime = tvLikeTime;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LikeListItemBinding>inflateInternal(inflater, R.layout.like_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LikeListItemBinding>inflateInternal(inflater, R.layout.like_list_item, null, false, component);
    }

    public static LikeListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LikeListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LikeListItemBinding) bind(component, view, R.layout.like_list_item);
    }
}
