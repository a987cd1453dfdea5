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
 * Binding for fragment_course_detail_doc_layout_new: courseware placeholder or the attached file with its size and download button.
 */
public abstract class FragmentCourseDetailDocLayoutNewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View btnDownload;

    @NonNull
    public final android.view.View llDocDesc;

    @NonNull
    public final android.view.View llDocNon;

    @NonNull
    public final android.widget.TextView tvFileName;

    @NonNull
    public final android.widget.TextView tvFileSize;

    protected FragmentCourseDetailDocLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View btnDownload
        , android.view.View llDocDesc
        , android.view.View llDocNon
        , android.widget.TextView tvFileName
        , android.widget.TextView tvFileSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownload = btnDownload;
        this.llDocDesc = llDocDesc;
        this.llDocNon = llDocNon;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @NonNull
    public static FragmentCourseDetailDocLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCourseDetailDocLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailDocLayoutNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_course_detail_doc_layout_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCourseDetailDocLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCourseDetailDocLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailDocLayoutNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_course_detail_doc_layout_new, null, false, component);
    }

    public static FragmentCourseDetailDocLayoutNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetailDocLayoutNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCourseDetailDocLayoutNewBinding) bind(component, view, com.norvavio.excellentclass.R.layout.fragment_course_detail_doc_layout_new);
    }
}
