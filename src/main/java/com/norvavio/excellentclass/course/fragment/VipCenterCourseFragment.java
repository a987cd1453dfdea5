/*
 * Shows a paged list of courses for one category and loads more pages as the user scrolls to the
 * end. Requests go through the presenter, and results come back through showData, which merges
 * them into one shared list backing the adapter. Three fields hold the paging state: pageNo,
 * isLoadingPage and isLastPage. loadData resets that state and starts again from page 1, the
 * scroll listener asks for the next page, and hideLoading lets another request start. Separate
 * views show the empty result, the offline state and the loading spinner, swapped with the list.
 */
package com.norvavio.excellentclass.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.adpter.VipCenterCourseAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpFragment;
import com.norvavio.excellentclass.course.bean.CategoryCourse;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.bean.VipCenterPageResult;
import com.norvavio.excellentclass.course.dataview.VipCenterFragmentViewIm;
import com.norvavio.excellentclass.course.presenter.VipCenterFragmentPresenter;
import com.norvavio.excellentclass.course.wordview.StylableTextView;
import com.norvavio.excellentclass.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class VipCenterCourseFragment extends FoundationMvpFragment<VipCenterFragmentViewIm, VipCenterFragmentPresenter>
        implements VipCenterFragmentViewIm {
    private ListView listView;
    private String categoryName;
    private StylableTextView no_record;
    private StylableTextView no_net;
    private VipCenterCourseAdpter findMoreClassAdpter;
    /**
     * 1-based page last requested; loadData sets it to 1 and the scroll listener adds one before
     * each further request.
     */
    int pageNo = 1;
    private LottieAnimationView mProgressBar;// 加载中
    /**
     * All courses loaded so far, across pages; the adapter is built over this same list, so clear
     * or addAll plus notifyDataSetChanged updates the rows.
     */
    private List<CategoryCourse> columnCourseVosBeanListAllData = new ArrayList<>();
    private View mFooterView;
    private TextView mTvFooter;
    private String categoryId;
    /**
     * True while a request is in flight; only hideLoading sets it back to false, so a response
     * path that skips hideLoading would block further paging.
     */
    private boolean isLoadingPage;
    /**
     * Set once a later page comes back empty, which stops the scroll listener; loadData clears it
     * for a new category.
     */
    private boolean isLastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
        }
        View view = inflater.inflate(R.layout.fragment_quality_classification, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        no_record = (StylableTextView) view.findViewById(R.id.no_record);
        no_net = (StylableTextView) view.findViewById(R.id.no_net);
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_layout, null);
        mTvFooter = (TextView) mFooterView.findViewById(R.id.footer);
        mProgressBar = (LottieAnimationView) view.findViewById(R.id.yd_progressbar);
        showLoading();
        // The footer is added before any adapter, so the ListView wraps the adapter and counts the
        // footer as its last row; the end-of-list check in the scroll listener relies on this.
        listView.addFooterView(mFooterView, null, false);
        mFooterView.setClickable(false);
        mFooterView.setVisibility(View.VISIBLE);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load the next page once the last item is visible
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoadingPage && !isLastPage
                        && view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                    mFooterView.setVisibility(View.VISIBLE);
                    mTvFooter.setText(R.string.course_footer_loading_text);
                    if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                        if (presenter != null) {
                            // pageNo only advances when a request is actually sent; offline, the
                            // footer just shows loading text. Example: after page 1 loads,
                            // reaching the footer sends page 2.
                            pageNo++;
                            isLoadingPage = true;
                            presenter.getData(getContext(), categoryId, pageNo);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                // There are no header views and the footer is not selectable, so the clicked
                // position is a direct index into the course list.
                if (columnCourseVosBeanListAllData != null && columnCourseVosBeanListAllData.get(position) != null) {
                    CategoryCourse course = columnCourseVosBeanListAllData.get(position);
                    KsoAction.invokeCourseDetailPage(Event.builder().sourcePageElement(KsoEnum.PageEnum.VIP_PAGE_NAME.getName()).categoryValue(categoryId)
                            .courseId(course.getId()).build());
                    KsoEvent.invokeVipCenterCourseEvent(position, course);
                } else {
                    Utility.showToast(getContext(), "数据有误，请重试");
                }
            } else {
                CourseConstUrl.NoNetToast();
            }
        });
        //初始化
        loadData(categoryId, "全部");

        return view;
    }

    /**
     * categoryId:分类ID
     * categoryName:分类名称
     */
    public void loadData(String categoryId, String categoryName) {
        // Clears old rows and refreshes the adapter at once, so the previous category does not
        // stay visible while the new request runs.
        if (null != columnCourseVosBeanListAllData && columnCourseVosBeanListAllData.size() > 0 && null != findMoreClassAdpter) {
            columnCourseVosBeanListAllData.clear();
            findMoreClassAdpter.notifyDataSetChanged();
        }
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        isLastPage = false;
        mTvFooter.setText(R.string.course_footer_loading_text);
        showLoading();
        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            if (presenter != null) {
                // Resetting to page 1 makes showData treat the reply as a fresh first page: it
                // clears the list and attaches the adapter again.
                pageNo = 1;
                isLoadingPage = true;
                presenter.getData(getContext(), categoryId, pageNo);
            }
        } else {
            // Offline path: shows the no-network view and hides the spinner, which also clears
            // isLoadingPage.
            showNoNet();
            hideLoading();
            Utility.showToast(getContext(), "尚未连接网络");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Supplies the presenter; call sites still null-check the presenter field before using it.
     */
    @Override
    public VipCenterFragmentPresenter createPresenter() {
        return new VipCenterFragmentPresenter();
    }

    @Override
    public VipCenterFragmentViewIm createView() {
        return this;
    }

    @Override
    public void showData(final VipCenterPageResult result) {
        // hideLoading also clears isLoadingPage, so every reply re-enables paging.
        hideLoading();
        hideNoNet();
        // Only an empty first page shows the no-record view. A null result or a null list on page
        // 1 still shows the list.
        if (pageNo == 1 && result != null && result.getData() != null && result.getData().getCategoryCoursePageList() != null && result.getData().getCategoryCoursePageList().size() == 0) {
            hideData();
        } else {
            showdata();
        }
        // A first page replaces everything loaded before it.
        if (pageNo == 1) {
            columnCourseVosBeanListAllData.clear();
            if (null != findMoreClassAdpter)
                findMoreClassAdpter.notifyDataSetChanged();
        }
        // The footer is hidden after each reply and comes back only for the end-of-list case
        // below.
        mFooterView.setVisibility(View.GONE);
        // Example: page 3 returns zero items, so the footer shows the end text and isLastPage
        // stops further requests; pageNo stays at 3.
        if (pageNo != 1 && result != null && result.getData() != null && result.getData().getCategoryCoursePageList() != null && result.getData().getCategoryCoursePageList().size() == 0) {
            mFooterView.setVisibility(View.VISIBLE);
            mTvFooter.setText("- 已经到底了哦 -");
            isLastPage = true;
        }
        if (result != null && result.getData() != null && result.getData().getCategoryCoursePageList() != null && result.getData().getCategoryCoursePageList().size() > 0) {
            List<CategoryCourse> categoryCoursePageList = result.getData().getCategoryCoursePageList();
            columnCourseVosBeanListAllData.addAll(categoryCoursePageList);
            // The adapter is created lazily on the first non-empty reply. For page 1 it is
            // attached again, and later pages only notify it.
            if (null == findMoreClassAdpter) {
                findMoreClassAdpter = new VipCenterCourseAdpter(getContext(), columnCourseVosBeanListAllData);
                listView.setAdapter(findMoreClassAdpter);
            } else {
                if (pageNo == 1) {
                    listView.setAdapter(findMoreClassAdpter);
                } else {
                    findMoreClassAdpter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void hideData() {
        hideLoading();
        no_record.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        isLoadingPage = false;
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showdata() {
        no_record.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list and hides the no-network view; called at the start of each reply.
     */
    private void hideNoNet() {
        listView.setVisibility(View.VISIBLE);
        no_net.setVisibility(View.GONE);
    }

    private void showNoNet() {
        listView.setVisibility(View.GONE);
        no_net.setVisibility(View.VISIBLE);
    }
}
