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
 * Placeholder picture row.
 */
public abstract class ItemEmptyCommentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivEmpty;

    protected ItemEmptyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmpty = ivEmpty;
    }

    @NonNull
    public static ItemEmptyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemEmptyCommentBinding>inflateInternal(inflater, R.layout.item_empty_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmptyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEmptyCommentBinding bind(@NonNull View view) {
        return (ItemEmptyCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_empty_comment);
    }
}
