package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.norvavio.excellentclass.R;

/**
 * Binding for item_coupon_list_layout: one coupon row of CouponListActivity.
 */
public abstract class ItemCouponListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCouponDesc;

    @NonNull
    public final TextView tvCouponPrice;

    @NonNull
    public final TextView tvCouponState;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvCouponUseEnd;

    protected ItemCouponListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCouponDesc
        , TextView tvCouponPrice
        , TextView tvCouponState
        , TextView tvCouponTitle
        , TextView tvCouponUseEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCouponDesc = tvCouponDesc;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponState = tvCouponState;
        this.tvCouponTitle = tvCouponTitle;
        this.tvCouponUseEnd = tvCouponUseEnd;
    }

    @NonNull
    public static ItemCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCouponListLayoutBinding>inflateInternal(inflater, R.layout.item_coupon_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCouponListLayoutBinding>inflateInternal(inflater, R.layout.item_coupon_list_layout, null, false, component);
    }

    public static ItemCouponListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCouponListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCouponListLayoutBinding) bind(component, view, R.layout.item_coupon_list_layout);
    }
}
