package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;

/**
 * Binding for R.layout.activity_main: the tab pager, the bottom bar with its four tabs and the
 * small audio player bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AudioSnackBarView audioPlayerSmall;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView tabCourse;

  @NonNull
  public final TextView tabMine;

  @NonNull
  public final TextView tabPurchased;

  @NonNull
  public final TextView tabVip;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioSnackBarView audioPlayerSmall, LinearLayout bottomBar, TextView tabCourse,
      TextView tabMine, TextView tabPurchased, TextView tabVip, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayerSmall = audioPlayerSmall;
    this.bottomBar = bottomBar;
    this.tabCourse = tabCourse;
    this.tabMine = tabMine;
    this.tabPurchased = tabPurchased;
    this.tabVip = tabVip;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
