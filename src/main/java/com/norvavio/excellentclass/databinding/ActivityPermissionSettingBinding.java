/*
 * Data-binding base class for the activity_permission_setting layout. It holds a final reference
 * to each view with an id, such as the title bar, three slide buttons, the setting rows and the
 * client-id and source texts. Its static inflate and bind methods create or attach an instance for
 * that layout. Every inflate and bind overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart. Those counterparts do the
 * actual work through ViewDataBinding.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.widget.SlideButton;

public abstract class ActivityPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final SlideButton backgroundPlayButton;

  @NonNull
  public final RelativeLayout commonTitleBarLayoutId;

  @NonNull
  public final TextView commonTitleBarLeftButtonNew;

  @NonNull
  public final LinearLayout getuiPanel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutBackgroundPlay;

  @NonNull
  public final RelativeLayout layoutDb;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutTestServer;

  @NonNull
  public final SlideButton slideButton;

  @NonNull
  public final SlideButton slideButtonTestServer;

  @NonNull
  public final LinearLayout sourcePanel;

  @NonNull
  public final TextView tvClientId;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSource;

  /**
   * A concrete subclass passes in the views it found in the inflated layout, together with how
   * many observable fields it tracks.
   */
  protected ActivityPermissionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SlideButton backgroundPlayButton,
      RelativeLayout commonTitleBarLayoutId, TextView commonTitleBarLeftButtonNew,
      LinearLayout getuiPanel, ImageView ivBack, RelativeLayout layoutBackgroundPlay,
      RelativeLayout layoutDb, RelativeLayout layoutSetting, RelativeLayout layoutTestServer,
      SlideButton slideButton, SlideButton slideButtonTestServer, LinearLayout sourcePanel,
      TextView tvClientId, TextView tvSetting, TextView tvSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPlayButton = backgroundPlayButton;
    this.commonTitleBarLayoutId = commonTitleBarLayoutId;
    this.commonTitleBarLeftButtonNew = commonTitleBarLeftButtonNew;
    this.getuiPanel = getuiPanel;
    this.ivBack = ivBack;
    this.layoutBackgroundPlay = layoutBackgroundPlay;
    this.layoutDb = layoutDb;
    this.layoutSetting = layoutSetting;
    this.layoutTestServer = layoutTestServer;
    this.slideButton = slideButton;
    this.slideButtonTestServer = slideButtonTestServer;
    this.sourcePanel = sourcePanel;
    this.tvClientId = tvClientId;
    this.tvSetting = tvSetting;
    this.tvSource = tvSource;
  }

  /**
   * Inflates the layout into root, attaching it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here, so every inflate path produces this same view tree.
    return ViewDataBinding.<ActivityPermissionSettingBinding>inflateInternal(inflater, R.layout.activity_permission_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag mean the layout's root params get no parent to resolve
    // against.
    return ViewDataBinding.<ActivityPermissionSettingBinding>inflateInternal(inflater, R.layout.activity_permission_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static ActivityPermissionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's layout is activity_permission_setting.
    return (ActivityPermissionSettingBinding)bind(component, view, R.layout.activity_permission_setting);
  }
}
