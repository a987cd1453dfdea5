package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.norvavio.excellentclass.R;

/**
 * Binding for R.layout.exclusive_radio_head_view: cover, titles, subscriber count and subscribe button of a radio course.
 */
public abstract class ExclusiveRadioHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final TextView operationTitleView;

  @NonNull
  public final TextView subscribeBt;

  @NonNull
  public final TextView titleView;

  protected ExclusiveRadioHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countTv, ImageView headImageView, TextView operationTitleView, TextView subscribeBt, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.headImageView = headImageView;
    this.operationTitleView = operationTitleView;
    this.subscribeBt = subscribeBt;
    this.titleView = titleView;
  }

  @NonNull
  public static ExclusiveRadioHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExclusiveRadioHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioHeadViewBinding>inflateInternal(inflater, R.layout.exclusive_radio_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExclusiveRadioHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExclusiveRadioHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioHeadViewBinding>inflateInternal(inflater, R.layout.exclusive_radio_head_view, null, false, component);
  }

  public static ExclusiveRadioHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExclusiveRadioHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExclusiveRadioHeadViewBinding)bind(component, view, R.layout.exclusive_radio_head_view);
  }
}
