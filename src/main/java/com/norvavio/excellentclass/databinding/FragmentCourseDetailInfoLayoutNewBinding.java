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
 * Binding for fragment_course_detail_info_layout_new: the introduction web view.
 */
public abstract class FragmentCourseDetailInfoLayoutNewBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;

    protected FragmentCourseDetailInfoLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static FragmentCourseDetailInfoLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCourseDetailInfoLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailInfoLayoutNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_course_detail_info_layout_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCourseDetailInfoLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCourseDetailInfoLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailInfoLayoutNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_course_detail_info_layout_new, null, false, component);
    }

    public static FragmentCourseDetailInfoLayoutNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetailInfoLayoutNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCourseDetailInfoLayoutNewBinding) bind(component, view, com.norvavio.excellentclass.R.layout.fragment_course_detail_info_layout_new);
    }
}
