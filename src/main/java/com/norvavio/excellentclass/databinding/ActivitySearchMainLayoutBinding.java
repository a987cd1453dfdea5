/*
 * Data-binding base class for the activity_search_main_layout layout. It exposes the search field,
 * clear button, cancel text, content container and small audio player bar as final fields. Its
 * static inflate and bind methods create or attach an instance for that layout. Overloads without
 * a component argument delegate to deprecated ones with DataBindingUtil's default component.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;

public abstract class ActivitySearchMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AudioSnackBarView audioPlayerSmall;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final TextView tvCancel;

  /**
   * Receives from the concrete subclass the five views with ids, in the order the fields are
   * declared.
   */
  protected ActivitySearchMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioSnackBarView audioPlayerSmall, ImageView btnClear,
      FrameLayout container, AppCompatEditText etSearch, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayerSmall = audioPlayerSmall;
    this.btnClear = btnClear;
    this.container = container;
    this.etSearch = etSearch;
    this.tvCancel = tvCancel;
  }

  /**
   * Inflates into root, attaching it only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path resolves to this layout resource through ViewDataBinding.
    return ViewDataBinding.<ActivitySearchMainLayoutBinding>inflateInternal(inflater, R.layout.activity_search_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload with a parent, but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach leave the returned view detached.
    return ViewDataBinding.<ActivitySearchMainLayoutBinding>inflateInternal(inflater, R.layout.activity_search_main_layout, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from this layout.
   */
  public static ActivitySearchMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchMainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_search_main_layout.
    return (ActivitySearchMainLayoutBinding)bind(component, view, R.layout.activity_search_main_layout);
  }
}
