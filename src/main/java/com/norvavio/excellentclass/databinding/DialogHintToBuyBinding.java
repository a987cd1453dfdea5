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
 * "Buy to study" hint for a locked chapter.
 */
public abstract class DialogHintToBuyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.TextView ivToBuy;

    protected DialogHintToBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivClose,
            android.widget.TextView ivToBuy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivToBuy = ivToBuy;
    }

    @NonNull
    public static DialogHintToBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogHintToBuyBinding>inflateInternal(inflater, R.layout.dialog_hint_to_buy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogHintToBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogHintToBuyBinding bind(@NonNull View view) {
        return (DialogHintToBuyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_hint_to_buy);
    }
}
