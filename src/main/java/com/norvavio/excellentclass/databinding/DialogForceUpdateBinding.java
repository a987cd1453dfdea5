package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.bean.AppUpdateBean;

/**
 * Binding for R.layout.dialog_force_update. Variables: bean (the update offer: version, notes and
 * update type) and progress (download percent, 0 to 100).
 */
public abstract class DialogForceUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llProgressView;

  @NonNull
  public final LinearLayout llUpdateButtonBar;

  @NonNull
  public final TextView tvBackgroundDownload;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUpdate;

  protected DialogForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llProgressView, LinearLayout llUpdateButtonBar, TextView tvBackgroundDownload,
      TextView tvCancel, TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgressView = llProgressView;
    this.llUpdateButtonBar = llUpdateButtonBar;
    this.tvBackgroundDownload = tvBackgroundDownload;
    this.tvCancel = tvCancel;
    this.tvUpdate = tvUpdate;
  }

  @Bindable
  protected AppUpdateBean mBean;

  @Bindable
  protected int mProgress;

  public abstract void setBean(@Nullable AppUpdateBean bean);

  @Nullable
  public AppUpdateBean getBean() {
    return mBean;
  }

  public abstract void setProgress(int progress);

  public int getProgress() {
    return mProgress;
  }

  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogForceUpdateBinding>inflateInternal(inflater, R.layout.dialog_force_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogForceUpdateBinding>inflateInternal(inflater, R.layout.dialog_force_update, null, false, component);
  }

  public static DialogForceUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForceUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogForceUpdateBinding)bind(component, view, R.layout.dialog_force_update);
  }
}
