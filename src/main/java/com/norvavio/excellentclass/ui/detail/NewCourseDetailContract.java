/*
 * MVP contract for the course detail screen. The nested View lists what the screen must render:
 * course data, chapter lists, price and VIP layouts for each kind of user and course, pay, coupon
 * and success dialogs, a discount timer and chapter downloads. The outer methods are the requests
 * served on the presenter side, such as loading course, pay, chapter and download data, free
 * purchase, praise and coupon claiming.
 */
package com.norvavio.excellentclass.ui.detail;

import android.support.annotation.NonNull;

import com.norvavio.excellentclass.mvpsupport.BaseView;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.ui.detail.model.CourseListData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;

public interface NewCourseDetailContract {
    /**
     * @describe 课程详情界面
     */
    interface View extends BaseView {

        void refreshCourseDataWrapper(CourseDetailDataWrapper courseDetailData);

        void initFragment(CourseDetailData courseDetailData);

        void refreshCourseChapterWrapper(CourseListData courseListData);

        /**
         * 购买弹框
         *
         * @param goodData
         */
        void showOnPayDialog(GoodData goodData);

        /**
         * 优惠券弹框
         *
         * @param data
         */
        void showDiscountInfoDialog(CourseDetailData data);

        void showPaySuccessDialog(String jpkId);

        void showFreePriceLayout(CourseDetailData courseDetailData);

        /**
         * 更新点赞事件
         *  @param praise
         */
        void updatePraiseEvent(int praise);

        void showCoursePriceDefaultUser(CourseDetailData courseDetailData);
        
        void showCoursePriceOrVipCourseWpsVipUser(CourseDetailData courseDetailData);

        void showCoursePriceDefaultUserCoupon(CourseDetailData courseDetailData);

        void showDiscountCourse(CourseDetailData courseDetailData);

        void showVipCourseDefaultUser(CourseDetailData courseDetailData);

        void showVipCourseJpkVipUser(CourseDetailData courseDetailData);

        void showVipFreeCourseDefaultUser(CourseDetailData courseDetailData);

        void showVipFreeCourseWpsVioUser(CourseDetailData courseDetailData);

        void updateDiscountTimer(String time);

        /**
         * Changes the shown state of the single coupon identified by ticketId.
         */
        void updateTicketState(String ticketId, int state);

        void progressTicketReceive(TICKET_RECEIVE_ENUM ticketType, String ticketId, String couponLevel);

        void handleBottomLayout(boolean isVipCourse, CourseDetailData courseDetailData);

        void showDownloadDialog(ChapterDownloadBean downloadBean);

    
        /**
         * Kind of coupon being claimed; getType gives its integer code, 1 for a course coupon and
         * 2 for a VIP coupon.
         */
        enum TICKET_RECEIVE_ENUM {
            COUPON_COURSE(1),
            COUPON_VIP(2);

            private int type;

            TICKET_RECEIVE_ENUM(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }
        }
        
        
    }

    /**
     * Single-method hook called once a ticket has been received.
     */
    interface TicketReceiveCallback {
        void onReceiver();
    }

    /**
     * courseId is marked non-null, and the login state is passed with it as a boolean.
     */
    void loadCourseData(@NonNull String courseId, boolean isLogin);

    void loadCoursePayInfoData(String jpkID, String courseType);

    void execFreePay(String jpkID, String courseId, String courseType);

    void updatePraiseEvent(String courseId, int state);

    /**
     * Takes the View's enum for the ticket kind, together with the ticket id, a discount flag and
     * the course id.
     */
    void ticketReceive(View.TICKET_RECEIVE_ENUM type, String ticketId, boolean isDiscount, String courseId);

    void loadCourseChapterData(@NonNull String courseId);

    /**
     * Takes the login flag as a String, unlike loadCourseData, which takes a boolean.
     */
    void refreshCourseData(String isLogin);

    void loadChapterDownload(String chapterId);
}
