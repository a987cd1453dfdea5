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
 * Binding for fragment_course_detail_chapter_layout_new: the catalog list.
 */
public abstract class FragmentCourseDetailChapterLayoutNewBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView courseListRecyclerView;

    protected FragmentCourseDetailChapterLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView courseListRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseListRecyclerView = courseListRecyclerView;
    }

    @NonNull
    public static FragmentCourseDetailChapterLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCourseDetailChapterLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailChapterLayoutNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_course_detail_chapter_layout_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCourseDetailChapterLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCourseDetailChapterLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailChapterLayoutNewBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.fragment_course_detail_chapter_layout_new, null, false, component);
    }

    public static FragmentCourseDetailChapterLayoutNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCourseDetailChapterLayoutNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCourseDetailChapterLayoutNewBinding) bind(component, view, com.norvavio.excellentclass.R.layout.fragment_course_detail_chapter_layout_new);
    }
}
