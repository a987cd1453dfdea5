/*
 * Shows the course home screen: a pull-to-refresh list of course data, a search icon, a download
 * button, an optional popup dialog and an optional floating image. When the network is up, the
 * presenter fetches the list and calls back into the view methods here (showData, hideData,
 * refreshFail). When offline, a cached JSON string stored under "HomePageDataCourse1_3" is parsed
 * with Gson and fed to the same showData. The popup and floating image come from two direct HTTP
 * requests made in onViewCreated. Their results are posted to LiveData fields and rendered by
 * observers on the main thread.
 */
package com.norvavio.excellentclass.course.fragment;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.adpter.CourseHomeAdapter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpFragment;
import com.norvavio.excellentclass.course.bean.PopupBean;
import com.norvavio.excellentclass.course.bean.SuspensionBean;
import com.norvavio.excellentclass.course.dataview.CourseFragmentViewIm;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.course.presenter.CoursePresenter;
import com.norvavio.excellentclass.course.wordview.StylableTextView;
import com.norvavio.excellentclass.dialog.IndexPopDialogFragment;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程界面
 */

public class CourseFragment extends FoundationMvpFragment<CourseFragmentViewIm, CoursePresenter> implements CourseFragmentViewIm {
    /**
     * Pull-to-refresh container with refresh on and load-more off. showData finishes a refresh as
     * successful; refreshFail and the offline refresh path finish it as failed.
     */
    SmartRefreshLayout smartRefreshLayout;
    LottieAnimationView mProgressBar;
    CourseHomeAdapter courseRecyclerViewAdapter;
    /**
     * Starts as an empty bean and is replaced by whatever showData receives, including null, so
     * readers such as onStart must null-check it.
     */
    CourseHomeBean courseHomeBean = new CourseHomeBean();
    RecyclerView recyclerView;
    StylableTextView no_record;
    StylableTextView no_net;
    Button common_title_bar_left_button_new;
    ImageView common_title_bar_right_button;
    ImageView ivRedBag;
    /**
     * Assigned only when the host activity is a MainActivity; the fling listener returns early
     * while it is null.
     */
    MainActivity mainActivity;
    /**
     * Captured in onAttach and used by indexPopJump as the context for the jump.
     */
    private Context mContext;//下面会有用到
    List<CategoryListBean> categoryListBeanListToShowActivity = new ArrayList<>();
    private IndexPopDialogFragment mPopDialogFragment;
    /**
     * Assigned by the popup observer just before the dialog is shown, so it is non-null by the
     * time the dialog's click listener calls indexPopJump.
     */
    private PopupBean mPopupBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    /**
     * Set to true at the end of every pull-to-refresh callback, whether or not the device is
     * connected.
     */
    boolean isRefreshData = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Tags a tracking Event with the popup position and passes the popup's jump type and URL to
     * Utils.urlJump. It depends on mPopupBean having been set by the observer.
     */
    private void indexPopJump() {
        Event event = Event.builder().name("course_show")
                .position("course/pop/fragment")
                .path("course/fragment/pop/course/")
                .build();
        Utils.urlJump(mContext, mPopupBean.getJumpType(), mPopupBean.getUrl(), event);
    }


    /**
     * Always true here, so onCreateView makes the status bar translucent; subclasses may override
     * it.
     */
    protected boolean isNeedTranslucentStatusBar() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All view lookups must happen before initData, because the offline branch of initData
        // calls showData synchronously and touches these fields.
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        ivRedBag = view.findViewById(R.id.iv_red_bag);
        recyclerView = view.findViewById(R.id.recycler);
        no_record = view.findViewById(R.id.no_record);
        no_net = view.findViewById(R.id.no_net);
        common_title_bar_left_button_new = view.findViewById(R.id.common_title_bar_left_button_new);
        common_title_bar_right_button = view.findViewById(R.id.common_title_bar_right_button);
        smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        mProgressBar = view.findViewById(R.id.yd_progressbar);

        common_title_bar_left_button_new.setText(getString(R.string.app_name));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Connected: the presenter reloads and later ends the refresh through showData or
                // refreshFail. Offline: the refresh is ended as failed at once and the cache is
                // used instead.
                if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                    if (presenter != null) {
                        presenter.getData(getContext());
                    }

                } else {
                    smartRefreshLayout.finishRefresh(false);
                    // Same cache key that initData reads, so an offline refresh shows the same
                    // data as an offline start.
                    String data = Utils.getString(getContext(), "HomePageDataCourse1_3", "");

                    if (!TextUtils.isEmpty(data)) {
                        no_record.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        // This local shadows the field; showData stores it into the field.
                        CourseHomeBean courseHomeBean = gson.fromJson(data, CourseHomeBean.class);

                        showData(courseHomeBean);
                        Utility.showToast(getContext(), "刷新失败，没有连接网络请连接网络刷新数据");
                    } else {
                        // No cache either: the list and the empty-record view are hidden and the
                        // no-network view is shown.
                        recyclerView.setVisibility(View.GONE);
                        no_record.setVisibility(View.GONE);
                        showNoNet();
                        Utility.showToast(getContext(), "刷新失败，没有连接网络请连接网络刷新数据");
                    }

                }
                isRefreshData = true;
            }
        });
        // Opening downloads requires login; otherwise a toast is shown and the login page is
        // opened.
        common_title_bar_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isLogin()) {
                    Intent intent = new Intent(getContext(), MyDownloadsActivity.class);
                    startActivity(intent);

                    KsoEvent.invokeHomeDownloadEvent();
                } else {
                    Utility.showToast(getContext(), "您还没有登录，请登录后进行查看");
                    InnerActivityUtils.handleLoginPage(getContext());
                }

            }
        });
        recyclerView.setClipToPadding(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));

        if (isNeedTranslucentStatusBar()) {
            Utils.setTranslucentStatusBar(getActivity());

            // The status bar colour is set only from API 23 (M) upward, even though
            // setStatusBarColor exists from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().setStatusBarColor(getStatusBarCourseColor());
            }
        }

        ImageView ivSearch = view.findViewById(R.id.iv_back);
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setImageResource(R.drawable.icon_search_big);
        ivSearch.setOnClickListener(v -> {
            InnerActivityUtils.handleSearchPage(getContext());
            KsoEvent.invokeHomeSearchEvent();
        });

        // The loader stays visible until showData, hideData or the offline no-cache branch hides
        // it.
        showLoading();
        initData();
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }

        // Forwards vertical fling velocity to the activity's bottom-sheet animation. It returns
        // false so the RecyclerView still performs its own fling.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mainActivity == null) return false;
                mainActivity.showBottomAudioSheetAnim(velocityY);
                return false;
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Observed with the fragment as lifecycle owner; values arrive through postValue from the
        // network callbacks and are delivered on the main thread. Null values, which mean error or
        // no data, show nothing.
        mPopData.observe(this, popupBean -> {
            if (popupBean != null) {
                mPopupBean = popupBean;
                showIndexPopup(mPopupBean);
            }
        });
        mSuspensionData.observe(this, suspensionBean -> {
            if (suspensionBean != null) {
                showSuspension(suspensionBean);
            }
        });
        // Despite its name, showRedBag only requests the popup; the floating image is requested
        // separately by requestSuspension.
        showRedBag();
        requestSuspension();
    }

    private void showRedBag() {
        requestIndexPopup();
    }

    private void requestIndexPopup() {
        // Copies the common params into a new map so the extra entries are added to this map
        // rather than to the one Utils returned.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getContext()));
        params.put("position", "0");
        params.put("subClient", "200");
        params.put("deviceId", Utils.getDeviceIdNew());
        OkHttpUtils.get().url("https://course-api.example/API_V2/app/pop").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPopData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data = jsonObject.optJSONArray("data");
                    // Only the first element of the "data" array is used; for data [a, b] the
                    // popup is built from a. An empty or missing array posts null.
                    if (data != null && data.length() > 0) {
                        Gson gson = new Gson();
                        // optString(0) returns the element's JSON text, which Gson then maps onto
                        // PopupBean.
                        PopupBean bean = gson.fromJson(data.optString(0), PopupBean.class);
                        mPopData.postValue(bean);
                    } else {
                        mPopData.postValue(null);
                    }
                } catch (JSONException e) {
                    // A malformed response is treated like a failed request: null is posted and
                    // the observer ignores it.
                    mPopData.postValue(null);
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestSuspension() {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getContext()));
        params.put("client", "3");
        params.put("channel", Utils.getChannelNumAll(WpsApp.getApplication()));
        params.put("version", Utils.getVersionName(WpsApp.getApplication()));
        OkHttpUtils.get().url("https://course-api.example/API_V2/operation/homepage/suspension").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mSuspensionData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects "data" to be a JSON object; if it is missing or not an object,
                    // optJSONObject yields null and null is posted.
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        Gson gson = new Gson();
                        SuspensionBean bean = gson.fromJson(data.toString(), SuspensionBean.class);
                        mSuspensionData.postValue(bean);
                    } else {
                        mSuspensionData.postValue(null);
                    }
                } catch (JSONException e) {
                    mSuspensionData.postValue(null);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The bean travels to the dialog as a JSON string under the "bean" argument key. Clicking the
     * popup routes back through indexPopJump.
     */
    private void showIndexPopup(PopupBean popupBean) {
        if (popupBean == null) return;
        Gson gson = new Gson();
        mPopDialogFragment = new IndexPopDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bean", gson.toJson(popupBean));
        mPopDialogFragment.setArguments(bundle);
        mPopDialogFragment.show(getChildFragmentManager(), "");
        mPopDialogFragment.setOnPopupClickListener(v -> indexPopJump());
    }

    private void showSuspension(SuspensionBean suspensionBean) {
        // The image becomes visible before Glide finishes loading. A click jumps using the
        // suspension's redirect type and URL with its own tracking Event.
        ivRedBag.setVisibility(View.VISIBLE);
        GlideApp.with(ivRedBag).load(suspensionBean.getImage()).into(ivRedBag);
        Event event = Event.builder().name("course_show")
                .position("course/fragment")
                .path("course/fragment/course/")
                .build();
        ivRedBag.setOnClickListener(v -> {
            Utils.urlJump(getActivity(), suspensionBean.getRedirectType(), suspensionBean.getRedirectUrl(), event);
        });
    }


    // 沉浸状态栏的颜色
    protected int getStatusBarCourseColor() {
        // White colour resource, applied to the status bar only on API 23 and above.
        return getResources().getColor(R.color.upsdk_white);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The app-store prompt check runs on every resume, not only on first display.
        showAppStore();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On each start, item 0 is rebound when data is present. The guards cover a null adapter,
        // a null bean (showData may store null) and an empty list.
        if (courseRecyclerViewAdapter != null && courseHomeBean != null && courseHomeBean.getData() != null
                && courseHomeBean.getData().size() > 0) {
            courseRecyclerViewAdapter.notifyItemChanged(0);
        }
    }

    private void initData() {
        // Connected: the presenter loads the home data and, if a saved user-tab string exists,
        // also posts it. Offline: the cache or the no-network view is shown, with a toast in both
        // cases.
        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            if (presenter != null) {
                presenter.getData(getContext());
                if (!TextUtils.isEmpty(Utils.getString(getContext(), "USER_TAB_POST_tab_content", ""))) {
                    presenter.postUserTab(getContext(), Utils.getString(getContext(), "USER_TAB_POST_tab_content", ""));
                }
            }
        } else {
            String data = Utils.getString(getContext(), "HomePageDataCourse1_3", "");
            if (!TextUtils.isEmpty(data)) {
                no_record.setVisibility(View.GONE);
                Gson gson = new Gson();
                CourseHomeBean courseHomeBean = gson.fromJson(data, CourseHomeBean.class);

                showData(courseHomeBean);
            } else {
                recyclerView.setVisibility(View.GONE);
                no_record.setVisibility(View.GONE);
                // The loader is hidden explicitly here because showData, which would normally hide
                // it, is not called on this path.
                hideLoading();
                showNoNet();
            }
            Utility.showToast(getContext(), "没有连接网络请连接网络刷新数据");
        }

        // Runs whether or not the device is connected.
        KsoPage.handleHomePageShow();
    }

    @Override
    public void showData(CourseHomeBean courseHomeBean) {
        // The argument is stored before the null and empty check, so the field can become null.
        this.courseHomeBean = courseHomeBean;
        // The refresh is finished as successful even when the data turns out to be empty.
        smartRefreshLayout.finishRefresh(true);
        hideLoading();
        // hideNoNet makes the list visible; for empty data, hideData then hides it again and shows
        // the empty-record view.
        hideNoNet();
        if (courseHomeBean == null || courseHomeBean.getData() == null || courseHomeBean.getData().size() == 0) {
            hideData();
            return;
        }
        showdata();
        // The adapter is created once. Later calls swap the bean into it and notify a full data
        // change.
        if (courseRecyclerViewAdapter == null) {
            courseRecyclerViewAdapter = new CourseHomeAdapter(getContext(), this.courseHomeBean);
            recyclerView.setAdapter(courseRecyclerViewAdapter);
        } else {
            courseRecyclerViewAdapter.setData(this.courseHomeBean);
            courseRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void hideData() {
        hideLoading();
        recyclerView.setVisibility(View.GONE);
        no_record.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }


    @Override
    public void hide() {

    }

    @Override
    public void refreshFail() {
        // Ends a presenter-driven refresh as failed and switches to the empty-record view.
        smartRefreshLayout.finishRefresh(false);
        hideData();
    }

    @Override
    public void showdata() {
        recyclerView.setVisibility(View.VISIBLE);
        no_record.setVisibility(View.GONE);
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    public CourseFragmentViewIm createView() {
        return this;
    }

    /**
     * hideNoNet and showNoNet always switch the list and the no-network view in opposite
     * directions.
     */
    private void hideNoNet() {
        recyclerView.setVisibility(View.VISIBLE);
        no_net.setVisibility(View.GONE);
    }

    private void showNoNet() {
        recyclerView.setVisibility(View.GONE);
        no_net.setVisibility(View.VISIBLE);
    }

    private void showAppStore() {
        String dayTime = Utils.getDayTime(false);

        // The prompt shows when the "USER_TAB_POST_app"+day counter is exactly 10 or the day
        // counter is exactly 3. For example, a day counter of 3 is bumped to 4 here, so on later
        // resumes that same day only the other counter can trigger the prompt again.
        if (Utils.getInteger(getContext(), "USER_TAB_POST_app" + dayTime, 0) == 10 || Utils.getInteger(getContext(), dayTime, 0) == 3) {// 根据打开次数进行判断是否打开商店评论
            int data = Utils.getInteger(getContext(), dayTime, 0);
            if (data >= 3) {
                Utils.saveInteger(getContext(), dayTime, data + 1);
            }
            Utils.showAppStoreDialog(getContext());
        }
    }

    /**
     * Both LiveData fields are created when the fragment instance is constructed, so they already
     * exist when onViewCreated observes them.
     */
    private MutableLiveData<PopupBean> mPopData = new MutableLiveData<>();
    private MutableLiveData<SuspensionBean> mSuspensionData = new MutableLiveData<>();
}
