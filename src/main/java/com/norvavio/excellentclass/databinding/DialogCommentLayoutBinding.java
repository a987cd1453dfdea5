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
 * Comment input dialog.
 */
public abstract class DialogCommentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etComment;

    @NonNull
    public final android.widget.TextView tvCancelComment;

    @NonNull
    public final android.widget.TextView tvConfirmComment;

    @NonNull
    public final android.widget.TextView tvLength;

    protected DialogCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etComment,
            android.widget.TextView tvCancelComment,
            android.widget.TextView tvConfirmComment,
            android.widget.TextView tvLength) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etComment = etComment;
        this.tvCancelComment = tvCancelComment;
        this.tvConfirmComment = tvConfirmComment;
        this.tvLength = tvLength;
    }

    @NonNull
    public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogCommentLayoutBinding>inflateInternal(inflater, R.layout.dialog_comment_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCommentLayoutBinding bind(@NonNull View view) {
        return (DialogCommentLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_comment_layout);
    }
}
