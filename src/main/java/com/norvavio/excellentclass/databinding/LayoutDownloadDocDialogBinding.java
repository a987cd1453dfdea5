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
 * Binding for layout_download_doc_dialog (TipsDialog): the courseware link and its copy button.
 */
public abstract class LayoutDownloadDocDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View btnCopy;

    @NonNull
    public final android.widget.TextView tvDownloadUrl;

    protected LayoutDownloadDocDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View btnCopy
        , android.widget.TextView tvDownloadUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCopy = btnCopy;
        this.tvDownloadUrl = tvDownloadUrl;
    }

    @NonNull
    public static LayoutDownloadDocDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDownloadDocDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDownloadDocDialogBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_download_doc_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDownloadDocDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDownloadDocDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutDownloadDocDialogBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_download_doc_dialog, null, false, component);
    }

    public static LayoutDownloadDocDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDownloadDocDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDownloadDocDialogBinding) bind(component, view, com.norvavio.excellentclass.R.layout.layout_download_doc_dialog);
    }
}
