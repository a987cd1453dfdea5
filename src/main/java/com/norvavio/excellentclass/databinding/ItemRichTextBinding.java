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
 * Chapter script shown in a WebView.
 */
public abstract class ItemRichTextBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView wvRichText;

    protected ItemRichTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.webkit.WebView wvRichText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wvRichText = wvRichText;
    }

    @NonNull
    public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemRichTextBinding>inflateInternal(inflater, R.layout.item_rich_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRichTextBinding bind(@NonNull View view) {
        return (ItemRichTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_rich_text);
    }
}
