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
 * Binding for R.layout.fragment_history_search_layout: a tab strip over a pager of result pages.
 */
public abstract class FragmentHistorySearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.support.design.widget.TabLayout tabs;

  @NonNull
  public final android.support.v4.view.ViewPager viewPager;

  protected FragmentHistorySearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.design.widget.TabLayout tabs,
      android.support.v4.view.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistorySearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_history_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistorySearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_history_search_layout, null, false, component);
  }

  public static FragmentHistorySearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistorySearchLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHistorySearchLayoutBinding)bind(component, view, R.layout.fragment_history_search_layout);
  }
}
