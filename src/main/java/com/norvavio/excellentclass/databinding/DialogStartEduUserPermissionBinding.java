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
 * Binding for R.layout.dialog_start_edu_user_permission: the consent text and its two buttons.
 */
public abstract class DialogStartEduUserPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnNot;

  @NonNull
  public final TextView tvTips;

  protected DialogStartEduUserPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAgree, TextView btnNot, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnNot = btnNot;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DialogStartEduUserPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStartEduUserPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStartEduUserPermissionBinding>inflateInternal(inflater, R.layout.dialog_start_edu_user_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStartEduUserPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStartEduUserPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStartEduUserPermissionBinding>inflateInternal(inflater, R.layout.dialog_start_edu_user_permission, null, false, component);
  }

  public static DialogStartEduUserPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStartEduUserPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogStartEduUserPermissionBinding)bind(component, view, R.layout.dialog_start_edu_user_permission);
  }
}
