/*
 * Sends page-show analytics events, one static method per screen or popup, with no shared state
 * and no required call order. Each method builds an `EventParcel` named `PAGE_SHOW` of `GENERAL`
 * type and adds the user/member parameters from `KsoUtils.handleUserMemberParams()` first. It then
 * adds the page name, the page element and any course fields for that screen, and passes the
 * parcel to `KsoUtils.handleKsoEvent`. Methods that read course, event or goods objects wrap the
 * work in try/catch, so a bad argument drops that one event. The plainer ones let exceptions reach
 * the caller.
 */
package com.norvavio.excellentclass;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.bean.AudioInfoBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseListData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;

/**
 * A holder of static reporting methods with no fields; callers call the method for a screen each
 * time that screen or popup becomes visible.
 */
public class KsoPage {

    /**
     * 首页
     */
    public static void handleHomePageShow() {
        // Home page event with a fixed page name and element and no caller input; there is no
        // try/catch, so an exception from building or sending reaches the caller.
        KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.HOME_PAGE_NAME.getName())
                .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.HOME.getName())
                .build());
    }

    /**
     * 标签页
     */
    public static void handleQualityPageShow(int position, String text, int courseId) {
        // Any exception while building or sending is caught and discarded, so the caller never
        // sees a failed report.
        try {
            // The tag page always reports `HOMEPAGE_SCENETAG` as its source. The tab position goes
            // in as an int under `POSITION_NAME`, for example 2, and the tab text is stored under
            // `TEXT_INFO`.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.TAG_PAGE.getName())
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoEnum.Element.HOMEPAGE_SCENETAG.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.TAG_PAGE.getName())
                    .eventParam(KsoEnum.NameEnum.POSITION_NAME.getName(), position)
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), text)
                    .build());
        } catch (Exception e) {
        }
    }

    /**
     * 搜索页面
     */
    public static void handleSearchPageShow(KsoEnum.Element source) {
        // A null `source` makes `getName()` throw; the catch below swallows it and no event is
        // sent.
        try {
            // The caller's element goes under `PAGE_ELEMENT`, while `SOURCE_ELEMENT` is always
            // `HOMEPAGE_SEARCH`, whichever `source` is passed.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoEnum.Element.HOMEPAGE_SEARCH.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.SEARCH_PAGE.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), source.getName())
                    .build());
        } catch (Exception e) {
        }
    }

    /**
     * 搜索结果页
     */
    public static void handleSearchResultPageShow(KsoEnum.Element source, String keyWord) {
        // The source is fixed to `SEARCH_PAGE` and the search keyword is sent under `TEXT_INFO`.
        // With no try/catch here, a null `source` throws to the caller.
        KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoEnum.Element.SEARCH_PAGE.getName())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.SEARCH_RESULT.getName())
                .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), source.getName())
                .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), keyWord)
                .build());
    }

    /**
     * 用户中心
     */
    public static void handleUserCenterPageShow() {
        // Personal center event with the fixed name `PERSONAL_NAME` and element `PERSONAL`; no
        // caller input is read.
        KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.PERSONAL_NAME.getName())
                .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.PERSONAL.getName())
                .build());
    }

    /**
     * 会员页
     */
    public static void handleVipPageShow() {
        // Shares `VIP_PAGE_NAME` with `handleVipBannerShow`; only the `VIP` page element separates
        // the two events.
        KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.VIP_PAGE_NAME.getName())
                .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.VIP.getName())
                .build());
    }

    /**
     * 我的课程
     */
    public static void handleMineCourseShow(KsoEnum.Element element) {
        // The page name is always `PURCHASED_COURSE`, and the caller picks the element; a null
        // `element` throws to the caller because nothing catches it.
        KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.PURCHASED_COURSE.getName())
                .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), element.getName())
                .build());
    }

    /**
     * 会员横幅
     */
    public static void handleVipBannerShow() {
        // Same page name as `handleVipPageShow`, so anything reading these events must use
        // `PAGE_ELEMENT` (`VIP_BANNER`) to tell a banner view from a page view.
        KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.VIP_PAGE_NAME.getName())
                .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.VIP_BANNER.getName())
                .build());
    }

    /**
     * 下单页
     */
    public static void handleCourseOrderDetailShow(String courseId, CourseDetailData mCourseDetailData) {
        // `mCourseDetailData` is read several times without a null check; a null argument throws
        // inside the try and the event is dropped.
        try {
            // `SOURCE_ELEMENT` is derived from the course data by
            // `KsoUtils.handleCourseElementType` rather than passed in. `CAMP` maps `isCamp()`
            // true to 1 and false to 0.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_PAY_PAGE_NAME.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.COURSE_PAY.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), courseId)
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), mCourseDetailData.getCourseType())
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), mCourseDetailData.getTitle())
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), mCourseDetailData.isCamp() ? 1 : 0)
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoUtils.handleCourseElementType(mCourseDetailData))
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(mCourseDetailData))
                    .build());
        } catch (Exception e) {
        }
    }


    /**
     * 支付成功页
     */
    public static void handleCoursePlaySuccessShow(String courseId, CourseDetailData mCourseDetailData) {
        // Same guard as the order page: a null `mCourseDetailData` or a throwing getter ends the
        // method with no event.
        try {
            // Carries the same course fields as `handleCourseOrderDetailShow`, so a course field
            // added to one should usually be added to the other. Only the page name and element
            // differ.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_PAY_SUCCESS_PAGE_NAME.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.COURSE_PAY_SUCCESS.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), courseId)
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), mCourseDetailData.getCourseType())
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), mCourseDetailData.getTitle())
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), mCourseDetailData.isCamp() ? 1 : 0)
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoUtils.handleCourseElementType(mCourseDetailData))
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(mCourseDetailData))
                    .build());
        } catch (Exception e) {
        }

    }

    /**
     * 支付成功页
     */
    public static void handleVipPlaySuccessShow() {
        // VIP payment success reads no course data, unlike the course payment success event, so it
        // has no try/catch.
        KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.VIP_PAY_SUCCESS.getName())
                .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.VIP_PAY_SUCCESS.getName())
                .build());
    }

    /**
     * 课程详情页
     */
    public static void handleCourseDetailShow(String courseId, CourseDetailData mCourseDetailData, String pageElement) {
        // The try covers null `mCourseDetailData` and failures in the `KsoUtils` helpers; such a
        // failure silently drops the event.
        try {
            // Unlike the order page, this adds `BUY_STATE` from `getIsBuy()` and takes
            // `SOURCE_ELEMENT` from the caller's `pageElement`. The course id comes from the
            // `courseId` argument, not from the data object.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_DETAIL.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.COURSE_DETAIL.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), courseId)
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), mCourseDetailData.getCourseType())
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), mCourseDetailData.getTitle())
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), mCourseDetailData.getIsBuy())
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), mCourseDetailData.isCamp() ? 1 : 0)
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), pageElement)
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(mCourseDetailData))
                    .build());
        } catch (Exception e) {
        }
    }

    /**
     * 课程播放页
     */
    public static void handleCoursePlayingShow(String courseId, String classId, String className, CourseDetailData mCourseDetailData, String pageElement) {
        // Any exception, including a null `mCourseDetailData`, is discarded, so the player screen
        // opens even if reporting fails.
        try {
            // `TEXT_INFO` carries the course recommendation text here, not a search word or tab
            // label. The lesson id and name use the literal keys "class_id" and "class_name",
            // while `handleMusicDocumentShow` uses `NameEnum.CLASS_ID` and `CLASS_NAME`. Changing
            // one does not change the other.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.CLASS_DETAILS.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.CLASS_DETAILS.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), courseId)
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), mCourseDetailData.getCourseType())
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), mCourseDetailData.getTitle())
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), mCourseDetailData.getIsBuy())
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), mCourseDetailData.getRecommendWord())
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), mCourseDetailData.isCamp() ? 1 : 0)
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(mCourseDetailData))
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), pageElement)
                    .eventParam("class_id", classId)
                    .eventParam("class_name", className)
                    .build());
        } catch (Exception e) {
        }

    }

    /**
     * 进入新的详情页
     *
     * @param pageElement 页面元素
     */
    public static void handleNewCourseDetailShow(String pageElement, CourseDetailData mCourseDetailData, Event event, CourseListData mCourseListData) {
        // Everything here is read from arguments. The source comes from
        // `event.getSourcePageElement()`, the course id from `mCourseDetailData.getId()`, and the
        // coupon value from `KsoUtils.handleCouponType`. Only `mCourseListData` is null-checked; a
        // null `event` or detail object throws into the catch.
        try {
            // mCourseListData.getNum_total() is used twice. CNT_NUM and TEXT_INFO both get it as a
            // string, for example 12 becomes "12", or "" when there is no list data.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), event.getSourcePageElement())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_DETAIL.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), pageElement)
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), mCourseDetailData.getCourseType())
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), mCourseDetailData.isCamp() ? 1 : 0)
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), mCourseDetailData.getId())
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), mCourseDetailData.getTitle())
                    .eventParam(KsoEnum.NameEnum.CNT_NUM.getName(), null != mCourseListData ? String.valueOf(mCourseListData.getNum_total()) : "")
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(mCourseDetailData))
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), mCourseDetailData.getIsBuy())
                    .eventParam(KsoEnum.NameEnum.COUPON.getName(), KsoUtils.handleCouponType(mCourseDetailData))
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), null != mCourseListData ? mCourseListData.getNum_total() + "" : "")
                    .build());
        } catch (Exception e) {
            // This is the only catch in the class that prints the stack trace; every other method
            // drops its exception silently.
            e.printStackTrace();
        }
    }

    /**
     * 音频资料页
     */
    public static void handleMusicDocumentShow(CourseDetailData mCourseDetailData, CoursePlayBean mCoursePlayBean) {
        // A null `mCourseDetailData` or `mCoursePlayBean` throws inside the try, and the event is
        // dropped.
        try {
            // The source is always the course detail page's name, and `AUDIOFILE` fills both
            // `PAGE_NAME` and `PAGE_ELEMENT`. The lesson id and name are taken from the play
            // bean's chapter id and chapter title.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoEnum.PageEnum.COURSE_DETAIL.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.AUDIOFILE.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.PageEnum.AUDIOFILE.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), mCourseDetailData.getCourseType())
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), mCourseDetailData.isCamp() ? 1 : 0)
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), mCourseDetailData.getId())
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), mCourseDetailData.getTitle())
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(mCourseDetailData))
                    .eventParam(KsoEnum.NameEnum.CLASS_ID.getName(), mCoursePlayBean.getChapterId())
                    .eventParam(KsoEnum.NameEnum.CLASS_NAME.getName(), mCoursePlayBean.getChapterTitle())
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), mCourseDetailData.getIsBuy())
                    .build());
        } catch (Exception e) {
        }

    }

    /**
     * 弹窗
     *
     * @param type      当前页面
     * @param sourcetag 页面元素
     * @param mGoodData 支付信息
     */
    public static void handlePayDialogShow(KsoEnum.PageEnum type, KsoEnum.Element sourcetag, GoodData mGoodData) {
        // The chained getters below need `mGoodData`, its `PayCourseBean` and the pay info to be
        // non-null; if any is null, the catch drops the event.
        try {
            // Course fields come from the purchase info inside `GoodData`, not from
            // `CourseDetailData`. The `handlePromotionType` call below therefore takes a
            // `PayCourseInfo`.
            PayCourseBean.PayCourseInfo mPayCourseInfo = mGoodData.getPayCourseBean().getPayCourseInfo();
            // The caller chooses both the page name (`type`) and the element (`sourcetag`), so one
            // method serves several popups. The source element comes from the goods object.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), mGoodData.getPageSourceElement())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), type.getName())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), sourcetag.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), mPayCourseInfo.getCourseType())
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), mPayCourseInfo.isCamp() ? 1 : 0)
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), mPayCourseInfo.getId())
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), mPayCourseInfo.getTitle())
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(mPayCourseInfo))
                    .build());
        } catch (Exception e) {
        }
    }

    /**
     * 音频播放器
     *
     * @param mAudioInfoBean 播放的信息
     */
    public static void handlePayDialogShow(AudioInfoBean mAudioInfoBean) {
        // This overload shares its name with the popup method above, but it sends only the member
        // parameters and the `MINI_AUDIOPLAYER` element.
        try {
            // No page name or course fields are added, so this event can only be told apart from
            // others by its `PAGE_ELEMENT` value.
            KsoUtils.handleKsoEvent(EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.PAGE_SHOW.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_ELEMENT.getName(), KsoEnum.Element.MINI_AUDIOPLAYER.getName())
                    .build());
        } catch (Exception e) {
        }
    }


}
