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
 * Storage too full to download.
 */
public abstract class DialogMemoryUnavailableBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView confirmButton;

    protected DialogMemoryUnavailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static DialogMemoryUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogMemoryUnavailableBinding>inflateInternal(inflater, R.layout.dialog_memory_unavailable, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMemoryUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMemoryUnavailableBinding bind(@NonNull View view) {
        return (DialogMemoryUnavailableBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_memory_unavailable);
    }
}
