/*
 * Shows a paged list of courses for one column id taken from the launching intent, loading pages
 * through FindMoreClassActivityPresenter and rendering them with FindMoreClassAdpter. init builds
 * the views and requests page 1 when a network is available; otherwise it shows the no-network
 * view. The presenter answers through showData, which appends each non-empty page to
 * columnCourseVosBeanListAllData, the same list the adapter holds. Stopping a scroll on the last
 * row increments pageNo and requests the next page, and an empty page after the first shows an
 * end-of-list footer. Tapping a row opens the course detail page for that row's course id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.adpter.FindMoreClassAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpActivity;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.FindMoreClassActivityViewIm;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.presenter.FindMoreClassActivityPresenter;
import com.norvavio.excellentclass.course.wordview.StylableTextView;
import com.norvavio.excellentclass.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class FindMoreClassActivity extends FoundationMvpActivity<FindMoreClassActivityViewIm, FindMoreClassActivityPresenter> implements FindMoreClassActivityViewIm {

    ImageView iv_back;
    ListView listView;
    TextView mTvFooter;
    LottieAnimationView mProgressBar;
    StylableTextView no_record;
    StylableTextView no_net;
    Button common_title_bar_left_button_new;
    int columnId;//栏目id
    String title;
    View mFooterView;
    int pageNo = 1; //页面页号
    /**
     * Holds every page received so far. The adapter is built over this very list, so adding to it
     * and calling notifyDataSetChanged is how new pages appear.
     */
    List<ColumnCourseVosBean> columnCourseVosBeanListAllData = new ArrayList<>();
    FindMoreClassAdpter findMoreClassAdpter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_more_class;
    }
    @Override
    protected int getFragmentContainerId() {
        return 0;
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
        mFooterView = LayoutInflater.from(this).inflate(R.layout.foot_view_layout, null);
        mTvFooter = mFooterView.findViewById(R.id.footer);
        no_record = findViewById(R.id.no_record);
        no_net = findViewById(R.id.no_net);
        common_title_bar_left_button_new = findViewById(R.id.common_title_bar_left_button_new);
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            // Without the extra, columnId stays 0 and is still sent to the presenter.
            columnId = getIntent().getIntExtra("operationid", 0);
            common_title_bar_left_button_new.setText(title);
        }
        mProgressBar = findViewById(R.id.yd_progressbar);
        showLoading();
        // The footer is added with isSelectable false. It counts in getAdapter().getCount(), so
        // the scroll check below treats the footer row as the last position.
        listView.addFooterView(mFooterView, null, false);
        mFooterView.setClickable(false);
        mFooterView.setVisibility(View.VISIBLE);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change re-shows the footer, so its loading text is visible
                // while the next page is requested.
                mFooterView.setVisibility(View.VISIBLE);
                //如果滑到最后 显示加载框并加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition()
                        == view.getAdapter().getCount() - 1) {
                    mFooterView.setVisibility(View.VISIBLE);
                    if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(WpsApp.getApplication())
                            && presenter != null) {
                        // pageNo advances before the request so that showData can tell the first
                        // page (pageNo == 1) from later ones. With no network, reaching the bottom
                        // does nothing.
                        pageNo++;
                        presenter.getData(FindMoreClassActivity.this, columnId, pageNo);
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
                if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(WpsApp.getApplication())) {
                    // position indexes the accumulated list directly. A null entry shows an error
                    // toast instead of opening a page.
                    if (columnCourseVosBeanListAllData==null||columnCourseVosBeanListAllData.get(position)==null){
                        Utility.showToast(view.getContext(),"数据有误，请重试");
                        return;
                    }
                    // The tapped row's course id is sent with a fixed source element name to open
                    // the course detail page.
                    KsoAction.invokeCourseDetailPage(Event.builder()
                            .sourcePageElement(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSERE_COMMEND_MORE.getName()).courseId(columnCourseVosBeanListAllData.get(position).getId()).build());

                } else {
                    CourseConstUrl.NoNetToast();
                }

            }
        });
        // This is the initial page-1 request. Without a network, the loading animation stops and
        // the list is replaced by the no-network view.
        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            if (presenter != null) {
                presenter.getData(this, columnId, pageNo);
            }
        }else {
            hideLoading();
            showNoNet();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public FindMoreClassActivityPresenter createPresent() {
        return new FindMoreClassActivityPresenter();
    }

    @Override
    public FindMoreClassActivityViewIm CreateView() {
        return this;
    }

    @Override
    public void showData(MoreClassBean moreClassBean) {
        hideLoading();
        // hideNoNet makes the list visible, and the hideData or showdata call that follows decides
        // its final visibility.
        hideNoNet();
        // Only an empty list on page 1 shows the no-record view. Any other response, including a
        // null bean or a non-empty page, shows the list.
        if (pageNo==1&&moreClassBean!=null&&moreClassBean.getData()!=null&&moreClassBean.getData().getList()!=null&&moreClassBean.getData().getList().size()==0){
            hideData();
        }else {
            showdata();
        }
        // The footer is hidden after every response and shown again, with the end text, only when
        // a later page is empty. Example: pages 1 and 2 each return 10 rows and page 3 returns 0;
        // pageNo is 3, so the footer shows the end message.
        mFooterView.setVisibility(View.GONE);
        if (moreClassBean!=null&&moreClassBean.getData()!=null&&moreClassBean.getData().getList()!=null&&moreClassBean.getData().getList().size()==0){
            if (pageNo!=1){
                mFooterView.setVisibility(View.VISIBLE);
                mTvFooter.setText("- 已经到底了哦 -");
            }
        }
        // Only non-empty pages are appended. The adapter is created on the first such page, and
        // later pages only notify it.
        if (moreClassBean!=null&&moreClassBean.getData()!=null&&moreClassBean.getData().getList()!=null&&moreClassBean.getData().getList().size()>0) {
            List<ColumnCourseVosBean> columnCourseVosBeanList = moreClassBean.getData().getList();
            columnCourseVosBeanListAllData.addAll(columnCourseVosBeanList);
            if (findMoreClassAdpter == null) {
                findMoreClassAdpter = new FindMoreClassAdpter(this, columnCourseVosBeanListAllData);
                listView.setAdapter(findMoreClassAdpter);
            } else {
                findMoreClassAdpter.notifyDataSetChanged();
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
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showdata() {
        no_record.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

    }

    //隐藏
    private void hideNoNet() {
        listView.setVisibility(View.VISIBLE);
        no_net.setVisibility(View.GONE);
    }

    private void showNoNet() {
        listView.setVisibility(View.GONE);
        no_net.setVisibility(View.VISIBLE);
    }
}
