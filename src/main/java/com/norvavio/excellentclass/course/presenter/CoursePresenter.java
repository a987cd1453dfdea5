/*
 * Loads the course home page data through CourseModel and hands it to the attached
 * CourseFragmentViewIm, or tells that view the refresh failed. It also posts the user's tab choice
 * to the server and clears the saved tab content once the post succeeds. Each callback touches the
 * view only while getView() returns one, so a result that arrives with no view attached is
 * dropped.
 */
package com.norvavio.excellentclass.course.presenter;

import android.content.Context;

import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.dataview.CourseFragmentViewIm;
import com.norvavio.excellentclass.course.model.CourseModel;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

public class CoursePresenter extends FoundationMvpPresenter<CourseFragmentViewIm> {
    CourseModel courseModel = new CourseModel();

    public void getData(Context context) {
        // The field is set when the presenter is built, so this only rebuilds the model if
        // something has set it to null.
        if (courseModel == null) {
            courseModel = new CourseModel();

        }
        // Both failure callbacks below do the same thing, so a thrown error and a bad response
        // look the same to the user.
        courseModel.getFindMoreCourseListData(context, "https://edu.example/API_V2/operation/homepage", new CourseModel.FindWPSCourseDataResult() {
            @Override
            public void callBackFindMoreCourseResultList(CourseHomeBean courseModelBean) {
                if (getView() != null) {
                    getView().showData(courseModelBean);
                }
            }

            @Override
            public void callBackFindMoreCourseError(Exception error) {
                if (getView() != null) {
                    getView().refreshFail();
                    // The toast tells the user the request timed out and asks them to pull down to
                    // refresh.
                    Utility.showToast(context, "请求数据超时，请下拉刷新");
                }
            }

            @Override
            public void callBackFindMoreCourseDataException() {
                if (getView() != null) {
                    getView().refreshFail();
                    Utility.showToast(context, "请求数据超时，请下拉刷新");
                }
            }
        });
    }

    public void postUserTab(Context context, String userTab) {
        if (courseModel == null) {
            courseModel = new CourseModel();
        }
        // The outcome is only seen through the callbacks below; nothing is returned to the caller.
        courseModel.postUserData(context, userTab, new CourseModel.postUserDataResult() {

            @Override
            public void callBackSuccess() {
                // Clears the stored tab content only after a successful post, so a failed post
                // leaves the saved value in place.
                Utils.saveString("USER_TAB_POST_tab_content","");
            }

            @Override
            public void callBackError() {
            }
        });

    }

}
