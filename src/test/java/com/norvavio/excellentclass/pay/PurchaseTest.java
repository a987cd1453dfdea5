package com.norvavio.excellentclass.pay;

import static com.norvavio.excellentclass.ui.detail.DetailSupport.dialog;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.installWeChat;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.open;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.requested;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.requests;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.text;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.toast;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.DetailRoutes;
import com.norvavio.backend.User;
import com.norvavio.backend.UserRoutes;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.ui.detail.DetailSupport;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailActivity;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailPresenter;
import com.norvavio.excellentclass.ui.purchased.PurchasedViewModel;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.SpecialVideoPlayer;
import com.norvavio.excellentclass.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay dialog of the detail page: channels, free and 知米 orders, and SDK orders that stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private Backend backend;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        DetailSupport.freshProcess();
        user = Accounts.signIn(backend, "学员");
    }

    @After
    public void tearDown() throws Exception {
        AuthTask.resultStatus = "4000";
        AppHost.stop(backend);
    }

    /** The order sheet the detail page's buy button opens. */
    private static View order(NewCourseDetailActivity a) throws Exception {
        a.findViewById(R.id.btn_single_course_buy).performClick();
        until(() -> dialog(a, PayDialog.class) != null);
        AppHost.idle(100);
        return dialog(a, PayDialog.class).getDialog().getWindow().getDecorView();
    }

    /** The picker row (layout_content) that shows the text. */
    private static View row(View sheet, String text) {
        View v = text(sheet, text);
        while (v.getId() != R.id.layout_content) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void pickChannel(View sheet, String name) throws Exception {
        sheet.findViewById(R.id.channelLL).performClick();
        AppHost.idle(100);
        row(sheet, name).performClick();
        sheet.findViewById(R.id.btn_commit).performClick();
        AppHost.idle(100);
    }

    private static String shown(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void theBuyButtonOpensTheOrderWithItsPriceAndChannels() throws Exception {
        View sheet = order(open("1001"));
        assertEquals("课程售价：¥49", shown(sheet, R.id.tv_price));
        // the user's welcome coupon (5 off from 10) is picked
        assertEquals("- ¥5", shown(sheet, R.id.tv_coupon_price));
        assertEquals("¥44", shown(sheet, R.id.tv_price_order));
        assertEquals("微信支付", shown(sheet, R.id.tv_pay_channel));
        sheet.findViewById(R.id.channelLL).performClick();
        AppHost.idle(100);
        assertNotNull(text(sheet, "支付宝"));
        assertNull(text(sheet, "知米"));
    }

    @Test
    public void withoutWeChatNoChannelPays() throws Exception {
        View sheet = order(open("1001"));
        pickChannel(sheet, "支付宝");
        sheet.findViewById(R.id.btn_buy).performClick();
        assertEquals("微信客户端没有安装", toast("微信客户端没有安装"));
        assertFalse(requested(backend, "/API_V2/order/app/alipay"));
    }

    @Test
    public void weChatPayEndsUnpaidAndTheCourseStaysLocked() throws Exception {
        installWeChat();
        NewCourseDetailActivity a = open("1001");
        View sheet = order(a);
        sheet.findViewById(R.id.btn_buy).performClick();
        assertEquals("您的微信版本太低，不支持微信支付", toast("您的微信版本太低，不支持微信支付"));
        // WeChat hands its pay result to the app's entry activity, as its SDK does
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = a.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = extras;
        args.content = "weixin://sendresp";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("支付异常，请在个人中心联系客服处理", toast("支付异常，请在个人中心联系客服处理"));
        assertTrue(requested(backend, "/API_V2/order/check_status"));
        // the sheet waits for payment, the page keeps its buy bar
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.view_buy_waiting).getVisibility());
        assertNull(text(sheet, "支付成功"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_course_detail_bottom).getVisibility());
        assertFalse(DetailRoutes.isBought(user, "1001"));
    }

    @Test
    public void alipayEndsUnpaid() throws Exception {
        installWeChat();
        View sheet = order(open("1001"));
        pickChannel(sheet, "支付宝");
        // the user pays in Alipay (the test's stand-in says so); only the server can confirm it
        AuthTask.resultStatus = "9000";
        sheet.findViewById(R.id.btn_buy).performClick();
        assertEquals("支付异常，请在个人中心联系客服处理", toast("支付异常，请在个人中心联系客服处理"));
        assertTrue(requested(backend, "/API_V2/order/app/alipay"));
        assertTrue(requested(backend, "/API_V2/order/check_status"));
        assertFalse(DetailRoutes.isBought(user, "1001"));
    }

    @Test
    public void huaweiPayEndsUnpaid() throws Exception {
        installWeChat();
        ApplicationInfo self = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        self.metaData = new Bundle();
        self.metaData.putString(Utils.CHANNEL_META_KEY, "huawei");
        View sheet = order(open("1001"));
        assertEquals("华为支付", shown(sheet, R.id.tv_pay_channel));
        sheet.findViewById(R.id.btn_buy).performClick();
        assertEquals("支付失败，请重试", toast("支付失败，请重试"));
        assertTrue(requested(backend, "/API_V2/order/huawei"));
        assertTrue(requested(backend, "/API_V2/order/check_status"));
        assertFalse(DetailRoutes.isBought(user, "1001"));
    }

    @Test
    public void freeEnrolmentOpensTheCourseAndListsItInMyCourses() throws Exception {
        NewCourseDetailActivity a = open("1002");
        a.findViewById(R.id.btn_single_course_buy).performClick();
        until(() -> a.findViewById(R.id.view_course_detail_bottom).getVisibility() == View.GONE
                && requests(backend, "/API_V2/course/schedule") == 2);
        AppHost.idle(400);
        assertNotNull(text(dialog(a, PayDialog.class).getDialog().getWindow().getDecorView(), "报名成功"));
        // the page reloaded without its buy bar, and every chapter is open
        assertEquals(View.GONE, a.findViewById(R.id.view_course_detail_bottom).getVisibility());
        RecyclerView list = a.findViewById(R.id.course_list_recycler_view);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        SpecialVideoPlayer player = a.findViewById(R.id.video_player);
        until(() -> player.getCurrentState() == SpecialVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(SpecialVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        PurchasedViewModel mine = new PurchasedViewModel();
        mine.loadPurchasedData(1, 20, user.wpsSid);
        until(() -> mine.getLiveData().getValue() != null);
        assertEquals("1002", mine.getLiveData().getValue().data.myCoursePageVo.list.get(0).id);
    }

    @Test
    public void anExclusiveCourseIsFreeOnItsPageAndItsFreeOrderEnrols() throws Exception {
        NewCourseDetailActivity a = open("1008");
        assertEquals("免费", shown(a.getWindow().getDecorView(), R.id.tv_price_name));
        a.findViewById(R.id.btn_single_course_buy).performClick();
        until(() -> DetailRoutes.isBought(user, "1008"));
        assertTrue(requested(backend, "/API_V2/order/free"));
        assertTrue(DetailRoutes.isBought(user, "1008"));
    }

    @Test
    public void coinPayBuysTheCourseAndTheDialogClosesOnCommit() throws Exception {
        installWeChat();
        DetailSupport.giveCoins(backend, user);
        NewCourseDetailActivity a = open("1001");
        View sheet = order(a);
        pickChannel(sheet, "知米");
        assertEquals("知米", shown(sheet, R.id.tv_pay_channel));
        sheet.findViewById(R.id.btn_buy).performClick();
        until(() -> text(sheet, "支付成功") != null);
        assertNotNull(text(sheet, "支付成功"));
        assertTrue(DetailRoutes.isBought(user, "1001"));
        assertEquals(16.0, UserRoutes.balance(backend, user), 0.001);
        sheet.findViewById(R.id.btn_commit).performClick();
        until(() -> dialog(a, PayDialog.class) == null
                && a.findViewById(R.id.view_course_detail_bottom).getVisibility() == View.GONE);
        assertNull(dialog(a, PayDialog.class));
        assertEquals(View.GONE, a.findViewById(R.id.view_course_detail_bottom).getVisibility());
    }

    @Test
    public void aShortBalanceIsRefusedByTheServer() throws Exception {
        installWeChat();
        DetailSupport.giveCoins(backend, user);
        View sheet = order(open("1007"));
        pickChannel(sheet, "知米");
        sheet.findViewById(R.id.btn_buy).performClick();
        // the dialog's own balance check only warns; the order goes out and the server refuses it
        until(() -> requested(backend, "/API_V2/order/coin/pay"));
        AppHost.idle(300);
        assertEquals("知米余额不足，请充值", toast("知米余额不足，请充值"));
        assertFalse(DetailRoutes.isBought(user, "1007"));
        assertEquals(60.0, UserRoutes.balance(backend, user), 0.001);
    }

    @Test
    public void aCouponCoveringThePriceMakesAFreeOrder() throws Exception {
        installWeChat();
        NewCourseDetailActivity a = open("1011");
        // "领券购买": the course coupon is claimed first, then the order opens
        View sheet = order(a);
        assertEquals("¥24", shown(sheet, R.id.tv_price_order));
        sheet.findViewById(R.id.voucherLL).performClick();
        AppHost.idle(100);
        row(sheet, "设计课立减券").performClick();
        sheet.findViewById(R.id.btn_commit).performClick();
        AppHost.idle(100);
        assertEquals("¥0", shown(sheet, R.id.tv_price_order));
        sheet.findViewById(R.id.btn_buy).performClick();
        until(() -> text(sheet, "报名成功") != null);
        assertNotNull(text(sheet, "报名成功"));
        assertTrue(DetailRoutes.isBought(user, "1011"));
    }

    @Test
    public void theServerRefusesAFreeOrderForAPricedCourse() throws Exception {
        NewCourseDetailActivity a = open("1001");
        new NewCourseDetailPresenter(a).execFreePay("1001", "1", "");
        assertEquals("支付失败，请重试", toast("支付失败，请重试"));
        assertNull(dialog(a, PayDialog.class));
        assertFalse(DetailRoutes.isBought(user, "1001"));
    }
}
