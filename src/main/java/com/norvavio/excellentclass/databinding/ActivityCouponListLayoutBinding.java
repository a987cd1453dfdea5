package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.norvavio.excellentclass.R;

/**
 * Binding for activity_coupon_list_layout (CouponListActivity): the coupon list, its empty hint and the loading view.
 */
public abstract class ActivityCouponListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmpty;

    protected ActivityCouponListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar loading
        , RecyclerView recyclerView
        , TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static ActivityCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponListLayoutBinding>inflateInternal(inflater, R.layout.activity_coupon_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponListLayoutBinding>inflateInternal(inflater, R.layout.activity_coupon_list_layout, null, false, component);
    }

    public static ActivityCouponListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCouponListLayoutBinding) bind(component, view, R.layout.activity_coupon_list_layout);
    }
}
