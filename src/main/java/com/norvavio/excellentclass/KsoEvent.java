/*
 * Builds and sends analytics events for user actions on the course app's screens: playback, home
 * page items, search, member center, course detail, payment dialog and audio pages. Each static
 * method fills an EventParcel through its builder with an event name, the general event type,
 * membership parameters from KsoUtils, a page name and button or element name from KsoEnum, and
 * fields read from the beans passed in. Optional fields are put into the built event's parameter
 * map afterwards, and the finished event goes to KsoUtils.handleKsoEvent. The methods share no
 * state and can be called in any order. Most catch every exception and silently drop the event.
 */
package com.norvavio.excellentclass;

import android.text.TextUtils;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.bean.AudioInfoBean;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.bean.CategoryCourse;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.view.CourseTableBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseListData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.view.EduOrderChannelLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 金山统计事件
 */
public class KsoEvent {


    //播放页播放事件．
    public static void invokeCoursePlayingEvent(CoursePlayBean coursePlayBean, Integer currPos, Integer duration,
                                                String class_type, String learn_id, String category_id, String class_id, String class_name, CourseDetailData data){
        // Any exception while reading the beans or unboxing the Integer arguments is caught below
        // and ignored, so a null coursePlayBean, currPos or duration means no play event is sent
        // and the caller is not told.
        try {
            // Unlike the click events below, this event has its own fixed name and sets the
            // platform, membership and entry channel keys one by one instead of taking them from
            // KsoUtils.handleUserMemberParams. Both curr_pos and play_sec are unboxed with
            // intValue, so a caller passing currPos 120 and duration 30 yields curr_pos 120 and
            // play_sec 30.
            EventParcel event = EventParcel.newBuilder()
                    .eventName("edu_play_info")
                    .eventType(EventType.GENERAL)
                    .eventParam("platform_id", "edu_android")      //客户端类型
                    .eventParam("edu_vip_type", Utils.getEduMember())    //教育会员
                    .eventParam("wps_vip_type", Utils.getWpsMember())    //WPS会员
                    .eventParam("entry_from", Utils.getChannelNumAll(WpsApp.getApplication()))
                    .eventParam("source_page_element", "courseDetailActivity")           //事件触发的元素
                    .eventParam("page_name", "coursedetails")      //事件触发的页面
                    .eventParam("course_id", coursePlayBean.getCourseId())
                    .eventParam("course_name", coursePlayBean.getCourseName())
                    .eventParam("teacher_id", coursePlayBean.getTeacherId())
                    .eventParam("class_type", class_type)
                    .eventParam("chapter_id", coursePlayBean.getChapterId())
                    .eventParam("chapter_name", coursePlayBean.getChapterTitle())
                    .eventParam("duration", coursePlayBean.getMediaLength())
                    .eventParam("curr_pos", currPos.intValue())
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(data))
                    .eventParam("play_sec", duration.intValue())
                    .eventParam("learn_id", learn_id)
                    .eventParam("buystate", coursePlayBean.getIsBuy())
                    .eventParam("category_id", category_id)
                    .eventParam("class_id", class_id)
                    .eventParam("class_name", class_name)
                    .build();
            // data is optional for the course type only; handlePromotionType(data) above already
            // receives the same data value, and course_type is added only when data is not null.
            if (data != null) {
                // String.valueOf turns the course type into text, so a course type of 3 is stored
                // as the string "3" rather than as a number.
                String courseType = String.valueOf(data.getCourseType());
                // This writes into the parameter map of the event that was already built, so the
                // key must be added before the event is handed off on the next step.
                event.getParams().put("course_type", courseType);
            }
            // Handing the event off is the last step; every parameter must be in the map by now.
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //首页顶部搜索按钮事件
    public static void invokeHomeSearchEvent() {
        // No try/catch here, so any exception thrown while building or sending reaches the caller.
        // Page name and button name are both fixed constants, so every call produces the same
        // parameters apart from the membership values.
        EventParcel event = EventParcel.newBuilder()
                .eventName(KsoEnum.Event.CLICK.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.HOME_PAGE_NAME.getName())      //事件触发的页面：首页
                .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), KsoEnum.BtnEnum.HOME_PAGE_BTN_SEARCH.getName())     //事件触发的元素：搜索按钮
                .build();
        // The event is sent with no bean data, only member parameters, page and button.
        KsoUtils.handleKsoEvent(event);
    }

    //首页顶部下载按钮事件
    public static void invokeHomeDownloadEvent() {
        // Same shape as the search-button event; only the button constant differs, which is what
        // tells the two clicks apart.
        EventParcel event = EventParcel.newBuilder()
                .eventName(KsoEnum.Event.CLICK.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.HOME_PAGE_NAME.getName())      //事件触发的页面：首页
                .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), KsoEnum.BtnEnum.HOME_PAGE_BTN_DOWNLOAD.getName())     //事件触发的元素：下载按钮
                .build();
        KsoUtils.handleKsoEvent(event);
    }

    //首页轮播图
    public static void invokeHomeBannerEvent(Integer parentPosition, Integer position, CourseHomeBean.DataBean.OperationVoListBean data) {
        // parentPosition and position are unboxed with intValue, and data is read without a check;
        // a null in any of them throws inside this block and the event is dropped without notice.
        try {
            // Both the parent slot index and the slot index are recorded, so a banner in the
            // second slot of the third config block gives parent position 2 and position 1 when
            // the caller passes zero-based indexes.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAREN_POSITION_NAME.getName(), parentPosition.intValue())//父配置位置
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.HOME_PAGE_NAME.getName())      //事件触发的页面：首页
                    .eventParam(KsoEnum.NameEnum.POSITION_NAME.getName(), position.intValue())//配置位置
                    .eventParam(KsoEnum.NameEnum.AD_URL.getName(), data.getImageUrl())//图片链接
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), data.getTitle())//标题名称
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), KsoEnum.BtnEnum.HOME_PAGE_BTN_BANNER.getName())     //轮播图
                    .build();
            // Reached only when every getter above succeeded.
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //系列课
    public static void invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum source, Integer parentPosition, Integer position, CourseHomeBean.DataBean dataBean, CourseHomeBean.DataBean.OperationVoListBean data) {
        // dataBean describes the enclosing series and data the single item clicked; both must be
        // non-null, as must the two positions, or the event is silently skipped.
        try {
            // The series title goes into TEXT_INFO while the item's own title goes into
            // COURSE_NAME. The course id is not a field of the item; it is derived by
            // KsoUtils.handleJson from the item's redirect URL, so what that helper extracts
            // decides the id recorded.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.HOME_PAGE_NAME.getName())      //事件触发的页面：首页
                    .eventParam(KsoEnum.NameEnum.POSITION_NAME.getName(), position.intValue())//配置位置
                    .eventParam(KsoEnum.NameEnum.PAREN_POSITION_NAME.getName(), parentPosition.intValue())//父配置位置
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), dataBean.getTitle())//系列标题
                    .eventParam(KsoEnum.NameEnum.AD_URL.getName(), data.getImageUrl())//图片链接
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), data.getTitle())//推荐课程名字
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), KsoUtils.handleJson(data.getRedirectUrl()))
                    .build();
            // Sent only if building, including the redirect URL parsing, finished without an
            // exception.
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //场景
    public static void invokeHomeScentTagEvent(KsoEnum.BtnEnum source, Integer parentPosition, Integer position, CourseHomeBean.DataBean.OperationVoListBean data) {
        // Same layout as the series-course event, but here the item's own title goes into
        // TEXT_INFO and no separate course name is recorded.
        try {
            // The button name comes from the caller's source constant, so one method serves every
            // scene-tag button on the home page.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.HOME_PAGE_NAME.getName())      //事件触发的页面：首页
                    .eventParam(KsoEnum.NameEnum.POSITION_NAME.getName(), position.intValue())//配置位置
                    .eventParam(KsoEnum.NameEnum.PAREN_POSITION_NAME.getName(), parentPosition.intValue())//父配置位置
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), data.getTitle())//场景名字
                    .eventParam(KsoEnum.NameEnum.AD_URL.getName(), data.getImageUrl())//图片链接
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), KsoUtils.handleJson(data.getRedirectUrl()))
                    .build();
            // Any exception before this line, such as a null data or position, is swallowed and
            // nothing is sent.
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //系列课
    public static void invokeHomeRecommendMoreEvent(KsoEnum.BtnEnum source, Integer parentPosition, Integer position, CourseHomeBean.DataBean dataBean) {
        // Records a click on a series as a whole: only positions, the series title and the button
        // are sent, with no item, image or course id.
        try {
            // dataBean must be non-null because its title is read without a check.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.HOME_PAGE_NAME.getName())      //事件触发的页面：首页
                    .eventParam(KsoEnum.NameEnum.POSITION_NAME.getName(), position.intValue())//配置位置
                    .eventParam(KsoEnum.NameEnum.PAREN_POSITION_NAME.getName(), parentPosition.intValue())//父配置位置
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), dataBean.getTitle())//系列标题
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                    .build();
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }

    }
    //个人中心
    public static void invokeUserCenterEvent(KsoEnum.BtnEnum source) {
        // Only the page and the caller's button constant are recorded; a null source throws here,
        // and with no try/catch that exception reaches the caller.
        EventParcel event = EventParcel.newBuilder()
                .eventName(KsoEnum.Event.CLICK.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.PERSONAL_NAME.getName())      //事件触发的页面：个人中心

                .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                .build();
        KsoUtils.handleKsoEvent(event);
    }

    //首页-搜索栏。
    public static void invokeSearchPageEvent(KsoEnum.BtnEnum source, String searchKey) {
        // No try/catch, so a null source reaches the caller as an exception.
        EventParcel event = EventParcel.newBuilder()
                .eventName(KsoEnum.Event.CLICK.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.SEARCH_PAGE.getName())      //事件触发的页面：搜索页
                .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoEnum.Element.HOMEPAGE_SEARCH.getName())
                .build();
        // TextUtils.isEmpty is true for both null and "", so the text key is absent when no
        // keyword was typed, instead of holding an empty value.
        if (!TextUtils.isEmpty(searchKey)) {
            event.getParams().put(KsoEnum.NameEnum.TEXT_INFO.getName(), searchKey);
        }
        KsoUtils.handleKsoEvent(event);
    }


    //首页-搜索结果页。
    public static void invokeSearchResultPageEvent(KsoEnum.BtnEnum source, String searchKey) {
        // Unlike the search page event, the keyword is always set, even when it is null or empty,
        // and the source element is fixed to the search page.
        EventParcel event = EventParcel.newBuilder()
                .eventName(KsoEnum.Event.CLICK.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.SEARCH_RESULT.getName())      //事件触发的页面：搜索结果
                .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoEnum.Element.SEARCH_PAGE.getName())      //来源：搜索页
                .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), searchKey)     //搜索的关键字
                .build();
        KsoUtils.handleKsoEvent(event);
    }

    //场景标签专题页。
    public static void invokeQualityPageEvent(KsoEnum.BtnEnum source, String sceneTitle,ColumnCourseVosBean bean,Integer position) {
        // Only source is required here; sceneTitle, bean and position are each optional and add
        // their own keys only when present.
        EventParcel event = EventParcel.newBuilder()
                .eventName(KsoEnum.Event.CLICK.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.TAG_PAGE.getName())//事件触发的页面：场景标签专题页。
                .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoEnum.Element.HOMEPAGE_SCENETAG.getName())//来源：首页点击场景
                .build();
        // The scene title is added only when it is non-empty, using the same TextUtils rule as the
        // search page event.
        if (!TextUtils.isEmpty(sceneTitle)) {
            event.getParams().put(KsoEnum.NameEnum.TEXT_INFO.getName(), sceneTitle);
        }
        // With a null bean the event still goes out, just without any course keys.
        if (bean != null){
            // The course keys are collected in a separate map and merged with putAll, so all five
            // are added together or none are.
            Map<String,Object> map = new HashMap<>();
            map.put(KsoEnum.NameEnum.COURSE_ID.getName(), bean.getId());
            map.put(KsoEnum.NameEnum.COURSE_NAME.getName(), bean.getName());
            map.put(KsoEnum.NameEnum.AD_URL.getName(), bean.getImage());
            map.put(KsoEnum.NameEnum.COURSE_TYPE.getName(), bean.getCourseType());
            // The camp flag is sent as a number: true becomes 1 and false becomes 0.
            map.put(KsoEnum.NameEnum.CAMP.getName(), bean.isCamp() ? 1: 0);
            event.getParams().putAll(map);
        }
        // position is put as the boxed Integer, not unboxed, so this null check is what keeps a
        // missing position from adding the key.
        if (position != null){
            event.getParams().put(KsoEnum.NameEnum.POSITION_NAME.getName(), position);
        }
        KsoUtils.handleKsoEvent(event);
    }

    //课程会员中心 场景标签
    public static void invokeVipCenterSceneTagEvent(Integer position, CourseTableBean bean) {
        // A null position or bean throws inside the block and the event is dropped.
        try {
            // The AD_URL key is filled from the bean's category value, not from an image, so
            // anyone reading this key for these events gets the category.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.POSITION_NAME.getName(), position.intValue())//配置位置
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), bean.getTitle())//配置名字
                    .eventParam(KsoEnum.NameEnum.AD_URL.getName(), bean.getCategory())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.VIP_PAGE_NAME.getName())      //课程会员中心
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), KsoEnum.BtnEnum.VIP_PAGE_BTN_VIP_SCENETAG.getName())     //场景标签
                    .build();
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //课程会员中心 轮播图
    public static void invokeVipCenterBannerEvent() {
        // Carries no banner details at all, only page and button, so every banner click in the
        // member center looks the same.
        EventParcel event = EventParcel.newBuilder()
                .eventName(KsoEnum.Event.CLICK.getName())
                .eventType(EventType.GENERAL)
                .eventParams(KsoUtils.handleUserMemberParams())
                .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.VIP_PAGE_NAME.getName())      //课程会员中心
                .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), KsoEnum.BtnEnum.VIP_PAGE_BTN_VIP_BANNER.getName())     //轮播图
                .build();
        KsoUtils.handleKsoEvent(event);
    }

    //课程会员中心系列课
    public static void invokeVipCenterCourseEvent(Integer position, CategoryCourse categoryCourse) {
        // categoryCourse and position must be non-null; otherwise the exception is caught and
        // nothing is sent.
        try {
            // The camp flag is again mapped to 1 or 0, so a camp course gives CAMP 1.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.VIP_PAGE_NAME.getName())      //课程会员中心
                    .eventParam(KsoEnum.NameEnum.POSITION_NAME.getName(), position.intValue())//配置位置
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), categoryCourse.getId())
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), categoryCourse.getTitle())
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), categoryCourse.getCourseType())
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), KsoEnum.BtnEnum.VIP_PAGE_BTN_VIP_COURSE.getName())     //系列课
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), categoryCourse.isCamp() ? 1: 0)

                    .build();
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }


    //课程详细页 购买按钮事件
    public static void invokeCourseBuyEvent(String course_id, CourseDetailData data) {
        // data must be non-null, as every field except the course id is read from it.
        try {
            // The button name is not a constant; KsoUtils.handleCourseElementType derives it from
            // the course data. The source element key is always set to an empty string here.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_DETAIL.getName())      //课程详情页
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), course_id)//课程id
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), data.getTitle())//课程名字
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), data.getIsBuy())//是否购买
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), data.getCourseType())//课程类型
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), KsoUtils.handleCourseElementType(data))
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), "")
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(data))
                    .build();
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //课程购买弹窗的 按钮事件
    public static void invokeCourseDialogBuyEvent(KsoEnum.BtnEnum source, PayCourseBean.PayCourseInfo data, EduOrderChannelLayout.PayChannel payChannel, PayCourseBean.CouponInfo coupon) {
        // source and data are required; payChannel and coupon are optional and add their keys only
        // when non-null.
        try {
            // Here handleCourseElementType takes the pay info and its result is used as the source
            // element, while the caller's source constant is the button name.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoUtils.handleCourseElementType(data))
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_PAY_PAGE_NAME.getName())      //课程支付页
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), data.getId())//课程id
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), data.getTitle())//课程名字
                    .eventParam(KsoEnum.NameEnum.AD_URL.getName(), data.getImg())//图片地址
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), data.getCourseType())//课程类型
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), data.isCamp() ? 1: 0)
                    .build();
            // A purchase with no coupon simply has no COUPON_ID key.
            if (coupon != null) {
                event.getParams().put(KsoEnum.NameEnum.COUPON_ID.getName(), coupon.getId());//优惠券
            }
            // The pay channel's value, not the channel object, is what gets recorded.
            if (payChannel != null) {
                event.getParams().put(KsoEnum.NameEnum.PAYWAY.getName(), payChannel.getValue());//支付方式
            }

            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //课程介绍页
    public static void invokeCourseDetailEvent(KsoEnum.BtnEnum source, String courseId, CourseDetailData data) {
        // Overload for callers holding CourseDetailData; the compiler picks it or the
        // CoursePlayBean version from the static type of the third argument.
        try {
            // The source element is taken from the detail data itself rather than from a constant,
            // so it reflects wherever the data says the user came from.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_DETAIL.getName())      //课程详情页
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), data.getCourseType())//课程类型
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), data.isCamp() ? 1: 0)
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), courseId)//课程id
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), data.getTitle())//课程名字
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), data.getIsBuy())//是否购买
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), data.getSourcePageElement())
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(data))
                    .build();
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //课程详情页 按播放数据上报
    public static void invokeCourseDetailEvent(KsoEnum.BtnEnum source, String courseId, CoursePlayBean data) {
        // Overload for callers holding play data; a null data or source throws inside the try and
        // the event is dropped.
        try {
            // The course name key holds the chapter title of the play data, and the buy state
            // comes from getBuy, not the getIsBuy used with CourseDetailData. The source element
            // is read from the public field directly.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_DETAIL.getName())      //课程详情页
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), courseId)//课程id
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), data.getChapterTitle())//录播课名字
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), data.getBuy())//是否购买
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), data.getRecommendWords())
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), data.sourcePageElement)

                    .build();
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //课程详情页事件
    public static void invokeNewCourseDetailEvent(String source, CourseDetailData data, Event event, CourseListData courseListData) {
        // Delegates with an empty push value, so the TEXT_INFO key is still present but holds "".
        invokeNewCourseDetailEvent(source, data, event, courseListData, "");

    }

    //课程详情页事件
    public static void invokeNewCourseDetailEvent(String source, CourseDetailData data, Event event, CourseListData courseListData, String push) {
        // source, data, event and courseListData are all read without checks; a null in any of
        // them drops the event through the catch below.
        try {
            // Besides the usual course fields, this records the total item count from the course
            // list data and a coupon value derived by KsoUtils.handleCouponType from the detail
            // data. The push argument goes into TEXT_INFO.
            EventParcel eventParcel = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.COURSE_DETAIL.getName())      //课程详情页
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source)
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), data.getId())//课程id
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), data.getTitle())//课程名字
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), data.getIsBuy())//是否购买
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), data.isCamp() ? 1: 0)
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), data.getCourseType())//课程类型
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), event.getSourcePageElement())
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(data))
                    .eventParam(KsoEnum.NameEnum.CNT_NUM.getName(), courseListData.getNum_total())
                    .eventParam(KsoEnum.NameEnum.COUPON.getName(), KsoUtils.handleCouponType(data))
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), push)
                    .build();
            KsoUtils.handleKsoEvent(eventParcel);
        } catch (Exception e) {
        }
    }

    //音频课文档页
    public static void invokeMusicDocumentPageEvent(KsoEnum.BtnEnum source, CourseDetailData data, ChapterList chapterList, String push) {
        // chapterList must be non-null along with data and source, since the class id and name
        // come from it.
        try {
            // The course detail page is given as the source element and the audio file page as the
            // page name, so the event records the move from detail to document page.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.SOURCE_ELEMENT.getName(), KsoEnum.PageEnum.COURSE_DETAIL.getName())      //来源：课程详情页
                    .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), KsoEnum.PageEnum.AUDIOFILE.getName())      //音频课文档页
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source.getName())
                    .eventParam(KsoEnum.NameEnum.COURSE_TYPE.getName(), data.getCourseType())//课程类型
                    .eventParam(KsoEnum.NameEnum.CAMP.getName(), data.isCamp() ? 1: 0)
                    .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), data.getId())//课程id
                    .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), data.getTitle())//课程名字
                    .eventParam(KsoEnum.NameEnum.PROMOTION_TYPE.getName(), KsoUtils.handlePromotionType(data))
                    .eventParam(KsoEnum.NameEnum.CLASS_ID.getName(), chapterList.getId())
                    .eventParam(KsoEnum.NameEnum.CLASS_NAME.getName(), chapterList.getName())
                    .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), data.getIsBuy())
                    .eventParam(KsoEnum.NameEnum.TEXT_INFO.getName(), push)
                    .build();
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

    //音频后台播放事件，优先使用本地库中的课程播放信息
    public static void invokeMusicBackgroundPlayingEvent(String source, String scene, AudioInfoBean coursePlayBean) {
        // The page and button names are plain strings passed by the caller rather than KsoEnum
        // constants.
        try {
            // The stored play record is looked up by both album id and media id, so a match needs
            // the same pair that was saved.
            CoursePlayBean data = DBManage.getInstance().getCoursePlayInfo(coursePlayBean.getAlbumId(), coursePlayBean.getMediaId());
            // When a stored record exists, course id, name and buy state come from it; the class
            // id and name come from the audio info in both branches.
            if (data != null) {
                EventParcel event = EventParcel.newBuilder()
                        .eventName(KsoEnum.Event.CLICK.getName())
                        .eventType(EventType.GENERAL)
                        .eventParams(KsoUtils.handleUserMemberParams())
                        .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), scene)
                        .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source)
                        .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), data.getCourseId())//课程id
                        .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), data.getCourseName())//课程名字
                        .eventParam(KsoEnum.NameEnum.CLASS_ID.getName(), coursePlayBean.getMediaId())
                        .eventParam(KsoEnum.NameEnum.CLASS_NAME.getName(), coursePlayBean.getDescription())
                        .eventParam(KsoEnum.NameEnum.BUY_STATE.getName(), data.getBuy())//是否购买
                        .build();
                KsoUtils.handleKsoEvent(event);
            } else {
                // Without a stored record, the album id stands in as the course id and the display
                // title as the course name.
                EventParcel event = EventParcel.newBuilder()
                        .eventName(KsoEnum.Event.CLICK.getName())
                        .eventType(EventType.GENERAL)
                        .eventParams(KsoUtils.handleUserMemberParams())
                        .eventParam(KsoEnum.NameEnum.PAGE_NAME.getName(), scene)
                        .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), source)
                        .eventParam(KsoEnum.NameEnum.COURSE_ID.getName(), coursePlayBean.getAlbumId())//课程id
                        .eventParam(KsoEnum.NameEnum.COURSE_NAME.getName(), coursePlayBean.getDisplayTitle())//课程名字
                        .eventParam(KsoEnum.NameEnum.CLASS_ID.getName(), coursePlayBean.getMediaId())
                        .eventParam(KsoEnum.NameEnum.CLASS_NAME.getName(), coursePlayBean.getDescription())
                        .build();
                // The buy state is added only when Strings.isNotBlank accepts the audio info's buy
                // value; otherwise the key is left out.
                if (Strings.isNotBlank(coursePlayBean.getBuy())){
                    event.getParams().put(KsoEnum.NameEnum.BUY_STATE.getName(),coursePlayBean.getBuy());
                }
                KsoUtils.handleKsoEvent(event);
            }
        } catch (Exception e) {
        }
    }


    //通用按钮点击事件
    public static void invokeBtnEvent(KsoEnum.BtnEnum btn) {

        // Only the caller's button constant and the membership parameters are sent, with no page
        // name, so it fits clicks that need nothing else.
        try {
            // A null btn throws on getName and the catch drops the event.
            EventParcel event = EventParcel.newBuilder()
                    .eventName(KsoEnum.Event.CLICK.getName())
                    .eventType(EventType.GENERAL)
                    .eventParams(KsoUtils.handleUserMemberParams())
                    .eventParam(KsoEnum.NameEnum.BTN_NAME.getName(), btn.getName())
                    .build();
            KsoUtils.handleKsoEvent(event);
        } catch (Exception e) {
        }
    }

}
