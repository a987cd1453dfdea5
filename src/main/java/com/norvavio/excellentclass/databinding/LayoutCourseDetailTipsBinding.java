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
 * Binding for layout_course_detail_tips: course title, summary, praise button and count, and the included price area (llPriceAds).
 */
public abstract class LayoutCourseDetailTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View btnLike;

    @NonNull
    public final android.widget.ImageView btnLikeIcon;

    @NonNull
    public final LayoutCourseDetailPriceAdsBinding llPriceAds;

    @NonNull
    public final android.widget.TextView tvCourseInfoDes;

    @NonNull
    public final android.widget.TextView tvCourseName;

    @NonNull
    public final android.widget.TextView tvLikeTotal;

    protected LayoutCourseDetailTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View btnLike
        , android.widget.ImageView btnLikeIcon
        , LayoutCourseDetailPriceAdsBinding llPriceAds
        , android.widget.TextView tvCourseInfoDes
        , android.widget.TextView tvCourseName
        , android.widget.TextView tvLikeTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLike = btnLike;
        this.btnLikeIcon = btnLikeIcon;
        this.llPriceAds = llPriceAds;
        setContainedBinding(this.llPriceAds);
        this.tvCourseInfoDes = tvCourseInfoDes;
        this.tvCourseName = tvCourseName;
        this.tvLikeTotal = tvLikeTotal;
    }

    @NonNull
    public static LayoutCourseDetailTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseDetailTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCourseDetailTipsBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_detail_tips, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCourseDetailTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseDetailTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutCourseDetailTipsBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_detail_tips, null, false, component);
    }

    public static LayoutCourseDetailTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCourseDetailTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutCourseDetailTipsBinding) bind(component, view, com.norvavio.excellentclass.R.layout.layout_course_detail_tips);
    }
}
