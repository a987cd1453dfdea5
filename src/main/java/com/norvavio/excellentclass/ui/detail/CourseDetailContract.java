package com.norvavio.excellentclass.ui.detail;

import com.norvavio.excellentclass.bean.VideoBottomBarBean;
import com.norvavio.excellentclass.mvpsupport.BaseView;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;

/**
 * MVP contract of the old course detail screen (CourseDetailActivity / CourseDetailPresenter).
 */
public interface CourseDetailContract {

    interface View extends BaseView {
        void showCourseData(CourseDetailData data);

        void initMediaContent(int contentType, String courseId, String image, String url,
                              VideoBottomBarBean videoBottomBarBean, int playChapter);

        void showBottomLayout(boolean isShow);

        void showPrice(String discountDes, String price, String oldPrice, boolean showOldPrice,
                       boolean showDiscountArea);

        void updateDiscountTime(int hour, int min, int second, int timeAfter);

        void showTabTryView(boolean isSetTry, int chapterId);

        void initFragment(CourseDetailData data);

        void showCoupon(float amount);
    }

    void loadCourseData(String courseId, String wpsId);
}
