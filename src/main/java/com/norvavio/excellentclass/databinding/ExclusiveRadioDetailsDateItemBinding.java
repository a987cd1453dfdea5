package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.norvavio.excellentclass.R;

/**
 * Binding for R.layout.exclusive_radio_details_date_item: the chapter count row of a radio course.
 */
public abstract class ExclusiveRadioDetailsDateItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTextView;

  protected ExclusiveRadioDetailsDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
  }

  @NonNull
  public static ExclusiveRadioDetailsDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExclusiveRadioDetailsDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioDetailsDateItemBinding>inflateInternal(inflater, R.layout.exclusive_radio_details_date_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExclusiveRadioDetailsDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExclusiveRadioDetailsDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioDetailsDateItemBinding>inflateInternal(inflater, R.layout.exclusive_radio_details_date_item, null, false, component);
  }

  public static ExclusiveRadioDetailsDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExclusiveRadioDetailsDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExclusiveRadioDetailsDateItemBinding)bind(component, view, R.layout.exclusive_radio_details_date_item);
  }
}
