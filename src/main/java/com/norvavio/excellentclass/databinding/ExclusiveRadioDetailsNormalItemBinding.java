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
 * Binding for R.layout.exclusive_radio_details_normal_item: one chapter row of a radio course.
 */
public abstract class ExclusiveRadioDetailsNormalItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView happenTimeTv;

  @NonNull
  public final TextView learnCountTv;

  @NonNull
  public final TextView newSignTv;

  @NonNull
  public final TextView newTitleTv;

  @NonNull
  public final ImageView playStateIcon;

  protected ExclusiveRadioDetailsNormalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView durationTextView, TextView happenTimeTv, TextView learnCountTv, TextView newSignTv, TextView newTitleTv, ImageView playStateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationTextView = durationTextView;
    this.happenTimeTv = happenTimeTv;
    this.learnCountTv = learnCountTv;
    this.newSignTv = newSignTv;
    this.newTitleTv = newTitleTv;
    this.playStateIcon = playStateIcon;
  }

  @NonNull
  public static ExclusiveRadioDetailsNormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExclusiveRadioDetailsNormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioDetailsNormalItemBinding>inflateInternal(inflater, R.layout.exclusive_radio_details_normal_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExclusiveRadioDetailsNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExclusiveRadioDetailsNormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioDetailsNormalItemBinding>inflateInternal(inflater, R.layout.exclusive_radio_details_normal_item, null, false, component);
  }

  public static ExclusiveRadioDetailsNormalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExclusiveRadioDetailsNormalItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExclusiveRadioDetailsNormalItemBinding)bind(component, view, R.layout.exclusive_radio_details_normal_item);
  }
}
