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
 * Binding for R.layout.tan_zhi_group_person_center_layout: a community member's page. data fills the
 * name and the counts; the follow button shows the follow state.
 */
public abstract class TanZhiGroupPersonCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnFollow;

  @NonNull
  public final android.widget.ImageView ivUserHead;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvFansCount;

  @NonNull
  public final android.widget.TextView tvFollowCount;

  @NonNull
  public final android.widget.TextView tvUserName;

  @Bindable
  protected com.norvavio.excellentclass.tanzhigroup.GroupUserCenterBean mData;

  protected TanZhiGroupPersonCenterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnFollow,
      android.widget.ImageView ivUserHead,
      android.support.v7.widget.RecyclerView recyclerView,
      android.widget.TextView tvEmpty,
      android.widget.TextView tvFansCount,
      android.widget.TextView tvFollowCount,
      android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.ivUserHead = ivUserHead;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvUserName = tvUserName;
  }

  public abstract void setData(@Nullable com.norvavio.excellentclass.tanzhigroup.GroupUserCenterBean data);

  @Nullable
  public com.norvavio.excellentclass.tanzhigroup.GroupUserCenterBean getData() {
    return mData;
  }

  @NonNull
  public static TanZhiGroupPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TanZhiGroupPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TanZhiGroupPersonCenterLayoutBinding>inflateInternal(inflater, R.layout.tan_zhi_group_person_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TanZhiGroupPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TanZhiGroupPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TanZhiGroupPersonCenterLayoutBinding>inflateInternal(inflater, R.layout.tan_zhi_group_person_center_layout, null, false, component);
  }

  public static TanZhiGroupPersonCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TanZhiGroupPersonCenterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TanZhiGroupPersonCenterLayoutBinding)bind(component, view, R.layout.tan_zhi_group_person_center_layout);
  }
}
