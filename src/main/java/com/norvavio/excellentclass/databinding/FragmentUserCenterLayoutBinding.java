/*
 * Declares the user center layout's binding surface: final references to its header, VIP, account
 * and menu views, plus three bindable values for VIP card, login state and user data. Subclasses
 * supply the view references through the constructor and implement the three setters, while the
 * getters here just return the protected fields those setters write. The static inflate and bind
 * overloads create or attach an instance for the fragment_user_center_layout resource, and the
 * shorter forms fill in DataBindingUtil's default component.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.usercenter.SimpleScrollView;
import com.norvavio.excellentclass.ui.usercenter.UserCenterBean;
import com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout;

public abstract class FragmentUserCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUserCenterLogOut;

  @NonNull
  public final ImageView ivUserCenterHead;

  @NonNull
  public final RelativeLayout layoutUserHead;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final SimpleScrollView scrollView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipLogin;

  @NonNull
  public final TextView tvVipRenewal;

  @NonNull
  public final TextView tvVipRenewalTips;

  @NonNull
  public final TextView tvWpsId;

  @NonNull
  public final View viewAccountMember;

  @NonNull
  public final UserCenterItemLayout viewUserCenterCoupon;

  @NonNull
  public final UserCenterItemLayout viewUserCenterDownload;

  @NonNull
  public final UserCenterItemLayout viewUserCenterExchange;

  @NonNull
  public final UserCenterItemLayout viewUserCenterFeedback;

  @NonNull
  public final UserCenterItemLayout viewUserCenterHelp;

  @NonNull
  public final UserCenterItemLayout viewUserCenterMyVipCard;

  @NonNull
  public final UserCenterItemLayout viewUserCenterMyWallet;

  @NonNull
  public final LinearLayout viewUserid;

  @Bindable
  protected Boolean mHasVipCard;

  @Bindable
  protected Boolean mIsLogin;

  @Bindable
  protected UserCenterBean mUserCenterData;

  /**
   * Each view is stored exactly as passed, in this parameter order, so a subclass must pass the
   * views in the same order for them to land in the right fields.
   */
  protected FragmentUserCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUserCenterLogOut, ImageView ivUserCenterHead,
      RelativeLayout layoutUserHead, LinearLayout layoutUserInfo, SimpleScrollView scrollView,
      TextView tvUserName, TextView tvVipLogin, TextView tvVipRenewal, TextView tvVipRenewalTips,
      TextView tvWpsId, View viewAccountMember, UserCenterItemLayout viewUserCenterCoupon,
      UserCenterItemLayout viewUserCenterDownload, UserCenterItemLayout viewUserCenterExchange,
      UserCenterItemLayout viewUserCenterFeedback, UserCenterItemLayout viewUserCenterHelp,
      UserCenterItemLayout viewUserCenterMyVipCard, UserCenterItemLayout viewUserCenterMyWallet,
      LinearLayout viewUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUserCenterLogOut = btnUserCenterLogOut;
    this.ivUserCenterHead = ivUserCenterHead;
    this.layoutUserHead = layoutUserHead;
    this.layoutUserInfo = layoutUserInfo;
    this.scrollView = scrollView;
    this.tvUserName = tvUserName;
    this.tvVipLogin = tvVipLogin;
    this.tvVipRenewal = tvVipRenewal;
    this.tvVipRenewalTips = tvVipRenewalTips;
    this.tvWpsId = tvWpsId;
    this.viewAccountMember = viewAccountMember;
    this.viewUserCenterCoupon = viewUserCenterCoupon;
    this.viewUserCenterDownload = viewUserCenterDownload;
    this.viewUserCenterExchange = viewUserCenterExchange;
    this.viewUserCenterFeedback = viewUserCenterFeedback;
    this.viewUserCenterHelp = viewUserCenterHelp;
    this.viewUserCenterMyVipCard = viewUserCenterMyVipCard;
    this.viewUserCenterMyWallet = viewUserCenterMyWallet;
    this.viewUserid = viewUserid;
  }

  /**
   * The setter is left to subclasses; getHasVipCard returns only what the subclass stored, or null
   * before any set.
   */
  public abstract void setHasVipCard(@Nullable Boolean hasVipCard);

  @Nullable
  public Boolean getHasVipCard() {
    return mHasVipCard;
  }

  /**
   * Follows the same pattern as hasVipCard: the subclass setter writes mIsLogin, which getIsLogin
   * reads back.
   */
  public abstract void setIsLogin(@Nullable Boolean isLogin);

  @Nullable
  public Boolean getIsLogin() {
    return mIsLogin;
  }

  /**
   * A null UserCenterBean is allowed and is returned unchanged by getUserCenterData.
   */
  public abstract void setUserCenterData(@Nullable UserCenterBean userCenterData);

  @Nullable
  public UserCenterBean getUserCenterData() {
    return mUserCenterData;
  }

  @NonNull
  public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument form with the default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentUserCenterLayoutBinding>inflateInternal(inflater, R.layout.fragment_user_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view's layout params are not resolved against any
    // container.
    return ViewDataBinding.<FragmentUserCenterLayoutBinding>inflateInternal(inflater, R.layout.fragment_user_center_layout, null, false, component);
  }

  public static FragmentUserCenterLayoutBinding bind(@NonNull View view) {
    // Attaches to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCenterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout id and casts the result to this type.
    return (FragmentUserCenterLayoutBinding)bind(component, view, R.layout.fragment_user_center_layout);
  }
}
