package com.norvavio.excellentclass.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.backend.UserRoutes;
import com.norvavio.excellentclass.Accounts;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.pay.PayActivity;
import com.norvavio.excellentclass.util.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.List;

/** My coupons and my wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    @Test
    public void couponsAreListedAndAPickedOneGoesBackToTheCaller() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        UserRoutes.coupons(backend, u).get(1).addProperty("status", 1);
        CouponListActivity.jump(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, open).setup().get();
        Accounts.waitFor(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
        List<String> shown = Accounts.texts(list.findViewById(R.id.recycler_view));
        assertTrue(shown.containsAll(java.util.Arrays.asList("¥5", "新人专享券", "可使用", "¥20", "已使用")));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CouponListActivity.jumpWithResult(caller);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(Const.COUPON_REQUEST_CODE, request.requestCode);
        CouponListActivity pick = Robolectric.buildActivity(CouponListActivity.class, request.intent).setup().get();
        RecyclerView rows = pick.findViewById(R.id.recycler_view);
        Accounts.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Accounts.texts(rows);
        rows.getChildAt(1).performClick();
        assertFalse(pick.isFinishing());
        rows.getChildAt(0).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("cp_welcome_5", shadowOf(pick).getResultIntent().getStringExtra(Const.COUPON_ID));
        assertEquals(5f, shadowOf(pick).getResultIntent().getFloatExtra(Const.COUPON_PRICE, 0f), 0f);
    }

    @Test
    public void theWalletShowsBalanceProductsAndTradesAndReloadsAfterARecharge() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        UserRoutes.credit(backend, u, new BigDecimal("60"), "兑换码：60知米");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_balance);
        Accounts.waitFor(() -> "60.00".equals(balance.getText().toString())
                && wallet.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("60.00", balance.getText().toString());
        assertTrue(Accounts.texts(wallet.findViewById(R.id.recycler_products)).containsAll(java.util.Arrays.asList("6知米", "¥648.00")));
        assertTrue(Accounts.texts(wallet.findViewById(R.id.recycler_records)).containsAll(java.util.Arrays.asList("兑换码：60知米", "+60.00")));

        ((RecyclerView) wallet.findViewById(R.id.recycler_products)).getChildAt(0).performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("coin_6", pay.getStringExtra("courseId"));
        assertEquals(Const.ZHIMI_GOOD_TYPE, pay.getStringExtra("goodType"));

        UserRoutes.credit(backend, u, new BigDecimal("6"), "充值6知米");
        app.sendBroadcast(new Intent(Const.BUY_SUCCESS).setPackage(app.getPackageName()).putExtra("type", Const.ZHIMI_GOOD_TYPE));
        Accounts.waitFor(() -> "66.00".equals(balance.getText().toString()));
        assertEquals("66.00", balance.getText().toString());
    }

    @Test
    public void aTopUpChecksOutTheProductAndAnAlipayPaymentCreditsNothing() throws Exception {
        User u = Accounts.signIn(backend, "小林");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView products = wallet.findViewById(R.id.recycler_products);
        Accounts.waitFor(() -> products.getChildCount() > 0);
        products.getChildAt(1).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView price = pay.findViewById(R.id.priceTv);
        Accounts.waitFor(() -> price.getText().length() > 0);
        assertEquals("售价：¥30.00", price.getText().toString());
        assertEquals("30知米", ((TextView) pay.findViewById(R.id.goodDes)).getText().toString());
        assertEquals("30.00", ((TextView) pay.findViewById(R.id.finalPriceTv)).getText().toString());
        assertEquals(View.GONE, pay.findViewById(R.id.zhimipayRl).getVisibility());

        pay.findViewById(R.id.alipayRl).performClick();
        // Alipay says paid (the test's stand-in); only the server can confirm it
        AuthTask.resultStatus = "9000";
        try {
            pay.findViewById(R.id.payLL).performClick();
            assertEquals("支付异常，请在个人中心联系客服处理", Accounts.toast("支付异常，请在个人中心联系客服处理"));
        } finally {
            AuthTask.resultStatus = "4000";
        }
        assertTrue(backend.requestLog().contains("POST /API_V2/order/app/alipay"));
        assertEquals(0.0, UserRoutes.balance(backend, u), 0.001);
        assertFalse(pay.isFinishing());
    }
}
