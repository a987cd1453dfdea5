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
 * Binding for R.layout.new_start_layout: the consent text and the agree and decline buttons.
 */
public abstract class NewStartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView notAgreeBtn;

  @NonNull
  public final TextView tipsTv;

  protected NewStartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeBtn, TextView notAgreeBtn, TextView tipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBtn = agreeBtn;
    this.notAgreeBtn = notAgreeBtn;
    this.tipsTv = tipsTv;
  }

  @NonNull
  public static NewStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewStartLayoutBinding>inflateInternal(inflater, R.layout.new_start_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewStartLayoutBinding>inflateInternal(inflater, R.layout.new_start_layout, null, false, component);
  }

  public static NewStartLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewStartLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewStartLayoutBinding)bind(component, view, R.layout.new_start_layout);
  }
}
