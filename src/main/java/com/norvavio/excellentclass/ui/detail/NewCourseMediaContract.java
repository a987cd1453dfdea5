/*
 * MVP contract for loading one chapter's playable media: loadMedia fetches by chapter id, and the
 * result is handed to onInflateCourseDetail.
 */
package com.norvavio.excellentclass.ui.detail;

import android.support.annotation.NonNull;

import com.norvavio.excellentclass.mvpsupport.BaseView;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;

public interface NewCourseMediaContract {
    interface View extends BaseView {
        void onInflateCourseDetail(CoursePlayBean courseDetail);
    }

    void loadMedia(@NonNull String chapterId);
}
