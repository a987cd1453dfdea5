/*
 * Shows the user's profile, VIP card status and membership state, and sends taps on each entry to
 * the login page, web pages or other activities. Data flows from UserCenterViewModel's three
 * LiveData streams into the data-binding object. loadData starts those requests and runs when the
 * fragment becomes visible, or when a login, purchase or VIP purchase broadcast arrives. Logging
 * out, from the button or through the logout broadcast, clears the avatar and calls reset to put
 * the bindings back to the signed-out state. binding and centerViewModel are assigned in
 * dataBinding and onInitView, and loadData and the receiver use both.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;

import com.bumptech.glide.request.RequestOptions;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.About;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.MyExchangeActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.databinding.FragmentUserCenterLayoutBinding;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.wallet.CouponListActivity;
import com.norvavio.excellentclass.ui.wallet.MyWalletActivity;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the click listener for every entry view; onClick dispatches on the view id, so each new
 * entry needs both a setOnClickListener call in onInitView and a case there.
 */
public class UserCenterFragment extends MvpSupportFragment implements View.OnClickListener {

    /**
     * Assigned in dataBinding and used by every observer, onClick branch and reset. Except for the
     * logout button, every view update goes through it.
     */
    private FragmentUserCenterLayoutBinding binding;
    private LoginReceiver loginReceiver;
    private Button btn_log_out;
    private UserCenterViewModel centerViewModel;
    /**
     * Last UserCenterBean delivered by the view model. It stays null until the first profile
     * response parses, which is why the user-id copy checks it.
     */
    private UserCenterBean userCenterBean;
    /**
     * Set to 0 when the latest member response marks the user as a member and to 1 otherwise.
     * onClick uses it to log a renew or an open event for the same button. It starts at 0, so a
     * tap before any member response logs a renew.
     */
    private int buttonType = 0;

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_user_center_layout,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center_layout;
    }

    @Override
    protected void onInitView() {
        // This button is looked up on rootView by id, unlike the other views, which come from the
        // binding.
        btn_log_out = rootView.findViewById(R.id.btn_user_center_log_out);
        btn_log_out.setOnClickListener(this);
        initDataObserve();
        binding.layoutUserHead.setOnClickListener(this);
        binding.viewUserCenterDownload.setOnClickListener(this);
        binding.viewUserCenterFeedback.setOnClickListener(this);
        binding.viewUserCenterHelp.setOnClickListener(this);
        binding.viewUserCenterCoupon.setOnClickListener(this);
        binding.viewUserCenterMyVipCard.setOnClickListener(this);
        binding.viewUserCenterExchange.setOnClickListener(this);
        binding.viewUserid.setOnClickListener(this);
        binding.viewUserCenterMyWallet.setOnClickListener(this);
        binding.tvVipRenewal.setOnClickListener(this);
        binding.tvVipLogin.setOnClickListener(this);
        // The four actions are exactly the ones LoginReceiver tests for. The receiver is
        // registered on the context here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wps_course_login_success");
        intentFilter.addAction("wps_buy_success");
        intentFilter.addAction("wps_course_logout");
        intentFilter.addAction("wps_vip_buy_success");
        loginReceiver = new LoginReceiver();
        getContext().registerReceiver(loginReceiver, intentFilter);
        // Passes the scroll view's vertical fling velocity, cast to int, to MainActivity so it can
        // animate its audio sheet. Flings while detached or hosted by another activity are
        // ignored.
        binding.scrollView.setOnFlingListener((velocityX, velocityY) -> {
            if(!isAdded()){
                return;
            }
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = ((MainActivity) getActivity());
                activity.showBottomAudioSheetAnim((int) velocityY);
            }
        });
    }

    private void initDataObserve() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so its LiveData and
        // pending results outlive a configuration change of the view.
        centerViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        // The view model posts only after the response's data object parsed, so model.data is
        // non-null here. When logged out, the avatar uses the default icon whatever image the data
        // carries.
        centerViewModel.getLiveData().observe(this, model -> {
            if (!Utils.isLogin()) {
                GlideApp.with(getContext())
                        .load(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivUserCenterHead);
            } else {
                GlideApp.with(getContext())
                        .load(model.data.image)
                        .placeholder(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivUserCenterHead);
            }
            // Kept so the user-id entry can copy userId later.
            userCenterBean = model.data;
            binding.setUserCenterData(userCenterBean);
            binding.viewUserCenterMyWallet.setRightText(model.data.getBalanceText());
        });
        centerViewModel.getVipCardLiveData().observe(this, baseModel -> {
            // data is 1 for a card holder. Any other value, including the 0 that optInt yields for
            // a missing field, hides the card.
            int code = baseModel.data;
            if (code == 1) {
                binding.setHasVipCard(true);
            } else {
                binding.setHasVipCard(false);
            }
        });
        centerViewModel.getMemberData().observe(this, accountMemberBaseModel -> {
            AccountMember member = accountMemberBaseModel.data;
            // Members get the member background, renew text and an expiry tip. Everyone else gets
            // the open-membership text and the non-member background.
            if (member.getIsJpkVipUser() == 1) {
                buttonType = 0;
                binding.viewAccountMember.setBackgroundResource(R.drawable.icon_vip);
                binding.tvVipRenewal.setText("立即续费");
                long time = System.currentTimeMillis();
                // Shows the later of the expiry time and now, so an expiry already in the past
                // prints as today's date.
                long maxDale = member.getExpireDate() > time ? member.getExpireDate() : time;
                Date date = new Date(maxDale);
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                SpannableStringBuilder spannable = new SpannableStringBuilder("您已享受精品课会员权益，有效期至 ");
                // Index 17 is the length of the prefix text including its trailing space, so the
                // first two spans cover exactly the prefix, at 11sp. The yyyy/MM/dd date appended
                // next is 10 characters for a four-digit year, making spannable.length() 27, and
                // the second pair of spans colors and sizes positions 17 to 27 at 12sp.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE5B5")), 0, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(11, true), 0, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.append(format.format(date));
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE5B5")), 17, spannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(12, true), 17, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvVipRenewalTips.setText(spannable);
            } else {
                buttonType = 1;
                binding.viewAccountMember.setBackgroundResource(R.drawable.icon_vip_non);
                binding.tvVipRenewal.setText("开通会员");
                binding.tvVipRenewalTips.setText("开通精品课会员免费学200+好课、有声书，立省\u00a510000+/年");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onInitView. The null check covers a destroy that happens
        // before onInitView ran.
        super.onDestroy();
        if (loginReceiver != null) {
            getContext().unregisterReceiver(loginReceiver);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isAdded()) {
                return;
            }
            loadData();
        }
    }


    private void loadData() {
        // isLogin drives the signed-in layout. The profile request goes out only when logged in,
        // but the two VIP checks below also run when only a login token exists.
        binding.setIsLogin(Utils.isLogin());
        if (Utils.isLogin()) {
            centerViewModel.loadUserCenterData(Utils.getWpsId(getContext()));
        }
        String wpsSid = Utils.getWpsId(getContext());
        String loginToken = Utils.getLoginToken();
        // Returns only when both values are empty. With an empty sid but a token, the checks still
        // run and send the empty sid.
        if (TextUtils.isEmpty(wpsSid) && TextUtils.isEmpty(loginToken)) {
            return;
        }
        centerViewModel.checkUserHasVipCard(wpsSid);
        centerViewModel.checkAccountMember(wpsSid);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onLoadRemoteData() {
    }

    @Override
    public void onClick(View v) {
        // Most entries check Utils.isLogin and open the login page instead of their target. About,
        // help and the user-id copy work without a login.
        switch (v.getId()) {
            case R.id.layout_user_head:
                statistic("login");
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(getContext());
                    KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_VIP_LOGIN);
                }
                break;
            case R.id.btn_user_center_log_out:
                statistic("logout");
                if (Utils.isLogin()) {
                    try {
                        // logout only queues a request with empty callbacks, so the cookies below
                        // are cleared without waiting for the server. An exception in this block
                        // is printed and the local logout still goes on.
                        UserCenterViewModel.logout();
                        CookieSyncManager.createInstance(getActivity());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Local login data is removed before either broadcast is sent.
                    Utils.removeLoginData();
                    Intent intent = new Intent();
                    intent.setAction("wps_course_logout");
                    try {
                        // Playback stops only when a session connection, its controller and a
                        // prepared player all exist. The audio-back broadcast is then sent before
                        // the logout broadcast below.
                        MediaSessionConnection mMediaSessionConnection = WpsApp.getApplication().getSessionConnection();
                        if (mMediaSessionConnection != null) {
                            MediaControllerCompat mediaControllerCompat = mMediaSessionConnection.getMediaController();
                            if (mediaControllerCompat != null) {
                                if (MediaSessionConnection.checkPrepared(mMediaSessionConnection)) {
                                    mediaControllerCompat.getTransportControls().stop();
                                    Intent intent1 = new Intent();
                                    intent1.setAction("wps_audio_back_playing_action");
                                    getActivity().sendBroadcast(intent1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This fragment's own LoginReceiver also listens for this action, so the
                    // avatar clear and reset run again when it arrives.
                    getContext().sendBroadcast(intent);
                    //清除用户信息
                    GlideApp.with(getContext()).clear(binding.ivUserCenterHead);
                    reset();
                }
                // Logged on every tap, even when the user was already logged out.
                KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_LOGOUT);
                break;
            case R.id.view_user_center_feedback:
                uploadClick("mytab", "about");
                startActivity(new Intent(getActivity(), About.class));
                KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_ABOUTAPP);
                break;
            case R.id.view_user_center_download:
                statistic("cache");
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(getContext());
                    return;
                }
                startActivity(new Intent(getContext(), MyDownloadsActivity.class));
                KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_DOWNLOAD);
                break;
            case R.id.view_user_center_exchange:
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(getContext());
                } else {
                    uploadClick("mytab", "coupon");
                    Intent exchange = new Intent(getActivity(), MyExchangeActivity.class);
                    startActivity(exchange);
                    KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_EXCHANGE);
                }
                break;
            case R.id.view_user_center_my_wallet:
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(getContext());
                } else {
                    uploadClick("mytab", "exchange");
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                    KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_WALLET);
                }
                break;
            case R.id.view_user_center_my_vip_card:
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(getContext());
                } else {
                    // The sid is appended with &, so Const.VIP_CARD_WEB_URL has to carry a query
                    // string already.
                    InnerWebViewActivity.startToLoadWebUrlWithResultWithType(getActivity(), Const.VIP_CARD_WEB_URL + "&wpsSid=" + Utils.getWpsId(getContext()), "畅学卡", 100, "from_user_center");
                    KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_SVIP_CARD);
                }
                break;
            case R.id.view_user_center_help:
                uploadClick("mytab", "help");
                // Checks connectivity first: offline taps only show a toast, and the event below
                // is logged in both cases.
                if (Utils.isNetConnect(WpsApp.getApplication())) {
                    InnerWebViewActivity.startToLoadWebUrlWithResult(getActivity(), Const.FEEDBACK_WEB_URL + "&wpsSid=" + Utils.getWpsId(getContext()), "帮助与反馈", 100);
                } else {
                    Utility.showToast(getContext(), "未联网");
                }
                KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_CUSTOMER);
                break;
            case R.id.view_user_center_coupon:
                statistic("coupon");
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(getContext());
                } else {
                    CouponListActivity.jump(getContext());
                    KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_DISCOUNT);
                }
                break;
            case R.id.view_userid:
                // Copies only once a profile has loaded; before that the tap does nothing.
                if (userCenterBean != null) {
                    Utils.setClipboard(Utils.getClipboard(getContext()), userCenterBean.userId, getContext(), true);
                }
                break;
            case R.id.tv_vip_renewal:
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(getContext());
                } else {
                    InnerWebViewActivity.startToLoadWebUrlWithResultWithType(getActivity(), Utils.formatVipUrlParams(getActivity(), "personal_vipcard"), "WPS精品课会员", 102, "from_user_center");
                    // Chooses the renew or the open event from buttonType, which the last member
                    // response set.
                    KsoEvent.invokeUserCenterEvent(buttonType == 0 ? KsoEnum.BtnEnum.PERSONAL_BTN_VIP_RENEW : KsoEnum.BtnEnum.PERSONAL_BTN_VIP_OPEN);
                }
                break;
            case R.id.tv_vip_login:
                statistic("login");
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(getContext());
                    KsoEvent.invokeUserCenterEvent(KsoEnum.BtnEnum.PERSONAL_BTN_VIP_LOGIN);
                }
                break;
        }
    }

    private void reset() {
        // Restores the signed-out bindings: no card, not logged in, an empty bean, no wallet
        // balance and the default membership tip. It runs on the logout button and on the logout
        // broadcast.
        binding.setHasVipCard(false);
        binding.setIsLogin(false);
        binding.setUserCenterData(new UserCenterBean());
        binding.viewUserCenterMyWallet.setRightText("");
        binding.tvVipRenewalTips.setText("开通精品课会员免费学200+好课、有声书，立省\u00a510000+/年");
    }

    /**
     * Builds a mine_type event whose type parameter is the tapped entry's path and hands it to
     * WpsApp.throwWokInDebug.
     */
    private void statistic(String path) {
        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName("mine_type")
                .eventType(EventType.GENERAL)
                .eventParam("type", path)
                .build();
        WpsApp.throwWokInDebug(getContext(), eventParcel);
    }

    /**
     * It is an inner class, so it reaches the fragment's binding and loadData directly. Login,
     * purchase and VIP purchase all refresh the data; logout clears the avatar and resets.
     */
    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_course_login_success".equals(intent.getAction())) {
                loadData();
            } else if ("wps_buy_success".equals(intent.getAction())) {
                loadData();
            } else if ("wps_vip_buy_success".equals(intent.getAction())) {
                loadData();
            } else if ("wps_course_logout".equals(intent.getAction())) {
                //清除用户信息
                GlideApp.with(getContext()).clear(binding.ivUserCenterHead);
                reset();
            }
        }
    }

}
