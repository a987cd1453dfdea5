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
 * Bar under the player with a line of text.
 */
public abstract class LayoutVideoBottomBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvText;

    @Bindable
    protected com.norvavio.excellentclass.bean.VideoBottomBarBean mBean;

    protected LayoutVideoBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    public abstract void setBean(com.norvavio.excellentclass.bean.VideoBottomBarBean bean);

    public com.norvavio.excellentclass.bean.VideoBottomBarBean getBean() {
        return mBean;
    }

    @NonNull
    public static LayoutVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutVideoBottomBarBinding>inflateInternal(inflater, R.layout.layout_video_bottom_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVideoBottomBarBinding bind(@NonNull View view) {
        return (LayoutVideoBottomBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_video_bottom_bar);
    }
}
