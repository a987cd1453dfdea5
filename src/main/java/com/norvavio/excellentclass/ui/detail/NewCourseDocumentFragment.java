/*
 * Tab fragment for a course's downloadable document. Given course detail data, it shows either an
 * empty-document panel or the file name, a size in KB or MB, and a download button. Data may
 * arrive before or after the view exists: updateCourseDetail stores it, and onInitView applies the
 * stored copy once the binding is inflated. Downloading opens a dialog only for bought courses;
 * otherwise a toast is shown.
 */
package com.norvavio.excellentclass.ui.detail;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.dialog.DownCourseDialog;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailDocLayoutNewBinding;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.util.Utility;

import java.text.DecimalFormat;

public class NewCourseDocumentFragment extends MvpSupportFragment implements CourseControlListener {
    private FragmentCourseDetailDocLayoutNewBinding mBinding;
    /**
     * Formats the MB size with two fixed decimals, so 1.5 becomes 1.50.
     */
    static DecimalFormat format = new DecimalFormat("0.00");

    /**
     * Starts as an empty object rather than null, so onInitView has data to render before real
     * data arrives.
     */
    private CourseDetailData courseDetailData = new CourseDetailData();

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail_doc_layout_new;
    }

    @Override
    protected void onInitView() {
        if(courseDetailData != null) {
            updateCourseDetail(courseDetailData);
        }else {
            mBinding.llDocNon.setVisibility(View.GONE);
            mBinding.llDocDesc.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public static NewCourseDocumentFragment newInstance() {
        return  new NewCourseDocumentFragment();
    }

    @Override
    protected void onLoadRemoteData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void updateCourseDetail(CourseDetailData courseDetailData) {
        this.courseDetailData = courseDetailData;
        // Before the view is inflated, the data is only stored; onInitView applies it later.
        if (mBinding == null) return ;
        int resourceType = courseDetailData.getResourceType();
        // A resource type of 0, or the no-resource value, means there is no document, so only the
        // empty panel is shown.
        if(resourceType==0 || PayCourseBean.PayCourseInfo.ResourceType.NO_RESOURCE_NO_WEB_CONTENT.getValue().equals(resourceType)){
            mBinding.llDocNon.setVisibility(View.VISIBLE);
            mBinding.llDocDesc.setVisibility(View.GONE);
        } else {
            mBinding.llDocNon.setVisibility(View.GONE);
            mBinding.llDocDesc.setVisibility(View.VISIBLE);
            mBinding.tvFileName.setText(courseDetailData.getResourceName());
            // The size is treated as KB: 2048 becomes 2048 / 1024 = 2.00MB, while 512 stays in KB
            // and shows as 512.0KB because the float is concatenated; exactly 1024 also shows
            // 1024.0KB.
            float resourceSize = courseDetailData.getResourceSize();
            //文档大小转换
            if (resourceSize > 1024) {
                resourceSize = resourceSize / 1024;
                mBinding.tvFileSize.setText(format.format(resourceSize) + "MB");
            } else {
                mBinding.tvFileSize.setText(resourceSize + "KB");
            }
            mBinding.btnDownload.setOnClickListener(v -> {
                KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.COURSEWARE_DOWNLOAD);
                // The lambda uses the data passed to this call, and each update installs a new
                // listener; an isBuy of 1 opens the dialog with the resource URL, and any other
                // value shows a toast.
                if (courseDetailData.getIsBuy() == 1) {
                    DownCourseDialog.Builder builder = new DownCourseDialog.Builder(getActivity());
                    builder.setText(courseDetailData.getResourceUrl());
                    builder.create()
                            .show();
                } else {
                    Utility.showToast(WpsApp.getApplication(), "购课后可下载资料");
                }
            });
        }
    }

    @Override
    public void switchChapter(ChapterList courseListData, boolean isUserClick) {

    }
}
