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
 * Binding for R.layout.wps_item_purchased_course_info_layout (a purchased course row). data fills the title
 * and the learning line; NormalCourseHolder sets the image, validity and buttons.
 */
public abstract class WpsItemPurchasedCourseInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout downLinearlayout;

  @NonNull
  public final android.widget.ImageView ivWpsCourseInfoTeacherHead;

  @NonNull
  public final android.widget.TextView tvBtnNowTobuy;

  @NonNull
  public final android.widget.TextView tvBtnNowTobuy1;

  @NonNull
  public final android.widget.TextView tvPurchasedEmptyHolderTime;

  @NonNull
  public final android.widget.TextView tvWpsCourseInfoDes;

  @NonNull
  public final android.widget.TextView tvWpsCourseInfoName;

  @Bindable
  protected com.norvavio.excellentclass.ui.CourseBean mData;

  protected WpsItemPurchasedCourseInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout downLinearlayout,
      android.widget.ImageView ivWpsCourseInfoTeacherHead,
      android.widget.TextView tvBtnNowTobuy,
      android.widget.TextView tvBtnNowTobuy1,
      android.widget.TextView tvPurchasedEmptyHolderTime,
      android.widget.TextView tvWpsCourseInfoDes,
      android.widget.TextView tvWpsCourseInfoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downLinearlayout = downLinearlayout;
    this.ivWpsCourseInfoTeacherHead = ivWpsCourseInfoTeacherHead;
    this.tvBtnNowTobuy = tvBtnNowTobuy;
    this.tvBtnNowTobuy1 = tvBtnNowTobuy1;
    this.tvPurchasedEmptyHolderTime = tvPurchasedEmptyHolderTime;
    this.tvWpsCourseInfoDes = tvWpsCourseInfoDes;
    this.tvWpsCourseInfoName = tvWpsCourseInfoName;
  }

  public abstract void setData(@Nullable com.norvavio.excellentclass.ui.CourseBean data);

  @Nullable
  public com.norvavio.excellentclass.ui.CourseBean getData() {
    return mData;
  }

  @NonNull
  public static WpsItemPurchasedCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WpsItemPurchasedCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WpsItemPurchasedCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_purchased_course_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WpsItemPurchasedCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WpsItemPurchasedCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WpsItemPurchasedCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_purchased_course_info_layout, null, false, component);
  }

  public static WpsItemPurchasedCourseInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WpsItemPurchasedCourseInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WpsItemPurchasedCourseInfoLayoutBinding)bind(component, view, R.layout.wps_item_purchased_course_info_layout);
  }
}
