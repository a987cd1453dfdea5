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
 * Binding for layout_course_discount_header: title row of the price breakdown sheet with its close button.
 */
public abstract class LayoutCourseDiscountHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View btnClose;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected LayoutCourseDiscountHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View btnClose
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutCourseDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCourseDiscountHeaderBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_discount_header, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCourseDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutCourseDiscountHeaderBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_discount_header, null, false, component);
    }

    public static LayoutCourseDiscountHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCourseDiscountHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutCourseDiscountHeaderBinding) bind(component, view, com.norvavio.excellentclass.R.layout.layout_course_discount_header);
    }
}
