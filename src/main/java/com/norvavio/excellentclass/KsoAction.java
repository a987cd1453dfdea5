/*
 * Gives static entry points that either report statistics events as app-wide broadcasts or open
 * app pages. The send methods build an Intent whose action and extra key are the same KsoEnum
 * constant. They put the enum's getName() string in it and broadcast through
 * WpsApp.getApplication(). The background variant does the same on the main handler after 1500 ms.
 * The invoke methods start activities, mostly from the application context; some first check
 * network or login state and, when it fails, show a toast or hand over to the login flow. No state
 * is kept between calls.
 */
package com.norvavio.excellentclass;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.activity.QualityClassActivity;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailActivity;
import com.norvavio.excellentclass.ui.search.SearchMainActivity;
import com.norvavio.excellentclass.ui.wallet.CouponListActivity;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.io.Serializable;

/***
 * Kso统计行为广播发送及页面入口跳转
 */

public class KsoAction {

    /**
     * Maps four main-screen tabs to the ints 0 to 3, read back through getPosition as a boxed
     * Integer.
     */
    public enum MAIN_PAGE_ENUM {
        MAIN_FRAGMENT(0),
        VIP_CENTER(1),
        MINE_COURSE(2),
        USER_CENTER(3);

        private Integer position;

        MAIN_PAGE_ENUM(Integer position) {
            this.position = position;
        }

        public Integer getPosition() {
            return position;
        }
    }


    /**
     * 按钮点击事件式Broadcast发送
     */
    public static void sendKsoEventBroadcast(KsoEnum.BtnEnum be, String text) {
        // Logs the Java constant name, while the Intent carries getName(), so HOME_PAGE_BTN_SEARCH
        // logs as HOME_PAGE_BTN_SEARCH but sends "search"; a null be throws NullPointerException
        // here, before any broadcast.
        Log.d(KsoAction.class.getSimpleName(), String.format("sendKsoEventBroadcast0 : %s, text_info:%s", be.toString(), text));
        Intent intent = new Intent(KsoEnum.KSO_EVENT_BROADCAST);
        intent.putExtra(KsoEnum.KSO_EVENT_BROADCAST, be.getName());
        // text may be null; the extra is then present with a null value.
        intent.putExtra(KsoEnum.KSO_EVENT_BROADCAST_EXT_TEXT_INFO, text);
        WpsApp.getApplication().sendBroadcast(intent);
    }

    /**
     * 延迟1.5秒发送后台事件广播
     */
    public static void sendKsoBackgroundEventBroadcast(final KsoEnum.BtnEnum btnEnum, final String textInfo) {
        try {
            // If the application has no main handler, the event is dropped without notice, and any
            // exception from scheduling or sending is swallowed, so callers never learn of a
            // failure.
            Handler handler = WpsApp.getApplication().getMainHandler();
            if (handler != null) {
                // The enum and text are captured as finals and read only when the 1500 ms delay
                // has passed, on the handler's thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(KsoEnum.KSO_EVENT_BACKGROUND_BROADCAST);
                            intent.putExtra(KsoEnum.KSO_EVENT_BACKGROUND_BROADCAST, btnEnum.getName());
                            intent.putExtra(KsoEnum.KSO_EVENT_BROADCAST_EXT_TEXT_INFO, textInfo);
                            WpsApp.getApplication().sendBroadcast(intent);
                        } catch (Exception e) {

                        }
                    }
                }, 1500);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same as the two-argument overload but adds no text-info extra.
     */
    public static void sendKsoEventBroadcast(KsoEnum.BtnEnum be) {
        Log.d(KsoAction.class.getSimpleName(), String.format("sendKsoEventBroadcast : %s", be.toString()));
        Intent intent = new Intent(KsoEnum.KSO_EVENT_BROADCAST);
        intent.putExtra(KsoEnum.KSO_EVENT_BROADCAST, be.getName());
        WpsApp.getApplication().sendBroadcast(intent);
    }

    public static void sendKsoPageShowBroadcast(KsoEnum.Element element) {
        Log.d(KsoAction.class.getSimpleName(), String.format("sendKsoPageShowBroadcast : %s", element.toString()));
        // Page shows use their own action, with Element.getName() stored under a key equal to that
        // action.
        Intent intent = new Intent(KsoEnum.KSO_PAGE_SHOW_BROADCAST_ELEMENT);
        intent.putExtra(KsoEnum.KSO_PAGE_SHOW_BROADCAST_ELEMENT, element.getName());
        WpsApp.getApplication().sendBroadcast(intent);
    }

    /**
     * 主页入口
     */
    public static void invokeMainPage(int postion) {
        // Both the action and the extra key "postion" are literals, so a receiver must match them
        // exactly, spelling included.
        Intent intent = new Intent("wps_select_main_tab");
        intent.putExtra("postion", postion);
        WpsApp.getApplication().sendBroadcast(intent);
    }

    /**
     * 精品课入口
     */
    public static void invokeQualityPage(CourseHomeBean.DataBean dataBean, int position) {
        // Offline, only the no-network toast is shown and no page opens.
        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            Intent intent = new Intent(WpsApp.getApplication(), QualityClassActivity.class);
            // The cast succeeds only if the list object really is Serializable at runtime,
            // otherwise ClassCastException is thrown; position must also be a valid index into
            // this list or get throws IndexOutOfBoundsException.
            intent.putExtra("categoryAllData", (Serializable) dataBean.getOperationVoList());
            // The chosen tab is passed as the redirect URL of the item at position, not as the
            // index itself.
            intent.putExtra("selecttab", dataBean.getOperationVoList().get(position).getRedirectUrl());
            WpsApp.getApplication().startActivity(intent);
        } else {
            CourseConstUrl.NoNetToast();
        }
    }

    /**
     * 搜索结果入口
     */
    public static void invokeSearchResultPage(String keyword) {
        Intent intent = new Intent(WpsApp.getApplication(), SearchMainActivity.class);
        intent.putExtra("from", "webview");
        intent.putExtra("searchKey", keyword);
        WpsApp.getApplication().startActivity(intent);
    }

    /**
     * 更多入口
     */
    public static void invokeFindMorePage(CourseHomeBean.DataBean dataBean) {
        Utils.urlJump(WpsApp.getApplication(), dataBean.getMoreRedirectType(), dataBean.getMoreUrl(), null);
    }

    /**
     * 跳入优惠券页面
     */
    public static void invokeCouponPage(Context context){
        // Login-gated entries share this shape: when logged in the page opens, otherwise a "please
        // log in first" toast appears and InnerActivityUtils.handleLoginPage takes over with the
        // caller's context.
        if(Utils.isLogin()){
            CouponListActivity.jump(WpsApp.getApplication());
        }else{
            Utility.showToast(context,"请先登录！");
            InnerActivityUtils.handleLoginPage(context);
        }
    }

    /**
     * 下载管理页面
     */
    public static void invokeDownloadPage(Context context) {
        if(Utils.isLogin()){
            // Unlike the coupon entry, this starts the activity from the caller's context.
            context.startActivity(new Intent(WpsApp.getApplication(), MyDownloadsActivity.class));
        }else{
            Utility.showToast(context,"请先登录！");
            InnerActivityUtils.handleLoginPage(context);
        }
    }
    /**
     * 兑换券
     */
   public static void invokeExchangePage(Context context){
       if(Utils.isLogin()){
           context.startActivity(new Intent(WpsApp.getApplication(), MyExchangeActivity.class));
       }else{
           Utility.showToast(context,"请先登录！");
           InnerActivityUtils.handleLoginPage(context);
       }
   }

    /**
     * 客服与帮助页面
     */
    public static void invokeHelpPage() {
        // The session id is joined with "&" as one more query parameter on Const.FEEDBACK_WEB_URL;
        // the third argument is the page title.
        InnerWebViewActivity.startToLoadWebUrl(WpsApp.getApplication(), Const.FEEDBACK_WEB_URL
                + "&wpsSid=" + Utils.getWpsId(WpsApp.getApplication()), "帮助与反馈");
    }

    /**
     * 登录页面
     */
    public static void invokeLoginPage(Context context) {
        // Opens login with no login-state check, unlike the gated entries above.
        context.startActivity(new Intent(context, LoginActivity.class));
    }


    /**
     * 关于页面
     */
    public static void invokeAboutPage() {
        WpsApp.getApplication().startActivity(new Intent(WpsApp.getApplication(), About.class));
    }


    /**
     * 课程详情页
     */
    public static void invokeCourseDetailPage(Event event) {
        Intent intent = new Intent(WpsApp.getApplication(), NewCourseDetailActivity.class);
        // Hands over the whole Event object under "eventParams", whereas invokeInnerWebViewPage
        // unpacks it into separate extras.
        intent.putExtra("eventParams", event);
        WpsApp.getApplication().startActivity(intent);
    }

    /**
     * 内置webview 页面入口
     */
    public static void invokeInnerWebViewPage(Event event) {
        Intent intent = new Intent(WpsApp.getApplication(), InnerWebViewActivity.class);
        // A null event throws NullPointerException here, before the activity starts.
        intent.putExtra("web_url", event.getUrl());
        intent.putExtra("web_title", event.getTitle());
        intent.putExtra("web_from_type", event.getFromType());
        WpsApp.getApplication().startActivity(intent);
    }


}
