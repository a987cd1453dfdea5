/*
 * Drives the page through PurchasedCoursePresenter. refreshData and loadMoreData set pageNo and
 * call loadData, and the presenter answers through updateList and setLoadMore. The value of pageNo
 * when the answer arrives decides whether the rows replace the adapter's list or extend it. One
 * receiver, registered in onInitView and unregistered in onDestroy, handles all three broadcast
 * actions. The adapter is built on the first updateList call, not in onInitView.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

/**
 * Shows the user's purchased courses, with recommendations below them. Reloads page 1 on a login
 * or purchase broadcast, when the fragment becomes visible, or on pull to refresh. A tap on an
 * expired course (its row's pay broadcast) opens the pay screen for it.
 */
public class PurchasedCourseFragment extends MvpSupportFragment<PurchasedCoursePresenter> implements com.norvavio.excellentclass.ui.purchased.PurchasedCourseContract.View, ICourseClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PurchasedCourseAdapter adapter;

    /**
     * refreshData resets this to 1, and loadMoreData increments it before the request is sent. The
     * same value goes to the presenter and is later read by updateList, so it must not change
     * while a request is pending.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private LoginReceiver loginReceiver;
    private boolean isUserVisible = false;

    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased_course_layout;
    }

    @Override
    protected PurchasedCoursePresenter createPresenter() {
        return new PurchasedCoursePresenter(this, this);
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void onInitView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setTitle("我的课程", rootView);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        // Load more starts disabled and is switched on only when the presenter calls
        // setLoadMore(true) after a full page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnLoadmoreListener(refreshLayout -> loadMoreData());

        //添加登录成功的监听
        IntentFilter filter = new IntentFilter();
        filter.addAction("wps_course_login_success");
        filter.addAction("wps_buy_success");
        filter.addAction(Const.ACTION_PURCHASED_COURSE_FRAGMENT_PAY);
        loginReceiver = new LoginReceiver();
        // The receiver is registered on the context returned by getContext, and onDestroy
        // unregisters it from the same kind of context.
        getContext().registerReceiver(loginReceiver, filter);

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        // Passes the vertical fling speed to the main activity so it can animate its bottom sheet.
        // Returning false lets the RecyclerView still perform its normal fling.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mainActivity != null) {
                    mainActivity.showBottomAudioSheetAnim(velocityY);
                }
                return false;
            }
        });
        uploadPageShow("page_show", "purchased");
    }

    /**
     * Nothing loads here. In this class, data is requested only by pull to refresh, load more, a
     * login or purchase broadcast, or becoming visible.
     */
    @Override
    protected void onLoadRemoteData() {

    }

    private void refreshData() {
        pageNo = 1;
        loadData();
    }

    private void loadMoreData() {
        pageNo++;
        loadData();
    }

    private void loadData() {
        mPresenter.loadPurchasedData(pageNo, pageSize, Utils.getWpsId(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            getContext().unregisterReceiver(loginReceiver);
        }
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_course_login_success".equals(intent.getAction()) || "wps_buy_success".equals(intent.getAction())) {
                refreshData();
            } else if (Const.ACTION_PURCHASED_COURSE_FRAGMENT_PAY.equals(intent.getAction()) && getActivity() != null) {
                Utils.startPay(getActivity(), intent.getStringExtra("courseId"), Const.COURSE_GOOD_TYPE, "purchased_course");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        this.isUserVisible = isUserVisible;
        // A visibility change while the fragment is not added to an activity is remembered but
        // does not trigger a reload.
        if (this.isUserVisible && isAdded()) {
            refreshData();
        }
    }

    @Override
    public void updateList(List<CourseMultipleType> list) {
        // Both spinners are stopped first, so they also stop when the presenter reports a failure
        // by passing null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (adapter == null) {
            adapter = new PurchasedCourseAdapter(getContext(), "purchased_courserecommend", null);
            recyclerView.setAdapter(adapter);
            adapter.setCourseClickListener(this);
        }

        // A null or empty result keeps the current rows. After a failed load more, pageNo stays at
        // the incremented value.
        if (list == null || list.size() == 0) {
            return;
        }

        // Page 1 replaces all rows, and later pages are appended. For example, with 10 rows shown
        // and 10 new ones, items 10 to 19 are reported as inserted.
        if (pageNo == 1) adapter.setData(list);
        else {
            int start = adapter.getList().size();
           adapter.getList().addAll(list);
           adapter.notifyItemRangeInserted(start, list.size());
           adapter.notifyItemRangeChanged(start, list.size());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLoadMore(boolean canLoadMore) {
        refreshLayout.setEnableLoadmore(canLoadMore);
    }

    @Override
    public void setRefreshable(boolean refreshable) {

    }

    @Override
    public void onNoCourseClick() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectMainTab(0);
        }
    }

    @Override
    public void onLoginClick() {
        InnerActivityUtils.handleLoginPage(getContext());
    }
}
