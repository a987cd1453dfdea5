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
 * Binding for R.layout.wps_item_hot_course_info_layout (a hot or searched course row). HotCourseHolder fills
 * the views itself.
 */
public abstract class WpsItemHotCourseInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivWpsCourseInfoTeacherHead;

  @NonNull
  public final android.widget.TextView layoutVipFree;

  @NonNull
  public final android.widget.TextView tvCourseTips;

  @NonNull
  public final android.widget.TextView tvDiscountMark;

  @NonNull
  public final android.widget.TextView tvSubscribe;

  @NonNull
  public final android.widget.TextView tvWpsCourseInfoDes;

  @NonNull
  public final android.widget.TextView tvWpsCourseInfoName;

  @NonNull
  public final android.widget.TextView tvWpsCourseInfoPrice;

  protected WpsItemHotCourseInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivWpsCourseInfoTeacherHead,
      android.widget.TextView layoutVipFree,
      android.widget.TextView tvCourseTips,
      android.widget.TextView tvDiscountMark,
      android.widget.TextView tvSubscribe,
      android.widget.TextView tvWpsCourseInfoDes,
      android.widget.TextView tvWpsCourseInfoName,
      android.widget.TextView tvWpsCourseInfoPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWpsCourseInfoTeacherHead = ivWpsCourseInfoTeacherHead;
    this.layoutVipFree = layoutVipFree;
    this.tvCourseTips = tvCourseTips;
    this.tvDiscountMark = tvDiscountMark;
    this.tvSubscribe = tvSubscribe;
    this.tvWpsCourseInfoDes = tvWpsCourseInfoDes;
    this.tvWpsCourseInfoName = tvWpsCourseInfoName;
    this.tvWpsCourseInfoPrice = tvWpsCourseInfoPrice;
  }

  @NonNull
  public static WpsItemHotCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WpsItemHotCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WpsItemHotCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_hot_course_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WpsItemHotCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WpsItemHotCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WpsItemHotCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_hot_course_info_layout, null, false, component);
  }

  public static WpsItemHotCourseInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WpsItemHotCourseInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WpsItemHotCourseInfoLayoutBinding)bind(component, view, R.layout.wps_item_hot_course_info_layout);
  }
}
