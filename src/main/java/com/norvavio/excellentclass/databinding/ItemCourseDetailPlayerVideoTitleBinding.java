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
 * Section title row ("全部视频" with the all-chapters link, "精选留言" with the comment button).
 */
public abstract class ItemCourseDetailPlayerVideoTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvConfirmComment;

    @NonNull
    public final android.widget.TextView tvSubTitle;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvTotalChapter;

    @Bindable
    protected com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean mBean;

    protected ItemCourseDetailPlayerVideoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvConfirmComment,
            android.widget.TextView tvSubTitle,
            android.widget.TextView tvTitle,
            android.widget.TextView tvTotalChapter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfirmComment = tvConfirmComment;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvTotalChapter = tvTotalChapter;
    }

    public abstract void setBean(com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean bean);

    public com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean getBean() {
        return mBean;
    }

    @NonNull
    public static ItemCourseDetailPlayerVideoTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCourseDetailPlayerVideoTitleBinding>inflateInternal(inflater, R.layout.item_course_detail_player_video_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailPlayerVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCourseDetailPlayerVideoTitleBinding bind(@NonNull View view) {
        return (ItemCourseDetailPlayerVideoTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_course_detail_player_video_title);
    }
}
