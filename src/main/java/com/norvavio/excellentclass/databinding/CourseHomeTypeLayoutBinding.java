package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.norvavio.excellentclass.R;

/**
 * Binding for R.layout.course_home_type_layout: the eight category image slots of the home grid.
 */
public abstract class CourseHomeTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView type1;

  @NonNull
  public final ImageView type2;

  @NonNull
  public final ImageView type3;

  @NonNull
  public final ImageView type4;

  @NonNull
  public final ImageView type5;

  @NonNull
  public final ImageView type6;

  @NonNull
  public final ImageView type7;

  @NonNull
  public final ImageView type8;

  protected CourseHomeTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView type1, ImageView type2, ImageView type3, ImageView type4, ImageView type5, ImageView type6, ImageView type7, ImageView type8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
    this.type4 = type4;
    this.type5 = type5;
    this.type6 = type6;
    this.type7 = type7;
    this.type8 = type8;
  }

  @NonNull
  public static CourseHomeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseHomeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseHomeTypeLayoutBinding>inflateInternal(inflater, R.layout.course_home_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CourseHomeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseHomeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseHomeTypeLayoutBinding>inflateInternal(inflater, R.layout.course_home_type_layout, null, false, component);
  }

  public static CourseHomeTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseHomeTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseHomeTypeLayoutBinding)bind(component, view, R.layout.course_home_type_layout);
  }
}
