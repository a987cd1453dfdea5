package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;

/**
 * Binding for R.layout.group_item_person_center_layout: one article of a member page.
 */
public abstract class GroupItemPersonCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvArticleInfo;

  @NonNull
  public final android.widget.TextView tvArticleTitle;

  @Bindable
  protected com.norvavio.excellentclass.tanzhigroup.GroupArticleItem mData;

  protected GroupItemPersonCenterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvArticleInfo,
      android.widget.TextView tvArticleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArticleInfo = tvArticleInfo;
    this.tvArticleTitle = tvArticleTitle;
  }

  public abstract void setData(@Nullable com.norvavio.excellentclass.tanzhigroup.GroupArticleItem data);

  @Nullable
  public com.norvavio.excellentclass.tanzhigroup.GroupArticleItem getData() {
    return mData;
  }

  @NonNull
  public static GroupItemPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupItemPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupItemPersonCenterLayoutBinding>inflateInternal(inflater, R.layout.group_item_person_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroupItemPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupItemPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupItemPersonCenterLayoutBinding>inflateInternal(inflater, R.layout.group_item_person_center_layout, null, false, component);
  }

  public static GroupItemPersonCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemPersonCenterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GroupItemPersonCenterLayoutBinding)bind(component, view, R.layout.group_item_person_center_layout);
  }
}
