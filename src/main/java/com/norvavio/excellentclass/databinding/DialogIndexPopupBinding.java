package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norvavio.excellentclass.R;

/**
 * Binding for R.layout.dialog_index_popup: the popup image, its loading spinner and the close
 * button.
 */
public abstract class DialogIndexPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar ydProgressbar;

  protected DialogIndexPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivImage, ProgressBar ydProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ydProgressbar = ydProgressbar;
  }

  @NonNull
  public static DialogIndexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIndexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogIndexPopupBinding>inflateInternal(inflater, R.layout.dialog_index_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIndexPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIndexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogIndexPopupBinding>inflateInternal(inflater, R.layout.dialog_index_popup, null, false, component);
  }

  public static DialogIndexPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIndexPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogIndexPopupBinding)bind(component, view, R.layout.dialog_index_popup);
  }
}
