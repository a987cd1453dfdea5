package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneColumnData;

/**
 * Binding for R.layout.item_free_columns_layout: one free column card bound to a FreeZoneColumnData.
 */
public abstract class ItemFreeColumnsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout freeColumnListLayout;

  @Bindable
  protected FreeZoneColumnData mData;

  protected ItemFreeColumnsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout freeColumnListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeColumnListLayout = freeColumnListLayout;
  }

  public abstract void setData(@Nullable FreeZoneColumnData data);

  @Nullable
  public FreeZoneColumnData getData() {
    return mData;
  }

  @NonNull
  public static ItemFreeColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFreeColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFreeColumnsLayoutBinding>inflateInternal(inflater, R.layout.item_free_columns_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFreeColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFreeColumnsLayoutBinding>inflateInternal(inflater, R.layout.item_free_columns_layout, null, false, component);
  }

  public static ItemFreeColumnsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeColumnsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFreeColumnsLayoutBinding)bind(component, view, R.layout.item_free_columns_layout);
  }
}
