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
 * Row with the horizontal chapter strip.
 */
public abstract class ItemCourseChapterListBinding extends ViewDataBinding {
    @NonNull
    public final com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseScheduleView scheduleView;

    protected ItemCourseChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseScheduleView scheduleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleView = scheduleView;
    }

    @NonNull
    public static ItemCourseChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCourseChapterListBinding>inflateInternal(inflater, R.layout.item_course_chapter_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseChapterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCourseChapterListBinding bind(@NonNull View view) {
        return (ItemCourseChapterListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_course_chapter_list);
    }
}
