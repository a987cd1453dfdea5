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
 * One comment with its first reply.
 */
public abstract class ItemCourseDetailCommentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.LinearLayout llReply;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvReply;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTop;

    @NonNull
    public final android.widget.TextView tvUserName;

    @Bindable
    protected com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean mCommentBean;

    @Bindable
    protected com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean mReplyBean;

    protected ItemCourseDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivAvatar,
            android.widget.LinearLayout llReply,
            android.widget.TextView tvContent,
            android.widget.TextView tvReply,
            android.widget.TextView tvTime,
            android.widget.TextView tvTop,
            android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.llReply = llReply;
        this.tvContent = tvContent;
        this.tvReply = tvReply;
        this.tvTime = tvTime;
        this.tvTop = tvTop;
        this.tvUserName = tvUserName;
    }

    public abstract void setCommentBean(com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean commentBean);

    public com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean getCommentBean() {
        return mCommentBean;
    }

    public abstract void setReplyBean(com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean replyBean);

    public com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean getReplyBean() {
        return mReplyBean;
    }

    @NonNull
    public static ItemCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCourseDetailCommentBinding>inflateInternal(inflater, R.layout.item_course_detail_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCourseDetailCommentBinding bind(@NonNull View view) {
        return (ItemCourseDetailCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_course_detail_comment);
    }
}
