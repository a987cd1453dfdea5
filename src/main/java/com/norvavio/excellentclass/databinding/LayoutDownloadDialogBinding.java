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
 * Download dialog: the chapter panel.
 */
public abstract class LayoutDownloadDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView chapterList;

    protected LayoutDownloadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView chapterList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterList = chapterList;
    }

    @NonNull
    public static LayoutDownloadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutDownloadDialogBinding>inflateInternal(inflater, R.layout.layout_download_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDownloadDialogBinding bind(@NonNull View view) {
        return (LayoutDownloadDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_download_dialog);
    }
}
