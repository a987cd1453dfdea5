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
 * Binding for activity_my_wallet_layout (MyWalletActivity): 知米 balance, recharge products and trade records.
 */
public abstract class ActivityMyWalletLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView recyclerProducts;

    @NonNull
    public final RecyclerView recyclerRecords;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvRecordsEmpty;

    protected ActivityMyWalletLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar loading
        , RecyclerView recyclerProducts
        , RecyclerView recyclerRecords
        , TextView tvBalance
        , TextView tvRecordsEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.recyclerProducts = recyclerProducts;
        this.recyclerRecords = recyclerRecords;
        this.tvBalance = tvBalance;
        this.tvRecordsEmpty = tvRecordsEmpty;
    }

    @NonNull
    public static ActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyWalletLayoutBinding>inflateInternal(inflater, R.layout.activity_my_wallet_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyWalletLayoutBinding>inflateInternal(inflater, R.layout.activity_my_wallet_layout, null, false, component);
    }

    public static ActivityMyWalletLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyWalletLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyWalletLayoutBinding) bind(component, view, R.layout.activity_my_wallet_layout);
    }
}
