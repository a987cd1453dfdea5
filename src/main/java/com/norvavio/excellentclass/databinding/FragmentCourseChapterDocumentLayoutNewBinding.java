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
 * Binding for fragment_course_chapter_document_layout_new (NewCourseChapterDocumentActivity): title bar, the X5 web view showing the transcript, an empty view and the mini audio bar.
 */
public abstract class FragmentCourseChapterDocumentLayoutNewBinding extends ViewDataBinding {
    @NonNull
    public final com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView audioPlayerSmall;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivFontSize;

    @NonNull
    public final android.support.v7.widget.Toolbar tabBar;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final com.tencent.smtt.sdk.WebView webView;

    protected FragmentCourseChapterDocumentLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView audioPlayerSmall
        , android.view.View emptyView
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivFontSize
        , android.support.v7.widget.Toolbar tabBar
        , android.widget.TextView tvTitle
        , com.tencent.smtt.sdk.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlayerSmall = audioPlayerSmall;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.ivFontSize = ivFontSize;
        this.tabBar = tabBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @NonNull
    public static FragmentCourseChapterDocumentLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCourseChapterDocumentLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseChapterDocumentLayoutNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_course_chapter_document_layout_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCourseChapterDocumentLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCourseChapterDocumentLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseChapterDocumentLayoutNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_course_chapter_document_layout_new, null, false, component);
    }

    public static FragmentCourseChapterDocumentLayoutNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseChapterDocumentLayoutNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCourseChapterDocumentLayoutNewBinding) bind(component, view, com.norvavio.excellentclass.R.layout.fragment_course_chapter_document_layout_new);
    }
}
