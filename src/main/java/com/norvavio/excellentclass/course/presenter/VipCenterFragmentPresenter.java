/*
 * Loads a page of the VIP area for a given type through VipCenterNetWorkUtils and shows the
 * VipCenterPageResult on the attached view. Unlike the other presenters, this callback has only
 * one failure path, which hides loading and shows a timeout toast. Nothing reaches the view while
 * it is detached.
 */
package com.norvavio.excellentclass.course.presenter;

import android.content.Context;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.bean.VipCenterPageResult;
import com.norvavio.excellentclass.course.dataview.VipCenterFragmentViewIm;
import com.norvavio.excellentclass.course.model.VipCenterNetWorkUtils;
import com.norvavio.excellentclass.util.Utility;

public class VipCenterFragmentPresenter extends FoundationMvpPresenter<VipCenterFragmentViewIm> {
    private VipCenterNetWorkUtils courseModel = new VipCenterNetWorkUtils();

    /**
     * Type and page are forwarded unchanged; callers choose which page to request.
     */
    public void getData(Context context,String type,int page) {
        if (courseModel == null) {
            courseModel = new VipCenterNetWorkUtils();
        }
        courseModel.getFindMoreCourseListData(context, "https://edu.example/API_V2/app/vip/area", type,page, new VipCenterNetWorkUtils.VipCenterCourseData() {
            @Override
            public void moreCourseData(VipCenterPageResult moreClassBean) {
                if (getView() != null) {
                    getView().showData(moreClassBean);
                }
            }

            @Override
            public void findCourseError(Exception error) {
                if (getView() != null) {
                    // Hides loading before the toast so the list stops showing progress after a
                    // failed request.
                    getView().hideLoading();
                    Utility.showToast(context, "请求数据超时，请重新滑动列表刷新数据");
                }
            }

        });
    }
}
