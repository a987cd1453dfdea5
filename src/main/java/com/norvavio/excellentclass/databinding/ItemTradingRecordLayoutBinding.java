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
 * Binding for item_trading_record_layout: one 知米 trade record row of MyWalletActivity.
 */
public abstract class ItemTradingRecordLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRecordAmount;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvRecordTitle;

    protected ItemTradingRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvRecordAmount
        , TextView tvRecordTime
        , TextView tvRecordTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRecordAmount = tvRecordAmount;
        this.tvRecordTime = tvRecordTime;
        this.tvRecordTitle = tvRecordTitle;
    }

    @NonNull
    public static ItemTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTradingRecordLayoutBinding>inflateInternal(inflater, R.layout.item_trading_record_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTradingRecordLayoutBinding>inflateInternal(inflater, R.layout.item_trading_record_layout, null, false, component);
    }

    public static ItemTradingRecordLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTradingRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTradingRecordLayoutBinding) bind(component, view, R.layout.item_trading_record_layout);
    }
}
