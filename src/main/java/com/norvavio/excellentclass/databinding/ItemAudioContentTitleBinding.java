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
 * Title row of an audio script.
 */
public abstract class ItemAudioContentTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivTeacherAvatar;

    @NonNull
    public final android.widget.TextView tvTeacherName;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseAudioContentTitleBean mBean;

    protected ItemAudioContentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivTeacherAvatar,
            android.widget.TextView tvTeacherName,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTeacherAvatar = ivTeacherAvatar;
        this.tvTeacherName = tvTeacherName;
        this.tvTitle = tvTitle;
    }

    public abstract void setBean(com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseAudioContentTitleBean bean);

    public com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseAudioContentTitleBean getBean() {
        return mBean;
    }

    @NonNull
    public static ItemAudioContentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemAudioContentTitleBinding>inflateInternal(inflater, R.layout.item_audio_content_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAudioContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAudioContentTitleBinding bind(@NonNull View view) {
        return (ItemAudioContentTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_audio_content_title);
    }
}
