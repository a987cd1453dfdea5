/*
 * Collects the app's shared constants in one static class: server endpoint URLs formed by
 * appending paths to MAIN_API_HOSTS, web page templates with %s slots, key and broadcast action
 * strings, payment and list item codes, and directories under external storage. Most fields are
 * compile-time constants, which javac copies into calling classes, so reading them never runs this
 * class's initializer. The storage paths, NEWS_IN_BRIEF_COURSE_ID and the non-final web URLs are
 * not constants. The first read of any of them initializes Const, which calls Environment and
 * MD5Calculator once and keeps those results for the life of the process.
 */
package com.norvavio.excellentclass.util;

import android.os.Environment;

import java.io.File;

public class Const {
    /**
     * Directory name under external storage shared by PATH and CATCH_DIRECTORY, so renaming it
     * moves both locations.
     */
    public static final String WPSEXCELLENTCLASS = "WPSExcellentclass";
    /**
     * Evaluated once, when Const is initialized, so a later change of the external storage
     * location is not seen. Because this is a method call, SDCARD and every field built from it
     * are not compile-time constants.
     */
    private static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String PATH = SDCARD + File.separator + WPSEXCELLENTCLASS;
    /**
     * Example: if external storage resolves to /storage/emulated/0, this becomes
     * /storage/emulated/0/WPSExcellentclass/download with no trailing separator, so callers add
     * File.separator before a file name.
     */
    public static final String DOWNLOAD_PATH = PATH + File.separator + "download";
    public static final String EMPTY = "";

    /**
     * Every endpoint URL below is a compile-time concatenation onto this host, so changing it
     * moves them all. Classes compiled against the old value keep their inlined copy until they
     * are rebuilt.
     */
    public static final String MAIN_API_HOSTS = "https://api.example";//正式环境网络访问地址

    /**
     * No URL in this class is built from this host; every endpoint here is tied to MAIN_API_HOSTS.
     */
    public static final String MAIN_API_HOSTS_ZC = "https://api-test.example";//测试环境网络访问地址

    //字段
    public  static final String USER_ID = "user_id";
    public static final String COUPON_ID = "coupon_id";
    public static final String COUPON_PRICE = "coupon_price";
    public static final String EXCLUSIVE_RADIO_LIST_URL = MAIN_API_HOSTS + "/API_V2/course/radio/chapters";//专属电台列表
    public static final String FROM_MY_COURSE = "from_my_course";
    public static final String FROM_USER_CENTER = "from_user_center";
    public static final String SEARCH_RESULT_URL = MAIN_API_HOSTS + "/API_V2/course/search";// 首页-搜索结果页
    public static final String COURSE_LIST_URL = MAIN_API_HOSTS + "/API_V2/course/schedule";// 首页-列表
    public static final String CATEGORY_URL = MAIN_API_HOSTS + "/API_V2/category/courses";// 首页-分类列表
    public static final String HOT_SEARCH_URL = MAIN_API_HOSTS + "/API_V2/course/popular/search/keyword";// 首页-热搜词
    public static final String OPERATION_URL = MAIN_API_HOSTS + "/API_V2/operation/page";
    public static final String OPERATION_HOME_URL = MAIN_API_HOSTS + "/API_V2/operation/homepage";// 首页-常驻入口
    public static final String FREE_ZONE_LIST_URL = MAIN_API_HOSTS + "/API_V2/app/free/column";// 免费专栏-列表
    public static final String FREE_RESULT_LIST_URL = MAIN_API_HOSTS + "/API_V2/operation/free/page";// 免费-结果页
    public static final String MY_WALLET_DETAIL_URL = MAIN_API_HOSTS + "/API_V2/order/coin/product";
    public static final String COURSE_DETAIL_URL = MAIN_API_HOSTS + "/API_V2/app/course/info";//课程-详情页
    public static final String ORDER_COURSE_INFO_URL = MAIN_API_HOSTS + "/API_V2/app/pay_course_info";
    public static final String ORDER_ALIPAY_URL = MAIN_API_HOSTS + "/API_V2/order/app/alipay";//课程-支付宝支付 下单
    public static final String ORDER_WECHAT_URL = MAIN_API_HOSTS + "/API_V2/order/app/weixin";//课程-微信支付 下单
    public static final String ORDER_HUAWEI_URL = MAIN_API_HOSTS + "/API_V2/order/huawei";//课程-华为支付 下单
    public static final String ORDER_COIN_URL = MAIN_API_HOSTS + "/API_V2/order/coin/pay";//课程-知米支付 下单
    public static final String ORDER_FREE_URL = MAIN_API_HOSTS + "/API_V2/order/free";// 商品-免费服务下单
    public static final String ORDER_CHECK_URL = MAIN_API_HOSTS + "/API_V2/order/check_status";//课程-支付成功
    public static final String ORDER_BUY_SUCCESS_URL = MAIN_API_HOSTS + "/API_V2/app/buy/success";//付款成功页面
    public static final String REMOVE_COURSE_DATA = MAIN_API_HOSTS + "/API_V2/my/course/remove";
    public static final String COURSE_DETAIL_PLAY_URL = MAIN_API_HOSTS + "/API_V2/course/chapter_detail";//课程-详情页-试看
    public static final String USER_CENTER_LEARN_URL = MAIN_API_HOSTS + "/API_V2/my/learn";//我的-课程直播课回放
    public static final String USER_LOGIN_URL = MAIN_API_HOSTS + "/API_V2/app/login";//登录&获取昵称头像
    public static final String PURCHASED_COURSE_URL = MAIN_API_HOSTS + "/API_V2/app/my/course";//我的课程
    public static final String COURSE_EXPIRE_URL = MAIN_API_HOSTS + "/API_V2/app/course/expire/time";//课程-有效期
    public static final String COURSE_POP_URL = MAIN_API_HOSTS + "/API_V2/app/pop";//首页-弹窗
    public static final String COURSE_SUSPENSION_URL = MAIN_API_HOSTS + "/API_V2/operation/homepage/suspension";//首页-浮窗
    /**
     * Kept as a String, like ZHIMI_GOOD_TYPE, so it is compared as text with equals rather than as
     * a number.
     */
    public static final String COURSE_GOOD_TYPE = "1";//购买
    public static final String USER_POST_DATA_URL = MAIN_API_HOSTS + "/API_V2/app/report/tag";//个推
    public static final String COURSE_APP_UPDATE_URL = MAIN_API_HOSTS + "/API_V2/app/update";//升级更新
    public static final String LOG_OUT_URL = MAIN_API_HOSTS + "/API_V2/logout";//注销登录
    public static final String COURES_DAILY_CHECKIN_SUBSCIRBE_URL = MAIN_API_HOSTS + "/API_V2/daily/is/subscribe";//日签活码
    public static final String COURES_SUBSCIRBE_URL = MAIN_API_HOSTS + "/API_V2/daily/subscribe";//预约直播--更新
    /**
     * A complete login page address with fixed query parameters. The cb value is percent-encoded
     * so its colon and slashes stay inside one query value, and the part after # is a fragment
     * that is not sent to the server.
     */
    public static final String WPS_LOGIN_URL = "https://account.example/v1/phonelogin?showaccount=true&device=mobile&platformlanguage=zh-CN&logintype=applogin&from=android-wpsedu-login&cb=https%3a%2f%2fdrive.example#account";
    public static final String COURSE_PRAISE_URL = MAIN_API_HOSTS + "/API_V2/course/praise";//点赞
    public static final String COURSE_COMMENT_URL = MAIN_API_HOSTS + "/API_V2/comment/list/v2";//评论
    public static final String COURSE_SEND_COMMENT_URL = MAIN_API_HOSTS + "/API_V2/comment/post";//发送评论
    public static final String ADMOB_URL = MAIN_API_HOSTS + "/API_V2/splash/info"; //广告
    public static final String DEVICE_INFO_URL = MAIN_API_HOSTS + "/API_V2/app/device/info";
    public static final String CHANNEL_HUAWEI = "huawei";//渠道名称
    //微信扫码签到
    public static final String WECHAT_SIGN_URL = MAIN_API_HOSTS + "/API_V2/wx/sign";//用户授权&签到
    public static final String WECHAT_SIGN_CHECK_URL = MAIN_API_HOSTS + "/API_V2/wx/check_sign_status";//检查服务端签到状态

    public static final String TRADE_RECORD_LIST_URL = MAIN_API_HOSTS + "/API_V2/order/coin/trade/record";//钱包交易记录
    public static final String TRADE_DETAIL_URL = MAIN_API_HOSTS + "/API_V2/order/coin/trade/detail";   //钱包交易明细
    public static final String CHECK_USER_HAS_VIP_CARD_URL = MAIN_API_HOSTS + "/API_V2/is/vip";//Vip首页card
    public static final String USER_VIP_INFO_URL = MAIN_API_HOSTS + "/API_V2/vip/user/info";//Vip个人中心
    public static final  String VIP_CENTER_CATEGORY_URL = MAIN_API_HOSTS + "/API_V2/app/vip/area";//Vip入驻页头部
    public static final String VIP_CENTER_TABLE_URL = MAIN_API_HOSTS + "/API_V2/course/category/list";//vip首页&等级跳转
    public static final String VIP_EXCHANGE_URL = MAIN_API_HOSTS + "/API_V2/vip/exchange";//领取Vip
    //优惠券
    public static final String COUPON_TICKET_RECEIVE = MAIN_API_HOSTS + "/API_V2/coupon/receive";
    public static final String COUPON_LIST_URL = MAIN_API_HOSTS + "/API_V2/my/coupon";

    //个人社区
    public static final String CONTACT_TOPIC_LIST_URL = MAIN_API_HOSTS + "/contact/topic/list";
    public static final String CONTACT_ARTICLE_LIST_URL = MAIN_API_HOSTS + "/contact/article/list";
    public static final String KS3_UPLOAD_URL = MAIN_API_HOSTS + "/contact/ks3/upload/url";
    /**
     * Template with two %s slots filled in order, for example String.format(ARTICLE_UPLOAD_URL,
     * sid, token) ends in wpsSid=<sid>&loginToken=<token>. String.format inserts the values as
     * given, with no URL encoding.
     */
    public static final String ARTICLE_UPLOAD_URL = MAIN_API_HOSTS + "/contact/article/save?wpsSid=%s&loginToken=%s";
    public static final String ARTICLE_DETAIL_URL = MAIN_API_HOSTS + "/contact/article/detail";
    public static final String ARTICLE_FOLLOW_URL = MAIN_API_HOSTS + "/contact/user/follow";
    public static final String ATRICLE_PRAISE_URL = MAIN_API_HOSTS + "/contact/article/praise";
    public static final String ARTICLE_DELETE_URL = MAIN_API_HOSTS + "/contact/article/delete";
    public static final String CONTACT_USER_OPEN_URL = MAIN_API_HOSTS + "/contact/user/open";// 开通个人空间
    public static final String CONTACT_USER_PRAISE_LIST_URL = MAIN_API_HOSTS + "/contact/user/praise/list";//点赞列表
    public static final String CONTACT_USER_CENTER_URL = MAIN_API_HOSTS + "/contact/user/center";//社区个人中心(首页)
    public static final String CONTACT_USER_FRIEND_URL = MAIN_API_HOSTS + "/contact/user/friend";//关注、粉丝、推荐列表
    public static final String PRIVACY_UPDATES_URL = MAIN_API_HOSTS + "/contact/ks3/head/policy/object";//更新
    //顿悟动态
    public static final String NEW_LETTER_RESULT_URL = MAIN_API_HOSTS + "/API_V2/super/briefing/list";//电子报
    public static final String FRONT_ORDER_ID = "wps_front_order_id";
    public static final String COURSE_UPLOAD_PROGRESS_URL = MAIN_API_HOSTS + "/API_V2/course/record";//网课上报网址  页面停留时间
    public static final String COURSE_DOWNLOAD_URL = MAIN_API_HOSTS + "/API_V2/course/download";//课程下载

    public static final String ACTION_SWITCH_CHAPTER_FAILED = "switch_chapter_failed";//切换失败
    public static final String WPS_BACKGROUND_PLAY_STATE = "wps_background_play_state";//后台播放默认的状态
    public static final String PUBLIC_WEB_URL = "web_url";
    public static final String PUBLIC_WEB_FROM_TYPE = "web_from_type";
    public static final String PUBLIC_WEB_TITLE = "web_title";
    public static final String TANZHI_XIAOMI_APPID = "YOUR_XIAOMI_APP_ID";
    public static final String TANZHI_XIAOMI_APPKEY = "YOUR_XIAOMI_APP_KEY";
    /**
     * Payment type codes 0 to 3, each distinct, so a new payment type needs an unused number.
     */
    public static final int PAYTYPE_WEIXIN = 0;
    public static final int PAYTYPE_ALIPAY = 1;
    public static final int PAYTYPE_HUAWEI = 2;
    public static final int PAYTYPE_ZHIMI = 3;
    public static final int COUPON_REQUEST_CODE = 4097;


    /**
     * This and the next three web URLs are not final, so they can be reassigned at runtime and are
     * read from the field on each access instead of being inlined into callers.
     */
    public static String FEEDBACK_WEB_URL = "https://m.example/mine/help?frpo=edu_app_android&from=edu_app_android&order_from=edu_app_android";

    public static String VIP_CARD_WEB_URL = "https://m.example/wps-h5/vip?frpo=edu_app_android&from=edu_app_android&order_from=edu_app_android";

    /**
     * The single %s slot sits in the path before the query string, so the argument given to
     * String.format becomes a path segment.
     */
    public static String WPS_FREE_VIDEO_WEB_URL = "https://m.example/free_video/main/%s?frpo=edu_app_android&from=edu_app_android&order_from=edu_app_android";

    /**
     * Three %s slots filled in order: source_page_element, then wpsSid, then loginToken. Passing
     * fewer arguments makes String.format throw MissingFormatArgumentException.
     */
    public static String VIP_BUY_URL = "https://m.example/new-vip?frpo=edu_app_android&from=edu_app_android&order_from=edu_app_android&source_page_element=%s&wpsSid=%s&loginToken=%s";

    public static final String TANZHI_PROTOCOL_URL = "https://www.example/privacy/privacyprotect/";
    public static final String TENCENT_WEIXIN_PACKAGENAME = "com.tencent.mm";
    public static final String ZHIMI_GOOD_TYPE = "12";

    public static final String newBeanDataTag = "newBeanDataTag";
    public static final String webBeanDataTag = "web_bean_data_tag";

    public static final String SWITCH_DEV_MODE = "use_dev_mode";
    public static final String USE_TEST_ENV = "use_test_env";
    public static final String useSpeBundle = "_useSpeBundle";
    public static final String DEVICE_ID_NEW = "deviceIdNew";

    //PushService初始化APPID
    public static final String GT_CLIENT_ID = "ge_tui_client_id";
    //广播action
    public static final String ACTION_LOGIN = "wps_course_login_success";
    public static final String ACTION_LOGOUT = "wps_course_logout";
    public static final String ACTION_SELECT_MAIN_TAB = "wps_select_main_tab";

    public static final String COURSE_DOWNLOAD_SUCCESS_UPDATE = "wps_course_download_success_update";

    public static final String ACTION_VIP_CENTER_PAGE = "wps_vip_center_page_show";
    // 列表条目类型
    public static final int TYPE_NO_LOGIN = 0x00;
    public static final int TYPE_NO_COURSE = 0x01;
    public static final int TYPE_NORMAL_COURSE = 0x02;
    public static final int TYPE_HOT_COURSE = 0x03;
    public static final int TYPE_ITEM_TITLE = 0x04;
    public static final int TYPE_VIP_CARD = 0x05;
    public static final int TYPE_SEARCH_RESULT_COURSE = 0x06;
    public static final int TYPE_NO_SEARCH = 0x07;
    public static final int TYPE_SEARCH_FREE_SKILL_COURSE = 0x08;
    public static final int TYPE_FREE_SKILL = 0x09;
    public static final int TYPE_FREE_COLUMN = 0x0A;

    //WPS账号
    public static final String WPS_ID = "wps_id";
    public static final String LOGIN_TOKEN = "loginToken";
    public static final String USER_ACCOUNT_MEMBER = "loginUserAccountMember";
    /**
     * Names the same directory as PATH, but it is built separately and ends in a separator, so a
     * file name can be appended directly. It is also evaluated at class initialization.
     */
    public static final String CATCH_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + WPSEXCELLENTCLASS + File.separator;
    public static final String LOGIN_WPS = "wps_course_wpsweixin_login";
    //抬头——用户协议状态
    public static final String WPS_PROTOCOL_STATE = "wps_protocol_state";
    public static final String WPS_PROTOCOL_TAG = "wps_protocol_state_tag";
    //WPS网盘状态
    public static final String WPS_DW_STATE = "wps_dw_open_state";
    public static final String CIBA_DWSTAT_OPEN_STATE = "ciba_dwstat_open_state";

    public static final String LOGIN_WEIXIN = "wps_weixin_login";
    public static final String PAY_WEIXIN = "wps_weixin_pay_finish";
    //知米
    public static final String BUY_ZHIMI_SUCCESS = "wps_buy_zhimi_success";
    public static final String BUY_SUCCESS = "wps_buy_success";
    //第三方支付关闭当前页
    public static final String ACTION_FINISH_WEB = "wps_finish_web";
    public static final String BUY_SUCCESS_PAGE_FINISH = "wps_buy_success_page_finish";

    public static final String BUY_DIALOG_SUCCESS = "wps_buy_dialog_success";

    public static final String BUY_DIALOG_DISSMISS = "wps_buy_dialog_dissmiss";
    public static final String ACTION_PURCHASED_COURSE_FRAGMENT_PAY = "action_purchased_course_fragment_pay";
    public static final String ACTION_WPS_VIP_BUY_SUCCESS = "wps_vip_buy_success";

    public static final String VIP_ORDER_BUY_SUCCESS_URL = MAIN_API_HOSTS + "/API_V2/order/buy/success";//vip订单支付成功

    public static final String VIP_MY_EXCHANGE = MAIN_API_HOSTS + "/API_V2/vip/my/exchange";//是否可以兑换VIP

    public static final String ACCOUNT_UNREGISTER_URL = MAIN_API_HOSTS + "/API_V2/delete/account";//账号注销

    /**
     * Computed by MD5Calculator from a fixed seed string when Const is initialized, so the id is
     * the same on every run. Because it is not a compile-time constant, it is read from the field
     * rather than inlined.
     */
    public static final String NEWS_IN_BRIEF_COURSE_ID = MD5Calculator.calculateMD5("wps_news_in_brief_course_id_2019_01-24");
    public static final int DELAY_TIME = 3000;
}
