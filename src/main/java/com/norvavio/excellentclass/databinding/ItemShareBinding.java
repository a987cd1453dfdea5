package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

/**
 * Binding for R.layout.item_share: the WeChat chat and Moments rows, cancel and the download
 * spinner.
 */
public abstract class ItemShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llToComment;

  @NonNull
  public final LinearLayout llToFriend;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvCancel;

  protected ItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llToComment, LinearLayout llToFriend, ProgressBar loading, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llToComment = llToComment;
    this.llToFriend = llToFriend;
    this.loading = loading;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareBinding>inflateInternal(inflater, R.layout.item_share, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShareBinding>inflateInternal(inflater, R.layout.item_share, null, false, component);
  }

  public static ItemShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemShareBinding)bind(component, view, R.layout.item_share);
  }
}
