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
 * One chapter of the horizontal strip: its name, marked when current, grey when unpublished.
 */
public abstract class ItemCourseScheduleInVideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;

    @Bindable
    protected String mText;

    @Bindable
    protected boolean mIsPublished;

    @Bindable
    protected boolean mIsSelected;

    protected ItemCourseScheduleInVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }

    public abstract void setIsPublished(boolean isPublished);

    public boolean isIsPublished() {
        return mIsPublished;
    }

    public abstract void setIsSelected(boolean isSelected);

    public boolean isIsSelected() {
        return mIsSelected;
    }

    @NonNull
    public static ItemCourseScheduleInVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCourseScheduleInVideoPlayerBinding>inflateInternal(inflater, R.layout.item_course_schedule_in_video_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseScheduleInVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCourseScheduleInVideoPlayerBinding bind(@NonNull View view) {
        return (ItemCourseScheduleInVideoPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_course_schedule_in_video_player);
    }
}
