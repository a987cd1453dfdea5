/*
 * Holds the string constants and enums that name statistics broadcasts, pages, buttons and
 * parameters, plus lookups for course-type codes. The broadcast constants are action names whose
 * values equal their identifiers, and KsoAction reuses each as the extra key too. Each enum stores
 * a fixed string or code per constant and exposes it through a getter. Only that string travels in
 * a broadcast, so two constants sharing a string look identical to a receiver. CourseTypeEnum also
 * turns numeric course-type codes into display names and a video flag, falling back to the video
 * type for unknown codes.
 */
package com.norvavio.excellentclass;

/***
 * Kso统计行为相关的广播名及枚举定义
 */
public class KsoEnum {

    /**
     * Action for button-click events; KsoAction also uses it as the key of the extra holding
     * BtnEnum.getName().
     */
    public static final String KSO_EVENT_BROADCAST = "KSO_EVENT_BROADCAST";

    /**
     * Extra key for the optional free text sent with either a foreground or a delayed background
     * event.
     */
    public static final String KSO_EVENT_BROADCAST_EXT_TEXT_INFO = "KSO_EVENT_BROADCAST_EXT_TEXT_INFO";

    /**
     * Used for events sent after the 1500 ms delay; as a different action from
     * KSO_EVENT_BROADCAST, a receiver registered for one does not get the other.
     */
    public static final String KSO_EVENT_BACKGROUND_BROADCAST = "KSO_EVENT_BACKGROUND_BROADCAST";

    /**
     * Action and extra key for page-show events, whose extra holds Element.getName().
     */
    public static final String KSO_PAGE_SHOW_BROADCAST_ELEMENT = "KSO_PAGE_SHOW_BROADCAST_ELEMENT";

    public static final String KSO_EVENT_MUSIC_PLAYING = "KSO_EVENT_MUSIC_PLAYING";

    /***
     * 事件
     */
    public enum Event {
        /**
         * The sent strings differ from the Java identifiers; getName returns "edu_button_click"
         * for CLICK, not "CLICK".
         */
        PAGE_SHOW("edu_page_show"),
        CLICK("edu_button_click");
        private String name;

        Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /***
     * 页面
     */
    public enum Element {
        /**
         * Element strings are what sendKsoPageShowBroadcast sends; several equal BtnEnum strings,
         * such as HOMEPAGE_SCENETAG and HOME_PAGE_BTN_SCENETAG both giving "homepage_scenetag",
         * and only the broadcast action tells them apart.
         */
        HOME("homepage"),
        PERSONAL("personal"),
        VIP("vippage"),
        VIP_BANNER("vippage_banner"),
        COURSE_PAY("course_paypage"),
        COURSE_PAY_SUCCESS("course_paypage_result"),
        VIP_PAY_SUCCESS("vipcard_pay_result"),
        COURSE_DETAIL("coursedetails"),
        CLASS_DETAILS("classdetails"),
        HOMEPAGE_SEARCH("homepage_search"),
        SEARCH_PAGE("searchpage"),
        HOMEPAGE_SCENETAG("homepage_scenetag"),
        TAG_PAGE("tagpage"),
        HOT_WORD("hotword"),
        HISTORY_WORD("historyword"),
        SHOW_RESULT("showresult"),
        NO_RESULT("no_result"),
        PURCHASED_COURSE("purchased_course"),
        PURCHASED_COURSE_RECOMMEND("purchased_courserecommend"),
        COURSE_DETAILS_INTRODUCETAB("coursedetails_introducetab"),
        COURSE_DETAILS_QUESTION("coursedetails_question"),
        COURSE_DETAILS_CATALOGTAB("coursedetails_catalogtab"),
        COURSE_DETAILS_COURSEWARETAB("coursedetails_coursewaretab"),
        COURSE_DETAILS_COURSEWARENULL("coursedetails_coursewarenull"),
        PLAYER_BUYTIPS("player_buytips"),
        COURSE_DETAILS_DISCOUNTDETAILS("coursedetails_discountdetails"),
        VIPCARD_PAYPAGE("vipcard_paypage"),
        HOMEPAGE_COURSERECOMMEND_MORE("homepage_courserecommend_more"),
        MINI_AUDIOPLAYER("mini_audioplayer"),
        TAGPAGE_COURSE("tagpage_course"),
        /**
         * The comma before this semicolon is legal Java, so a constant can be added above it
         * without editing the previous line.
         */
        ;

        private String name;

        Element(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /***
     * Btn页面
     */
    public enum BtnEnum {

        //首页搜索
        HOME_PAGE_BTN_SEARCH("search"),
        //首页下载
        HOME_PAGE_BTN_DOWNLOAD("download"),
        //首页banner
        HOME_PAGE_BTN_BANNER("homepage_banner"),
        //首页场景标签
        HOME_PAGE_BTN_SCENETAG("homepage_scenetag"),
        //首页领取福利
        HOME_PAGE_BTN_WELFARE("homepage_welfare"),
        //我的课程套餐
        HOME_PAGE_BTN_COURSE_PACKAGE("homepage_coursepackage"),
        //首页我的课程推荐更多
        HOME_PAGE_BTN_COURSERE_COMMEND_MORE("homepage_courserecommend_more"),

        /**
         * Sends "homepage_courserecommend", which differs from the entry above only by the missing
         * "_more" suffix, so the two must not be swapped.
         */
        HOME_PAGE_BTN_COURSERE_RECOMMEND("homepage_courserecommend"),
        //首页热门课程
        HOME_PAGE_BTN_COURSEHOT("homepage_coursehot"),
        //首页最新课程
        HOME_PAGE_BTN_COURSENEW("homepage_coursenew"),
        //首页小编推荐
        HOME_PAGE_BTN_RECOMMEND("homepage_recommend"),
        //首页会员卡
        HOME_PAGE_BTN_VIPCARD("homepage_vipcard"),

        //vip banner
        VIP_PAGE_BTN_VIP_BANNER("vippage_banner"),
        //vip 标签
        VIP_PAGE_BTN_VIP_SCENETAG("vippage_scenetag"),
        //VIP 课程
        VIP_PAGE_BTN_VIP_COURSE("vippage_course"),

        //课程进入购买页面
        COURSE_PAGE_BTN_BUY("coursepage_buy"),
        //分享课程按钮
        SHARE_COURSE_DETAIL("coursedetails_share"),
        //播放页面继续看
        PLAYER_TRYSEE("player_trysee"),
        //课程详情tab子栏目
        COURSE_DETAIL_TAB_INTRODUCE("coursedetails_introducetab"),
        //章节目录
        COURSE_DETAIL_TAB_CATALOG("coursedetails_catalogtab"),
        //下载课件
        COURSE_DETAIL_DOWNLOAD("coursedetails_download"),
        //上次学到那里查看
        NAVIGATION_TRYSEE("navigation_trysee"),
        //从上次学到那里launch再次观看
        NAVIGATION_PLAY("navigation_play"),
        //录播播放
        PLAYER_PLAY("player_play"),
        //录播暂停
        PLAYER_PAUSE("player_pause"),
        //播放器播放进度
        PLAYER_DRAG_FORWARD("player_drag_forward"),
        //播放器播放进度
        PLAYER_DRAG_BACKWARDS("player_drag_backwards"),
        //播放器全屏按键
        PLAYER_FULLSCREEN("player_fullscreen"),
        //播放器播放倍速
        PLAYER_SPEED("player_speed"),
        //播放器倍速选项
        PLAYER_SPEED_OPTION("player_speed_option"),
        //播放器定时关闭
        PLAYER_TIMINGOFF("player_timingoff"),
        //播放器定时可选关闭选项
        PLAYER_TIMINGOFF_OPTION("player_timingoff_option"),
        //播放器APP切换上一课程 时间
        PLAYER_PRECOURSE("player_precourse"),
        //播放器APP切换下一课程 时间
        PLAYER_NEXTCOURSE("player_nextcourse"),
        //音频快进
        PLAYER_SHORTCUTKEY_FORWARD("player_shortcutkey_forward"),
        //音频回退
        PLAYER_SHORTCUTKEY_BACKWARDS("player_shortcutkey_backwards"),
        //音频播放器
        PLAYER_AUDIOFILE("player_audiofile"),

        //试看解锁开通教育VIP
        PLAYER_LOCK_EDUVIPOPEN("player_lock_eduvipopen"),
        //试看限时购买
        PLAYER_LOCK_TIMELIMITBUY("player_lock_timelimitbuy"),
        //试看解锁购买教育VIP
        PLAYER_LOCK_EDUVIPBUY("player_lock_eduvipbuy"),
        //试看解锁购买Swps
        PLAYER_LOCK_SWPSVIPBUY("player_lock_swpsvipbuy"),
        //试看解锁购买Docer
        PLAYER_LOCK_DOCERVIPBUY("player_lock_docervipbuy"),
        //试看解锁购买VIP
        PLAYER_LOCK_WPSVIPBUY("player_lock_wpsvipbuy"),
        //试看解锁购买课程
        PLAYER_LOCK_COURSEBUY("player_lock_coursebuy"),
        //开通教育VIP点击
        COURSEINFO_EDUVIPOPEN("courseinfo_eduvipopen"),
        //开通教育VIP底部按钮
        TABBAR_EDUVIPOPEN("tabbar_eduvipopen"),
        //课程详情课件tab
        COURSEDETAILS_COURSEWARETAB("coursedetails_coursewaretab"),
        //开通SWPS vip
        TABBAR_SWPSVIPBUY("tabbar_swpsvipbuy"),
        //限定购买课程
        TABBAR_TIMELIMITBUY("tabbar_timelimitbuy"),
        //开通Edu vip
        TABBAR_EDUVIPBUY("tabbar_eduvipbuy"),
        //开通DocerVip
        TABBAR_DOCERVIPBUY("tabbar_docervipbuy"),
        //购买VIP
        TABBAR_WPSVIPBUY("tabbar_wpsvipbuy"),
        //底部按钮购买课程
        TABBAR_COURSEBUY("tabbar_coursebuy"),
        //点赞
        LIKE("like"),
        //取消点赞
        LIKE_CANCEL("like_cancel"),
        //购买课程页面 优惠券
        DISCOUNTDETAILS_BTN("discountdetails_btn"),
        //首页会员 领取优惠券
        COUPON_BTN("coupon_btn"),
        //购买课程 优惠券使用情况
        DISCOUNTDETAILS_COUPON_BTN("discountdetails_coupon_btn"),

        //展开收起碎片目录
        CATALOG_CHAPTER_CLOSE("catalog_chapter_close"),
        //展开收起碎片目录
        CATALOG_CHAPTER_OPEN("catalog_chapter_open"),
        //试看知识点
        CATALOG_CLASS_TRYSEE("catalog_class_trysee"),
        //目录上锁
        CATALOG_CLASS_LOCK("catalog_class_lock"),
        //目录解锁
        CATALOG_CLASS_UNLOCK("catalog_class_unlock"),
        //课件下载
        COURSEWARE_DOWNLOAD("courseware_download"),
        //迷你播放器 进课程详情
        MINI_AUDIOPLAYER_COURSEDETAILS("mini_audioplayer_coursedetails"),
        //迷你播放器 展开
        MINI_AUDIOPLAYER_UNFOLD("mini_audioplayer_unfold"),
        //迷你播放器 播放
        MINI_AUDIOPLAYER_PLAY("mini_audioplayer_play"),
        //迷你播放器 暂停
        MINI_AUDIOPLAYER_PAUSE("mini_audioplayer_pause"),
        //迷你播放器 下一课
        MINI_AUDIOPLAYER_NEXTCOURE("mini_audioplayer_nextcoure"),
        //迷你播放器 关闭
        MINI_AUDIOPLAYER_CLOSE("mini_audioplayer_close"),
        PERSONAL_BTN_VIP_RENEW("vipcard_renew"),
        PERSONAL_BTN_VIP_LOGIN("vipcard_login"),
        //未开通-开通按钮
        PERSONAL_BTN_VIP_OPEN("vipcard_open"),
        //个人中心-钱包入口
        PERSONAL_BTN_WALLET("wallet"),
        PERSONAL_BTN_DISCOUNT("discount_coupon"),
        /**
         * Personal-center names carry no page prefix, so "download" here equals
         * HOME_PAGE_BTN_DOWNLOAD's string and both send the same extra.
         */
        PERSONAL_BTN_DOWNLOAD("download"),
        PERSONAL_BTN_EXCHANGE("exchange"),
        PERSONAL_BTN_CUSTOMER("customer_help"),
        PERSONAL_BTN_ABOUTAPP("aboutapp"),
        PERSONAL_BTN_SVIP_CARD("svipcard"),
        PERSONAL_BTN_LOGOUT("logout"),
        PERSONAL_BTN_HEADER("header"),

        //搜索页面btn_name列表
        SEARCH_BTN_CLEARTEXT("cleartext"),
        /**
         * Search-page strings are short and unprefixed; "historyword" and "hotword" below also
         * equal the Element strings of HISTORY_WORD and HOT_WORD.
         */
        SEARCH_BTN_CANCEL("cancel"),
        SEARCH_BTN_HISTORYWORD("historyword"),
        SEARCH_BTN_DELHISTORYWORD("delhistoryword"),
        SEARCH_BTN_HOTWORD("hotword"),

        SEARCH_BTN_SEARCH("searchbtn"),
        SEARCH_BTN_COURSETAB("coursetab"),
        SEARCH_BTN_COURSE("course"),
        /**
         * The "konwledge" spelling is part of the sent value, so changing it changes what
         * receivers get.
         */
        SEARCH_BTN_KONWLEDGETAB("konwledgetab"),
        SEARCH_BTN_KONWLEDGE("konwledge"),
        SEARCH_BTN_COURSERECOMMEND("courserecommend"),

        //标签页
        SCENE_TAG("scenetag"),
        /**
         * Shares "course" with SEARCH_BTN_COURSE, so the button extra alone cannot tell these two
         * apart.
         */
        SCENE_COURSE("course"),

        //可用优惠券列表，仅限钱包
        COUPON_BUTTON("coupon_button"),
        //立即支付，仅限钱包
        PAYNOW_BUTTON("paynow_button"),
        //退出支付，仅限钱包
        EXIT_BUTTON("exit_button"),
        //可用支付方式选择，仅限钱包
        PAYWAY_BUTTON("payway_button");

        /**
         * Only the constructor writes this field, and getName returns it unchanged.
         */
        private String name;

        BtnEnum(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    /***
     * 枚举类： 页面
     */
    public enum PageEnum {
        /**
         * Several page strings repeat Element strings such as "homepage" and "searchpage", while
         * AUDIOFILE and SEARCH_RESULT have no Element counterpart.
         */
        HOME_PAGE_NAME("homepage"),
        PERSONAL_NAME("personal"),
        VIP_PAGE_NAME("vippage"),
        COURSE_PAY_PAGE_NAME("course_paypage"),
        COURSE_PAY_SUCCESS_PAGE_NAME("course_paypage_result"),
        VIP_PAY_SUCCESS("vipcard_pay_result"),
        COURSE_DETAIL("coursedetails"),
        AUDIOFILE("audiofile"),
        CLASS_DETAILS("classdetails"),
        SEARCH_PAGE("searchpage"),
        SEARCH_RESULT("searchresult"),
        TAG_PAGE("tagpage"),
        PURCHASED_COURSE("purchased_course");

        private String name;

        private PageEnum(String name) {
            this.name = name;
        }

        /**
         * Returns the lowercase page string, for example "course_paypage_result" for
         * COURSE_PAY_SUCCESS_PAGE_NAME.
         */
        public String getName() {
            return name;
        }
    }

    /***
     * 枚举类
     */
    public enum CourseTypeEnum {
        /**
         * 视频课
         */
        COURSE_TYPE_VIDEO(1, "视频课", "视频课"),
        /**
         * 音频课
         */
        COURSE_TYPE_AUDIO(2, "音频课", "音频课"),
        /**
         * 全部（即音频课和视频课）
         */
        COURSE_TYPE_ALL(3, "音频课加视频课", "音频课"),
        /**
         * 直播课
         */
        COURSE_TYPE_LIVE(4, "直播课", "视频课"),
        /**
         * 有声书
         */
        COURSE_TYPE_MUSIC(8, "有声书", "有声书"),
        /**
         * 课程类型 10= 普通课程
         */
        COURSE_TYPE_CLASS(10, "课程", "视频课"),
        /**
         * 课程类型 15= 技巧
         */
        COURSE_TYPE_SKILL(15, "技巧", "小技巧"),

        /**
         * 训练营
         */
        COURSE_TYPE_CAMP(16, "训练营", "训练营");

        /**
         * code is the number isInclude matches; type is a long label and name a short one, and
         * they can differ, as for COURSE_TYPE_ALL ("音频课加视频课" versus "音频课").
         */
        private Integer code;
        private String type;
        private String name;

        private CourseTypeEnum(Integer code, String type, String name) {
            this.code = code;
            this.type = type;
            this.name = name;
        }

        /**
         * Returns the boxed Integer; isInclude compares it against an int, so Java unboxes it and
         * the check is numeric rather than by reference.
         */
        public Integer getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /**
         * Linear search in declaration order; isInclude(8) returns COURSE_TYPE_MUSIC, and because
         * codes are unique the first match is the only match.
         */
        public static CourseTypeEnum isInclude(int typeCode) {

            for (CourseTypeEnum courseTypeEnum : values()) {
                if (courseTypeEnum.getCode() == typeCode) {
                    return courseTypeEnum;
                }
            }
            // An unknown code such as 5 yields COURSE_TYPE_VIDEO rather than null, so callers
            // always get a constant back.
            return COURSE_TYPE_VIDEO;
        }

        /**
         * isCamp overrides the code, so handleCourseType(true, 2) gives "训练营"; otherwise the short
         * name is returned: handleCourseType(false, 3) gives "音频课" and handleCourseType(false, 99)
         * falls back to "视频课".
         */
        public static String handleCourseType(boolean isCamp, int typeCode) {
            if (isCamp) {
                return COURSE_TYPE_CAMP.getName();
            } else {
                return isInclude(typeCode).getName();
            }
        }

        /**
         * True only for codes 1, 4 and 10, exactly those whose name is "视频课"; it does not use
         * isInclude, so isVideo(99) is false although handleCourseType(false, 99) returns "视频课".
         */
        public static boolean isVideo(int typeCode) {
            boolean isVideo = false;
            switch (typeCode) {
                case 1:
                case 4:
                case 10:
                    isVideo = true;
                    break;
            }
            return isVideo;
        }
    }


    public enum CampTypeEnum {
        //1  训练营任务，同步直播，日期前置
        CAMP_TYPE_SYNC(1),
        //0 训练营任务，内容录播，日期后置
        CAMP_TYPE_ASYNC(0);

        /**
         * Stores 1 for CAMP_TYPE_SYNC and 0 for CAMP_TYPE_ASYNC; the enum offers no reverse lookup
         * from an int.
         */
        private Integer type;

        CampTypeEnum(Integer type) {
            this.type = type;
        }

        public Integer getType() {
            return type;
        }
    }


    public enum NameEnum {

        /**
         * Key strings differ from the identifiers, for example BTN_NAME gives "button_name" and
         * PAREN_POSITION_NAME gives "parentposition".
         */
        PAGE_NAME("page_name"),
        PAGE_ELEMENT("page_element"),
        BTN_NAME("button_name"),
        POSITION_NAME("position"),
        PAREN_POSITION_NAME("parentposition"),
        // 广告的Url
        AD_URL("ad_url"),
        // 一些附加参数信息
        TEXT_INFO("text_info"),
        // 统计课程的ID
        COURSE_ID("course_id"),
        // 统计课程类型
        COURSE_TYPE("course_type"),
        // 统计课程的名字
        COURSE_NAME("course_name"),
        // 统计课程老师的ID
        TEACHER_ID("teacher_id"),
        // 购买状态值
        BUY_STATE("buystate"),
        // 是否是训练营 0:否;  1:是
        CAMP("camp"),
        // 原始页面
        SOURCE_ELEMENT("source_page_element"),
        // 促销类型
        PROMOTION_TYPE("promotion_type"),
        // 统计课程的次数（数值）
        CNT_NUM("cnt_num"),
        // 领取的券ID或是使用的券ID
        COUPON_ID("coupon_id"),
        // 领取券的状态 有两个状态： "已领取"、"去使用"
        COUPON("coupon"),
        // 统计文件夹的ID
        CLASS_ID("class_id"),
        // 统计文件夹的名字
        CLASS_NAME("class_name"),
        // 音频文件字号大小 大中小
        AUDIOFILE_FONTSIZE("audiofile_fontsize"),
        // 音频文件字号大小 /n音频中状态下的：大中小，字号大小
        AUDIOFILE_FONTSIZE_OPTION("audiofile_fontsize_option"),
        // 微信/支付宝
        PAYWAY("payway");



        private String name;

        NameEnum(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


}
