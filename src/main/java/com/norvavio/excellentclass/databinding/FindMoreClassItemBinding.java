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
 * Binding for R.layout.find_more_class_item: one course row of the column, category and VIP lists.
 */
public abstract class FindMoreClassItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageViewV10 ivWpsCourseInfoTeacherHead;

  @NonNull
  public final TextView layoutVipFree;

  @NonNull
  public final TextView tvCourseTips;

  @NonNull
  public final TextView tvDiscountMark;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvWpsCourseInfoDes;

  @NonNull
  public final TextView tvWpsCourseInfoName;

  @NonNull
  public final TextView tvWpsCourseInfoPrice;

  protected FindMoreClassItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageViewV10 ivWpsCourseInfoTeacherHead, TextView layoutVipFree, TextView tvCourseTips, TextView tvDiscountMark, TextView tvSubscribe, TextView tvWpsCourseInfoDes, TextView tvWpsCourseInfoName, TextView tvWpsCourseInfoPrice) {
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
  public static FindMoreClassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindMoreClassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FindMoreClassItemBinding>inflateInternal(inflater, R.layout.find_more_class_item, root, attachToRoot, component);
  }

  @NonNull
  public static FindMoreClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindMoreClassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FindMoreClassItemBinding>inflateInternal(inflater, R.layout.find_more_class_item, null, false, component);
  }

  public static FindMoreClassItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindMoreClassItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FindMoreClassItemBinding)bind(component, view, R.layout.find_more_class_item);
  }
}
