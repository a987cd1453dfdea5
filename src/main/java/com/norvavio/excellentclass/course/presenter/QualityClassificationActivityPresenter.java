/*
 * Requests one page of courses for a category type through QualityNetWorkUtils and shows the
 * resulting MoreClassBean on the attached view. The type and page are forwarded unchanged. On an
 * error or a data exception the view hides its loading state and a toast asks the user to scroll
 * again to reload. Callbacks that arrive while no view is attached are ignored.
 */
package com.norvavio.excellentclass.course.presenter;

import android.content.Context;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.QualityClassificationActivityViewIm;
import com.norvavio.excellentclass.course.model.QualityNetWorkUtils;
import com.norvavio.excellentclass.util.Utility;

public class QualityClassificationActivityPresenter extends FoundationMvpPresenter<QualityClassificationActivityViewIm> {
    QualityNetWorkUtils courseModel = new QualityNetWorkUtils();
    public void getData(Context context,String type,int page) {
        // Only rebuilds the model if the field was set to null after construction.
        if (courseModel == null) {
            courseModel = new QualityNetWorkUtils();
        }
        courseModel.getFindMoreCourseListData(context, "https://edu.example/API_V2/category/courses", type,page, new QualityNetWorkUtils.FindWPSCourseDataResult() {
            @Override
            public void callBackFindMoreCourseResultList(MoreClassBean courseModelBean) {
                if (getView() != null) {
                    getView().showData(courseModelBean);
                }
            }

            @Override
            public void callBackFindMoreCourseError(Exception error) {
                if (getView() != null) {
                    // Both failure paths end the same way, so the view cannot tell a network error
                    // from a bad response.
                    getView().hideLoading();
                    Utility.showToast(context, "请求数据超时，请重新滑动列表刷新数据");
                }
            }

            @Override
            public void callBackFindMoreCourseDataException() {
                if (getView() != null) {
                    getView().hideLoading();
                    Utility.showToast(context, "请求数据超时，请重新滑动列表刷新数据");
                }
            }
        });

    }

}
