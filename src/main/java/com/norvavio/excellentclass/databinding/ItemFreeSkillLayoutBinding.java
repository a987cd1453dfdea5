package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneSkillData;

/**
 * Binding for R.layout.item_free_skill_layout: the free-skill card bound to a FreeZoneSkillData.
 */
public abstract class ItemFreeSkillLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFreeSkillPic;

  @Bindable
  protected FreeZoneSkillData mData;

  protected ItemFreeSkillLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFreeSkillPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFreeSkillPic = ivFreeSkillPic;
  }

  public abstract void setData(@Nullable FreeZoneSkillData data);

  @Nullable
  public FreeZoneSkillData getData() {
    return mData;
  }

  @NonNull
  public static ItemFreeSkillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFreeSkillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFreeSkillLayoutBinding>inflateInternal(inflater, R.layout.item_free_skill_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeSkillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFreeSkillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFreeSkillLayoutBinding>inflateInternal(inflater, R.layout.item_free_skill_layout, null, false, component);
  }

  public static ItemFreeSkillLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeSkillLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFreeSkillLayoutBinding)bind(component, view, R.layout.item_free_skill_layout);
  }
}
