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
import com.norvavio.excellentclass.course.view.RoundImageViewV10;

/**
 * Binding for R.layout.wps_item_course_info_layout: the course card of WpsCourseInfoLayout.
 */
public abstract class WpsItemCourseInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageViewV10 ivWpsCourseInfoTeacherHead;

  @NonNull
  public final TextView tvDiscountMark;

  @NonNull
  public final TextView tvWpsCourseInfoDes;

  @NonNull
  public final TextView tvWpsCourseInfoName;

  @NonNull
  public final TextView tvWpsCourseInfoPrice;

  @NonNull
  public final TextView tvWpsCourseInfoTeacherTitle;

  protected WpsItemCourseInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageViewV10 ivWpsCourseInfoTeacherHead, TextView tvDiscountMark, TextView tvWpsCourseInfoDes, TextView tvWpsCourseInfoName, TextView tvWpsCourseInfoPrice, TextView tvWpsCourseInfoTeacherTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWpsCourseInfoTeacherHead = ivWpsCourseInfoTeacherHead;
    this.tvDiscountMark = tvDiscountMark;
    this.tvWpsCourseInfoDes = tvWpsCourseInfoDes;
    this.tvWpsCourseInfoName = tvWpsCourseInfoName;
    this.tvWpsCourseInfoPrice = tvWpsCourseInfoPrice;
    this.tvWpsCourseInfoTeacherTitle = tvWpsCourseInfoTeacherTitle;
  }

  @NonNull
  public static WpsItemCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WpsItemCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WpsItemCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_course_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WpsItemCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WpsItemCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WpsItemCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_course_info_layout, null, false, component);
  }

  public static WpsItemCourseInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WpsItemCourseInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WpsItemCourseInfoLayoutBinding)bind(component, view, R.layout.wps_item_course_info_layout);
  }
}
