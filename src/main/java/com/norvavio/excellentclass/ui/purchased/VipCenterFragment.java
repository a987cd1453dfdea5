/*
 * Runs the screen for member-free courses: a four-column grid of course categories above a pager
 * of course pages, plus a membership banner. onInitView finds the views and builds both adapters,
 * then attaches view-model observers, loads data and registers a broadcast receiver. Picking a
 * category in the grid passes its id and type to the pager adapter. Category results rebuild the
 * grid's list, and member results show or hide the banner. Broadcasts for purchase, login, logout
 * and page display reload the data or update the banner, and the receiver is unregistered in
 * onDestroy.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.course.adpter.CourseTypeAdapter;
import com.norvavio.excellentclass.course.adpter.VipCenterFragmentAdapter;
import com.norvavio.excellentclass.course.view.CourseTableBean;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.usercenter.VipCenterViewModel;
import com.norvavio.excellentclass.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter contract's view, but its list and loading callbacks are empty, so the
 * screen's data comes through VipCenterViewModel instead.
 */
public class VipCenterFragment extends MvpSupportFragment<PurchasedCoursePresenter> implements
        PurchasedCourseContract.View,
        ICourseClickListener, View.OnClickListener {

    private Button common_title_bar_left_button_new;
    private View common_title_bar_right_button;
    private RecyclerView typeRecyclerView;
    private VipCenterFragmentAdapter vipCenterFragmentAdapter;
    private ViewPager fragmentViewPager;
    private CourseTypeAdapter courseTypeAdapter;
    private View layoutVipCenterTips;

    /**
     * The observer clears and refills this same list instead of replacing it, so the reference
     * handed to CourseTypeAdapter stays the one that holds the categories.
     */
    private ArrayList<CourseTableBean> tableBeans = new ArrayList<>();
    /**
     * Starts empty, which matches the id of the leading entry the observer inserts, and is passed
     * to the pager adapter when that adapter is built.
     */
    private String categoryId = "";
    private VipCenterViewModel vipCenterViewModel;

    @Override
    protected PurchasedCoursePresenter createPresenter() {
        return new PurchasedCoursePresenter(this, this);
    }

    @Override
    protected void onInitView() {
        common_title_bar_left_button_new = rootView.findViewById(R.id.common_title_bar_left_button_new);
        common_title_bar_right_button = rootView.findViewById(R.id.common_title_bar_right_button);
        typeRecyclerView = rootView.findViewById(R.id.type_header_recycler);
        fragmentViewPager = rootView.findViewById(R.id.fragmentViewPage);
        layoutVipCenterTips = rootView.findViewById(R.id.layout_vip_center_tips);
        // Banner taps go to onClick, which only handles this view's id.
        layoutVipCenterTips.setOnClickListener(this::onClick);
        common_title_bar_right_button.setVisibility(View.INVISIBLE);
        common_title_bar_left_button_new.setText("会员免费课专区");
        // Uses the child fragment manager because the pager's pages are nested inside this
        // fragment.
        vipCenterFragmentAdapter = new VipCenterFragmentAdapter(getChildFragmentManager(), categoryId);
        // With four columns, categories wrap to a new row after every fourth entry.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        courseTypeAdapter = new CourseTypeAdapter(getContext(), tableBeans, new CourseTypeAdapter.CategorySelectChangeCallback() {
            @Override
            public void onSelectChange(String id, String courseType) {
                // Kept as the currently picked category.
                categoryId = id;
                if (vipCenterFragmentAdapter != null) {
                    vipCenterFragmentAdapter.updateCurrentData(id, courseType);
                }
            }
        });
        typeRecyclerView.setAdapter(courseTypeAdapter);
        fragmentViewPager.setAdapter(vipCenterFragmentAdapter);
        // initDataObserve must run before loadData, because it creates vipCenterViewModel and
        // loadData skips every request while that field is null.
        initDataObserve();
        loadData();
        Context context = getContext();
        if (context != null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("wps_vip_buy_success");
            intentFilter.addAction("wps_course_login_success");
            intentFilter.addAction("wps_course_logout");
            intentFilter.addAction("wps_vip_center_page_show");
            // Registered on the context here and unregistered from the context in onDestroy, so
            // the two must stay paired.
            context.registerReceiver(orderReceiver, intentFilter);
        }
    }

    private void initDataObserve() {
        vipCenterViewModel = ViewModelProviders.of(this).get(VipCenterViewModel.class);
        // Each category result rebuilds the list with a leading entry of empty id and resets the
        // selection to it. For example, three categories from the server give four entries with
        // position 0 selected.
        vipCenterViewModel.getCourseTableData().observe(this, coursesResource -> {
            tableBeans.clear();
            tableBeans.add(new CourseTableBean("", "全部"));
            tableBeans.addAll(coursesResource.data);
            courseTypeAdapter.setCurrentPosition(0);
            courseTypeAdapter.notifyDataSetChanged();
        });
        vipCenterViewModel.getMemberData().observe(this, accountMemberResource -> {
            AccountMember member = accountMemberResource.data;
            // The banner is hidden if either flag equals 1. With isJpkVipUser 0 and isVipCardUser
            // 1 it is hidden; only when both differ from 1 is it shown and a banner-show event
            // reported.
            if (member.getIsJpkVipUser() == 1 || member.getIsVipCardUser() == 1){
                layoutVipCenterTips.setVisibility(View.GONE);
            }else {
                layoutVipCenterTips.setVisibility(View.VISIBLE);
                KsoPage.handleVipBannerShow();
            }
        });
    }

    private void loadData(){
        String userWpsId = Utils.getWpsId(getContext());
        String loginToken = Utils.getLoginToken();
        if (vipCenterViewModel != null){
            // Categories are requested with an empty argument on every load, whether or not the
            // user is logged in.
            vipCenterViewModel.loadCourseTableData("");
            // Membership is checked if either the id or the token is non-empty; the id is passed
            // even when only the token exists.
            if (!TextUtils.isEmpty(userWpsId) || !TextUtils.isEmpty(loginToken)){
                vipCenterViewModel.checkAccountMember(userWpsId);
            }
        }
    }

    private VipOrderReceiver orderReceiver = new VipOrderReceiver();

    private class VipOrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Purchase and login both reload categories and membership. Logout only shows the
            // banner without reloading. Page display reports a banner show only while the banner
            // is visible, so members are not counted.
            if ("wps_vip_buy_success".equals(intent.getAction())){
                loadData();
            }
            if ("wps_course_login_success".equals(intent.getAction())){
                loadData();
            }
            if ("wps_course_logout".equals(intent.getAction())){
                if (layoutVipCenterTips != null){
                    layoutVipCenterTips.setVisibility(View.VISIBLE);
                }
            }
            if ("wps_vip_center_page_show".equals(intent.getAction())){
                if (layoutVipCenterTips != null){
                    if (layoutVipCenterTips.getVisibility() == View.VISIBLE){
                        KsoPage.handleVipBannerShow();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        if (context != null){
            context.unregisterReceiver(orderReceiver);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_vip_center_tips:
                // Logged-out users are sent to login, and logged-in users open the member web page
                // with request code 103. The banner click event is sent in both cases.
                if (!Utils.isLogin()){
                    InnerActivityUtils.handleLoginPage(getContext());
                }else {
                    String vippageUrl = Utils.formatVipUrlParams(getActivity(), "vippage_banner");
                    InnerWebViewActivity.startToLoadWebUrlWithResultWithType(getActivity(), vippageUrl,
                            "WPS精品课会员", 103, "from_user_center");
                }
                KsoEvent.invokeVipCenterBannerEvent();
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_center_layout;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /**
     * Left empty because loading happens in onInitView and again on purchase or login broadcasts.
     */
    @Override
    protected void onLoadRemoteData() {
    }

    @Override
    public void updateList(List<CourseMultipleType> typeList) {
    }

    @Override
    public void setRefreshable(boolean b) {
    }

    @Override
    public void setLoadMore(boolean hasMore) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void onNoCourseClick() {
        // Switches to the first main tab only when hosted by MainActivity; under any other host
        // the click does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectMainTab(0);
        }
    }

    @Override
    public void onLoginClick() {
        InnerActivityUtils.handleLoginPage(getContext());
    }
}
