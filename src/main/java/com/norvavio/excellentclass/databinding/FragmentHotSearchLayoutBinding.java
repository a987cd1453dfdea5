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
 * Binding for R.layout.fragment_hot_search_layout: the history and hot keyword flows. hasSearchData shows the
 * history block; the hot block always stays visible.
 */
public abstract class FragmentHotSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.zhy.view.flowlayout.TagFlowLayout historySearchTagFlowLayout;

  @NonNull
  public final com.zhy.view.flowlayout.TagFlowLayout hotSearchTagFlowLayout;

  @NonNull
  public final android.widget.LinearLayout llClearHistroy;

  @NonNull
  public final android.widget.LinearLayout llHotRoot;

  @NonNull
  public final android.widget.LinearLayout llSearchRoot;

  @Bindable
  protected Boolean mHasHotData;

  @Bindable
  protected Boolean mHasSearchData;

  protected FragmentHotSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zhy.view.flowlayout.TagFlowLayout historySearchTagFlowLayout,
      com.zhy.view.flowlayout.TagFlowLayout hotSearchTagFlowLayout,
      android.widget.LinearLayout llClearHistroy,
      android.widget.LinearLayout llHotRoot,
      android.widget.LinearLayout llSearchRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historySearchTagFlowLayout = historySearchTagFlowLayout;
    this.hotSearchTagFlowLayout = hotSearchTagFlowLayout;
    this.llClearHistroy = llClearHistroy;
    this.llHotRoot = llHotRoot;
    this.llSearchRoot = llSearchRoot;
  }

  public abstract void setHasHotData(@Nullable Boolean hasHotData);

  @Nullable
  public Boolean getHasHotData() {
    return mHasHotData;
  }

  public abstract void setHasSearchData(@Nullable Boolean hasSearchData);

  @Nullable
  public Boolean getHasSearchData() {
    return mHasSearchData;
  }

  @NonNull
  public static FragmentHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotSearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_hot_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotSearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_hot_search_layout, null, false, component);
  }

  public static FragmentHotSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotSearchLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHotSearchLayoutBinding)bind(component, view, R.layout.fragment_hot_search_layout);
  }
}
