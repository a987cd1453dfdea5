/*
 * Fetches one page of the course list through FindMoreClassActivityModel and passes it to the
 * attached view. The page and pageSize values go to the model unchanged, so the caller tracks
 * paging itself. On either failure callback the view's loading state is hidden and a timeout toast
 * asks the user to scroll the list again. A view that has already detached gets nothing.
 */
package com.norvavio.excellentclass.course.presenter;

import android.content.Context;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.FindMoreClassActivityViewIm;
import com.norvavio.excellentclass.course.model.FindMoreClassActivityModel;
import com.norvavio.excellentclass.util.Utility;

public class FindMoreClassActivityPresenter extends FoundationMvpPresenter<FindMoreClassActivityViewIm> {
    FindMoreClassActivityModel courseModel = new FindMoreClassActivityModel();
    public void getData(Context context,int page,int pageSize) {
        if (courseModel == null) {
            courseModel = new FindMoreClassActivityModel();
        }
        // The same anonymous callback handles success, a thrown error and a data exception, and
        // only the success path delivers data.
        courseModel.getFindMoreCourseListData(context, "https://edu.example/API_V2/operation/page", page, pageSize, new FindMoreClassActivityModel.FindWPSCourseDataResult() {
            @Override
            public void callBackFindMoreCourseResultList(MoreClassBean courseModelBean) {
                if (getView() != null) {
                    getView().showData(courseModelBean);
                }
            }

            @Override
            public void callBackFindMoreCourseError(Exception error) {
                if (getView() != null) {
                    // Loading is hidden before the toast, so a failed page does not leave a
                    // spinner showing on the list.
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
