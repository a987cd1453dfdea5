package com.norvavio.excellentclass.ui.purchased;

import com.norvavio.excellentclass.mvpsupport.BaseView;

import java.util.List;

/**
 * Contract of the purchased-course list.
 */
public interface PurchasedCourseContract {

    void loadPurchasedData(int pageNo, int pageSize, String wpsSid);

    interface View extends BaseView {

        void updateList(List<CourseMultipleType> list);

        void setLoadMore(boolean canLoadMore);

        void setRefreshable(boolean refreshable);
    }
}
