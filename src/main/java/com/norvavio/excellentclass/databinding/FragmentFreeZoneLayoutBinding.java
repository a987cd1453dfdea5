package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.norvavio.excellentclass.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_free_zone_layout: the free-zone tab. hasNet shows or hides the no-network hint.
 */
public abstract class FragmentFreeZoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonTitleBarLeftButtonNew;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected boolean mHasNet;

  protected FragmentFreeZoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commonTitleBarLeftButtonNew, ImageView ivBack, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBarLeftButtonNew = commonTitleBarLeftButtonNew;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setHasNet(boolean hasNet);

  public boolean getHasNet() {
    return mHasNet;
  }

  @NonNull
  public static FragmentFreeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFreeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFreeZoneLayoutBinding>inflateInternal(inflater, R.layout.fragment_free_zone_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFreeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFreeZoneLayoutBinding>inflateInternal(inflater, R.layout.fragment_free_zone_layout, null, false, component);
  }

  public static FragmentFreeZoneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreeZoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFreeZoneLayoutBinding)bind(component, view, R.layout.fragment_free_zone_layout);
  }
}
