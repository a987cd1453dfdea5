/*
 * Data-binding base class for the activity_test layout. It exposes an audio player bar, a title
 * view, a ViewPager, a ListView, a sliding tab view, a header RecyclerView and a type container as
 * final fields. Its static inflate and bind methods create or attach an instance for that layout.
 * Overloads without a component argument delegate to deprecated ones with DataBindingUtil's
 * default component.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.comui.SlidingTabView;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final AudioSnackBarView audioPlayerSmall;

  /**
   * Typed as a plain View, so callers needing a specific widget must cast it themselves.
   */
  @NonNull
  public final View biliListTittle;

  @NonNull
  public final ViewPager fragmentViewPage;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SlidingTabView tabs;

  @NonNull
  public final RecyclerView typeHeaderRecycler;

  @NonNull
  public final LinearLayout typeView;

  /**
   * A concrete subclass passes the seven views with ids in the order the fields are declared, plus
   * its observable-field count.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioSnackBarView audioPlayerSmall, View biliListTittle, ViewPager fragmentViewPage,
      ListView listview, SlidingTabView tabs, RecyclerView typeHeaderRecycler,
      LinearLayout typeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayerSmall = audioPlayerSmall;
    this.biliListTittle = biliListTittle;
    this.fragmentViewPage = fragmentViewPage;
    this.listview = listview;
    this.tabs = tabs;
    this.typeHeaderRecycler = typeHeaderRecycler;
    this.typeView = typeView;
  }

  /**
   * Inflates into root, attaching it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path resolves to the activity_test layout through ViewDataBinding.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach return a detached view tree.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout.
   */
  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_test.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
