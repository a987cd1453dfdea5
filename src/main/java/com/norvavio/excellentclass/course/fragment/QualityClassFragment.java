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
import com.norvavio.excellentclass.course.adpter.FindMoreClassAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpFragment;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.QualityClassificationActivityViewIm;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.presenter.QualityClassificationActivityPresenter;
import com.norvavio.excellentclass.course.wordview.StylableTextView;
import com.norvavio.excellentclass.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of one category on the category page (QualityClassActivity), loaded page by page.
 * Page 1 replaces the list and later pages are appended as the user scrolls to the end; a tab tap
 * switches the category through loadData.
 */
public class QualityClassFragment extends FoundationMvpFragment<QualityClassificationActivityViewIm, QualityClassificationActivityPresenter>
        implements QualityClassificationActivityViewIm {
    private ListView listView;
    private StylableTextView no_record;
    private StylableTextView no_net;
    private FindMoreClassAdpter findMoreClassAdpter;
    /**
     * Page last asked for, starting at 1.
     */
    int pageNo = 1;
    /**
     * True once a later page came back empty, so no further page is asked for.
     */
    private boolean loadedAll;
    private boolean isLoadingPage;
    private LottieAnimationView mProgressBar;
    /**
     * Every loaded page in order; the adapter shows this same list.
     */
    private List<ColumnCourseVosBean> columnCourseVosBeanListAllData = new ArrayList<>();
    private View mFooterView;
    private TextView mTvFooter;
    private String categoryId;
    private String categoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
        }
        View view = inflater.inflate(R.layout.fragment_quality_classification, container, false);
        listView = view.findViewById(R.id.listview);
        no_record = view.findViewById(R.id.no_record);
        no_net = view.findViewById(R.id.no_net);
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_layout, null);
        mTvFooter = mFooterView.findViewById(R.id.footer);
        mProgressBar = view.findViewById(R.id.yd_progressbar);
        listView.addFooterView(mFooterView, null, false);
        mFooterView.setClickable(false);
        mFooterView.setVisibility(View.GONE);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load the next page once the footer (the last position) is visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !loadedAll && !isLoadingPage
                        && view.getAdapter() != null && view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                    mFooterView.setVisibility(View.VISIBLE);
                    mTvFooter.setText(R.string.course_footer_loading_text);
                    if (NetworkUtils.isConnected(WpsApp.getApplication()) && presenter != null) {
                        pageNo++;
                        isLoadingPage = true;
                        presenter.getData(getContext(), categoryId, pageNo);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // No header view, and the footer is not selectable, so positions index the data list.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                if (position < columnCourseVosBeanListAllData.size() && columnCourseVosBeanListAllData.get(position) != null) {
                    ColumnCourseVosBean course = columnCourseVosBeanListAllData.get(position);
                    KsoEvent.invokeQualityPageEvent(KsoEnum.BtnEnum.SCENE_COURSE, categoryName, course, position);
                    KsoAction.invokeCourseDetailPage(Event.builder()
                            .sourcePageElement(KsoEnum.Element.TAGPAGE_COURSE.getName())
                            .categoryValue(categoryId)
                            .courseId(course.getId()).build());
                } else {
                    Utility.showToast(getContext(), "数据有误，请重试");
                }
            } else {
                CourseConstUrl.NoNetToast();
            }
        });
        loadData(categoryId, null, 0, 0);
        return view;
    }

    /**
     * Shows the courses of another category, from its first page.
     *
     * @param categoryId   分类ID
     * @param categoryName 分类名称
     * @param position     index of the tapped tab
     * @param total        number of tabs
     */
    public void loadData(String categoryId, String categoryName, int position, int total) {
        // The previous category's courses go at once, so they do not stay while the new page loads.
        if (columnCourseVosBeanListAllData.size() > 0 && findMoreClassAdpter != null) {
            columnCourseVosBeanListAllData.clear();
            findMoreClassAdpter.notifyDataSetChanged();
        }
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        loadedAll = false;
        mFooterView.setVisibility(View.GONE);
        showLoading();
        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            if (presenter != null) {
                pageNo = 1;
                isLoadingPage = true;
                presenter.getData(getContext(), categoryId, pageNo);
            }
        } else {
            showNoNet();
            hideLoading();
            Utility.showToast(getContext(), "尚未连接网络");
        }
    }

    @Override
    public QualityClassificationActivityPresenter createPresenter() {
        return new QualityClassificationActivityPresenter();
    }

    @Override
    public QualityClassificationActivityViewIm createView() {
        return this;
    }

    @Override
    public void showData(MoreClassBean moreClassBean) {
        hideLoading();
        hideNoNet();
        List<ColumnCourseVosBean> list = null;
        if (moreClassBean != null && moreClassBean.getData() != null) {
            list = moreClassBean.getData().getList();
        }
        // Only an empty first page means the category has no courses.
        if (pageNo == 1 && list != null && list.size() == 0) {
            hideData();
        } else {
            showdata();
        }
        if (pageNo == 1) {
            columnCourseVosBeanListAllData.clear();
        }
        // The footer stays only as the end marker after an empty later page.
        mFooterView.setVisibility(View.GONE);
        if (pageNo != 1 && list != null && list.size() == 0) {
            mFooterView.setVisibility(View.VISIBLE);
            mTvFooter.setText("- 已经到底了哦 -");
            loadedAll = true;
        }
        if (list != null && list.size() > 0) {
            columnCourseVosBeanListAllData.addAll(list);
        }
        if (findMoreClassAdpter == null) {
            findMoreClassAdpter = new FindMoreClassAdpter(getContext(), columnCourseVosBeanListAllData);
            listView.setAdapter(findMoreClassAdpter);
        } else if (pageNo == 1) {
            // Back to the top for a new category.
            listView.setAdapter(findMoreClassAdpter);
        } else {
            findMoreClassAdpter.notifyDataSetChanged();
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

    private void hideNoNet() {
        listView.setVisibility(View.VISIBLE);
        no_net.setVisibility(View.GONE);
    }

    private void showNoNet() {
        listView.setVisibility(View.GONE);
        no_net.setVisibility(View.VISIBLE);
    }
}
