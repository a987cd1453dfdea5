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
 * Binding for layout_course_infomation_dialog (CourseDiscountInformationDialog): list price, member discount, coupon rows and the final price.
 */
public abstract class LayoutCourseInfomationDialogBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCourseDiscountHeaderBinding layoutHeader;

    @NonNull
    public final android.view.View llCouponLayout;

    @NonNull
    public final android.view.View llVipDiscountLayout;

    @NonNull
    public final android.widget.TextView tvCouponName;

    @NonNull
    public final android.widget.TextView tvCouponPrice;

    @NonNull
    public final android.widget.TextView tvDiscountName;

    @NonNull
    public final android.widget.TextView tvDiscountPrice;

    @NonNull
    public final android.widget.TextView tvOrderPrice;

    @NonNull
    public final android.widget.TextView tvOrderUserPermissionTips;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.view.View viewCourseCouponContainer;

    protected LayoutCourseInfomationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutCourseDiscountHeaderBinding layoutHeader
        , android.view.View llCouponLayout
        , android.view.View llVipDiscountLayout
        , android.widget.TextView tvCouponName
        , android.widget.TextView tvCouponPrice
        , android.widget.TextView tvDiscountName
        , android.widget.TextView tvDiscountPrice
        , android.widget.TextView tvOrderPrice
        , android.widget.TextView tvOrderUserPermissionTips
        , android.widget.TextView tvPrice
        , android.view.View viewCourseCouponContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeader = layoutHeader;
        setContainedBinding(this.layoutHeader);
        this.llCouponLayout = llCouponLayout;
        this.llVipDiscountLayout = llVipDiscountLayout;
        this.tvCouponName = tvCouponName;
        this.tvCouponPrice = tvCouponPrice;
        this.tvDiscountName = tvDiscountName;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderUserPermissionTips = tvOrderUserPermissionTips;
        this.tvPrice = tvPrice;
        this.viewCourseCouponContainer = viewCourseCouponContainer;
    }

    @NonNull
    public static LayoutCourseInfomationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseInfomationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCourseInfomationDialogBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_infomation_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCourseInfomationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseInfomationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutCourseInfomationDialogBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_infomation_dialog, null, false, component);
    }

    public static LayoutCourseInfomationDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCourseInfomationDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutCourseInfomationDialogBinding) bind(component, view, com.norvavio.excellentclass.R.layout.layout_course_infomation_dialog);
    }
}
