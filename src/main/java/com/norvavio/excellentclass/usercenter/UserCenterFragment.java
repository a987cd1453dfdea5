package com.norvavio.excellentclass.usercenter;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.media.session.MediaControllerCompat;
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
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.MyExchangeActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.FragmentUserCenterLayoutBinding;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class UserCenterFragment extends MvpSupportFragment implements View.OnClickListener {

    private FragmentUserCenterLayoutBinding binding;
    private Button btn_log_out;
    private LoginReceiver loginReceiver;
    private UserCenterViewModel centerViewModel;

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_center_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center_layout;
    }

    @Override
    protected void onInitView() {

        btn_log_out = rootView.findViewById(R.id.btn_user_center_log_out);
        btn_log_out.setOnClickListener(this);
        centerViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        centerViewModel.getLiveData().observe(this, userCenterBeanBaseModel -> {
            if (!Utils.isLogin()) {
                GlideApp.with(getContext()).load(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivUserCenterHead);
            } else {
                GlideApp.with(getContext()).load(userCenterBeanBaseModel.data.image)
                        .placeholder(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivUserCenterHead);
            }
            binding.setUserCenterData(userCenterBeanBaseModel.data);
        });
        centerViewModel.getVipCardLiveData().observe(this, vipCardResponse -> {
            if (vipCardResponse.data == 1) {
                binding.setHasVipCard(true);
            } else {
                binding.setHasVipCard(false);
            }
        });
        binding.viewUserCenterHeadArea.setOnClickListener(this::onClick);
        binding.viewUserCenterDownload.setOnClickListener(this::onClick);
        binding.viewUserCenterService.setOnClickListener(this::onClick);
        binding.viewUserCenterFeedback.setOnClickListener(this::onClick);
        binding.viewUserCenterCoupon.setOnClickListener(this::onClick);
        binding.viewUserCenterOpenVipCard.setOnClickListener(this::onClick);
        binding.viewUserCenterMyVipCard.setOnClickListener(this::onClick);
        binding.viewUserCenterExchange.setOnClickListener(this::onClick);
        //注册一个登录成功的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("wps_course_login_success");
        loginReceiver = new LoginReceiver();
        getContext().registerReceiver(loginReceiver, filter);
        SimpleScrollView.OnFlingListener onFlingListener = new SimpleScrollView.OnFlingListener() {
            @Override
            public void onFling(float velocityX, float velocityY) {
                if (UserCenterFragment.this.isAdded()) {
                    if (null == UserCenterFragment.this.getActivity()) {
                        return;
                    }
                    if (UserCenterFragment.this.getActivity() instanceof MainActivity) {
                        ((MainActivity) UserCenterFragment.this.getActivity()).showBottomAudioSheetAnim((int) velocityY);
                    }
                }
            }
        };
        binding.scrollView.setOnFlingListener(onFlingListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null)
            getContext().unregisterReceiver(loginReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            loadData();
        }
    }

    /**
     * 接收登录成功的广播。
     */
    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("wps_course_login_success".equals(action)) {
                loadData();
            }
        }

    }

    @Override
    protected void onLoadRemoteData() {

    }

    private void loadData() {
        binding.setIsLogin(Utils.isLogin());
        if (Utils.isLogin()) {
            centerViewModel.loadUserCenterData(Utils.getWpsId(getContext()));
        }
        centerViewModel.checkUserHasVipCard(Utils.getWpsId(getContext()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.view_user_center_head_area:
                statistic("login");
                if (!Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.view_user_center_download:
                statistic("cache");
                if (!Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else
                    startActivity(new Intent(getContext(), MyDownloadsActivity.class));
                break;
            case R.id.view_user_center_service:
                statistic("service");
                if (!Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else
                    Utils.startQiYu(getActivity(), getString(R.string.ai_service_title));
                break;
            case R.id.view_user_center_feedback:
                startActivity(new Intent(getActivity(), About.class));
                break;
            case R.id.view_user_center_coupon:
                statistic("coupon");
                if (!Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else
                    InnerWebViewActivity.startToLoadWebUrlWithResult(getActivity(), "https://h5.course.example/mine/coupon?from=edu_app_android&wpsSid="
                            + Utils.getWpsId(getContext()), "我的代金券", 100);
                break;
            case R.id.view_user_center_open_vip_card:
                statistic("learningcard");
                if (!Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else
                    InnerWebViewActivity.startToLoadWebUrlWithResultWithType(getActivity(), "https://h5.course.example/wps-h5/vip?from=edu_app_android&wpsSid="
                            + Utils.getWpsId(getContext()), "畅学卡", 100, "from_user_center");
                break;
            case R.id.view_user_center_my_vip_card:
                statistic("learningcard");
                if (!Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else
                    InnerWebViewActivity.startToLoadWebUrlWithResultWithType(getActivity(), "https://h5.course.example/wps-h5/vip?from=edu_app_android&wpsSid="
                            + Utils.getWpsId(getContext()), "畅学卡", 100, "from_user_center");
                break;
            case R.id.view_user_center_exchange:
                if (!Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else
                    startActivity(new Intent(getActivity(), MyExchangeActivity.class));
                break;
            case R.id.btn_user_center_log_out:
                statistic("logout");
                if (Utils.isLogin()) {
                    logout();
                    try {
                        CookieSyncManager.createInstance(getActivity());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Utils.removeLoginData();
                    Intent loginIntent = new Intent();
                    loginIntent.setAction("wps_course_logout");
                    try {
                        MediaSessionConnection conn = WpsApp.getApplication().getSessionConnection();
                        if (null != conn) {
                            MediaControllerCompat controller = conn.getMediaController();
                            if (null != controller) {
                                if (MediaSessionConnection.checkPrepared(conn)) {
                                    controller.getTransportControls().stop();
                                    Intent backIntent = new Intent();
                                    backIntent.setAction("wps_audio_back_playing_action");
                                    getActivity().sendBroadcast(backIntent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getContext().sendBroadcast(loginIntent);
                    GlideApp.with(getContext()).clear(binding.ivUserCenterHead);
                    reset();
                }
                break;
        }
    }

    private void reset() {
        binding.setHasVipCard(false);
        binding.setIsLogin(false);
        binding.setUserCenterData(new UserCenterBean());
    }

    private void statistic(String s) {
        KsoStatic.onEvent(EventParcel.newBuilder()
                .eventName("mine_type")
                .eventType(EventType.GENERAL)
                .eventParam("type", s)
                .build());
    }

    private void logout() {
        OkHttpUtils.get()
                .url("http://api.course.example/API_V2/logout")
                .params(Utils.createCommonParams(getContext()))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        return null;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }
}
