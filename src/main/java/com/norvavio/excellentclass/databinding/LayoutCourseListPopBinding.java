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
 * Chapter panel: chapters, storage figures and the cache-all button.
 */
public abstract class LayoutCourseListPopBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flClose;

    @NonNull
    public final android.widget.LinearLayout flDownloadAll;

    @NonNull
    public final android.widget.FrameLayout flParent;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvDownloadAll;

    @NonNull
    public final android.widget.TextView tvStorageStatus;

    @NonNull
    public final android.widget.TextView tvStorageStatus2;

    protected LayoutCourseListPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flClose,
            android.widget.LinearLayout flDownloadAll,
            android.widget.FrameLayout flParent,
            android.support.v7.widget.RecyclerView recyclerView,
            android.widget.TextView tvDownloadAll,
            android.widget.TextView tvStorageStatus,
            android.widget.TextView tvStorageStatus2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flClose = flClose;
        this.flDownloadAll = flDownloadAll;
        this.flParent = flParent;
        this.recyclerView = recyclerView;
        this.tvDownloadAll = tvDownloadAll;
        this.tvStorageStatus = tvStorageStatus;
        this.tvStorageStatus2 = tvStorageStatus2;
    }

    @NonNull
    public static LayoutCourseListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutCourseListPopBinding>inflateInternal(inflater, R.layout.layout_course_list_pop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCourseListPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCourseListPopBinding bind(@NonNull View view) {
        return (LayoutCourseListPopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_course_list_pop);
    }
}
