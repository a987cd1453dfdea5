/*
 * Lists the courses of one category in pages. The presenter fetches page pageNo for categoryId and
 * returns the result through showData, which appends it to columnCourseVosBeanListAllData and
 * creates or refreshes the list adapter. The first request is made in onResume while the list is
 * still empty. Later pages are requested when the list comes to rest with its footer row visible.
 * A tab row is built from the serialized category list in the launching Intent, its click listener
 * has an empty body, and tapping a course opens its detail page by the course's id.
 */
package com.norvavio.excellentclass.course.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.adpter.FindMoreClassAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpActivity;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.QualityClassificationActivityViewIm;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.presenter.QualityClassificationActivityPresenter;
import com.norvavio.excellentclass.course.view.CourseHeadTabLayout;
import com.norvavio.excellentclass.course.view.HeadTabBean;

import java.util.ArrayList;
import java.util.List;

public class QualityClassificationActivity extends FoundationMvpActivity<QualityClassificationActivityViewIm, QualityClassificationActivityPresenter> implements QualityClassificationActivityViewIm {//精品分类
    ListView listView;
    FindMoreClassAdpter findMoreClassAdpter;
    View mFooterView;
    TextView mTvFooter;
    /**
     * Page number of the latest request, starting at 1. It is raised just before each
     * scroll-triggered request and is never reset.
     */
    int pageNo = 1;
    String categoryId;
    /**
     * Every course received so far, in arrival order. The adapter is built on this same list, so
     * appending to it and notifying the adapter is enough to show new rows, and list positions
     * index straight into it.
     */
    List<ColumnCourseVosBean> columnCourseVosBeanListAllData = new ArrayList<>();
    CourseHeadTabLayout courseHeadTabLayout;
    ArrayList<HeadTabBean> arrayList1 = new ArrayList<>();
    Button common_title_bar_left_button_new;
    ImageView iv_back;//返回

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quality_classification;
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.listview);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        courseHeadTabLayout = findViewById(R.id.linearlayout);
        courseHeadTabLayout.setClickListener(new CourseHeadTabLayout.ClickListener() {
            @Override
            public void onClickListener(HeadTabBean headTabBean) {

            }
        });
        mFooterView = LayoutInflater.from(this).inflate(R.layout.foot_view_layout, null);
        mTvFooter = mFooterView.findViewById(R.id.footer);
        common_title_bar_left_button_new = findViewById(R.id.common_title_bar_left_button_new);
        common_title_bar_left_button_new.setText("精品分类");
        if (null != getIntent()) {
            getIntent().getStringExtra("title");
            ArrayList<CategoryListBean> categoryAllData = (ArrayList<CategoryListBean>) getIntent().getSerializableExtra("categoryAllData");
            // Every data request uses this categoryId from the Intent; the tab row does not change
            // it.
            categoryId = (String) getIntent().getSerializableExtra("selecttab");

            for (int i = 0; i < categoryAllData.size(); i++) {
                HeadTabBean bean = new HeadTabBean();
                bean.id = categoryAllData.get(i).getId();
                bean.tabName = categoryAllData.get(i).getTitle();
                arrayList1.add(bean);
            }
            courseHeadTabLayout.addViews(arrayList1, R.layout.subtab_layout, true, "41c5f822a73711e6aed8fa163e422c00");
        }

        // Added as a non-selectable footer, so the ListView counts it as the last row but never
        // delivers item clicks for it.
        listView.addFooterView(mFooterView, null, false);
        mFooterView.setClickable(false);
        // The footer starts hidden. It is shown when a scroll reaches the end, and showData hides
        // it again whenever any response arrives, even an empty one.
        mFooterView.setVisibility(View.GONE);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The footer is counted in getCount(), so this condition means the footer row is
                // on screen. It is checked when scrolling comes to rest, and each hit adds 1 to
                // pageNo and requests another page. With no network nothing is requested and the
                // footer stays visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                    mFooterView.setVisibility(View.VISIBLE);
                    if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                        if (presenter != null) {
                            pageNo++;
                            presenter.getData(QualityClassificationActivity.this, categoryId, pageNo);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header view, so position counts from the first course and
                // indexes columnCourseVosBeanListAllData directly. The footer cannot produce a
                // position here because it is not selectable.
                KsoAction.invokeCourseDetailPage(Event.builder()
                        .courseId(columnCourseVosBeanListAllData.get(position).getId())
                        .build());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the current pageNo on resume while nothing has been loaded yet. The result is
        // appended like any other page.
        if (columnCourseVosBeanListAllData.isEmpty() && NetworkUtils.isConnected(WpsApp.getApplication())) {
            if (presenter != null) {
                presenter.getData(QualityClassificationActivity.this, categoryId, pageNo);
            }
        }
    }

    @Override
    public QualityClassificationActivityPresenter createPresent() {
        return new QualityClassificationActivityPresenter();
    }

    @Override
    public QualityClassificationActivityViewIm CreateView() {
        return this;
    }

    @Override
    public void showData(MoreClassBean moreClassBean) {
        // Hidden first, so a null or empty response still clears the loading footer.
        mFooterView.setVisibility(View.GONE);
        // A response without items changes nothing else. Scrolling to the end again then requests
        // the next pageNo.
        if (moreClassBean != null
                && moreClassBean.getData() != null
                && moreClassBean.getData().getList() != null
                && moreClassBean.getData().getList().size() > 0) {
            List<ColumnCourseVosBean> columnCourseVosBeanList = moreClassBean.getData().getList();
            columnCourseVosBeanListAllData.addAll(columnCourseVosBeanList);
            // The adapter is created with the first non-empty page, so the ListView has none until
            // then. Later pages only notify it.
            if (findMoreClassAdpter == null) {
                findMoreClassAdpter = new FindMoreClassAdpter(this, columnCourseVosBeanListAllData);
                listView.setAdapter(findMoreClassAdpter);
            } else {
                findMoreClassAdpter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideData() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showdata() {

    }

    @Override
    public void hide() {

    }

}
