package com.norvavio.excellentclass.pay;

import static com.norvavio.excellentclass.ui.detail.DetailSupport.dialog;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.requested;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.text;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.toast;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.DetailRoutes;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.dialog.EnsureBuyDialog;
import com.norvavio.excellentclass.ui.detail.DetailSupport;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The legacy checkout, its pay success page and WeChat contract signing, as written. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPayTest {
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
        AppHost.stop(backend);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PayActivity checkout(String courseId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("courseId", courseId).putExtra("goodType", "1");
        PayActivity a = Robolectric.buildActivity(PayActivity.class, i).setup().get();
        until(() -> !shown(a, R.id.priceTv).isEmpty());
        return a;
    }

    @Test
    public void theCheckoutPaysWithCoinsAndOpensThePaySuccessPage() throws Exception {
        DetailSupport.giveCoins(backend, user);
        PayActivity a = checkout("1001");
        assertEquals("售价：¥49.00", shown(a, R.id.priceTv));
        assertEquals("44.00", shown(a, R.id.finalPriceTv));
        a.findViewById(R.id.zhimipayRl).performClick();
        a.findViewById(R.id.payLL).performClick();
        until(a::isFinishing);
        assertTrue(DetailRoutes.isBought(user, "1001"));
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Excel 函数从入门到精通", next.getStringExtra("goodName"));
    }

    @Test
    public void backAsksBeforeLeavingTheCheckout() throws Exception {
        PayActivity a = checkout("1001");
        a.onBackPressed();
        AppHost.idle(100);
        EnsureBuyDialog ask = dialog(a, EnsureBuyDialog.class);
        assertFalse(a.isFinishing());
        ask.getDialog().findViewById(R.id.confirm_button).performClick();
        AppHost.idle(100);
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePaySuccessPageShowsItsLinesAndStudyOpensTheCourse() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("courseId", "1001").putExtra("goodName", "Excel 函数从入门到精通");
        Activity a = Robolectric.buildActivity(PaySuccessActivity.class, i).setup().get();
        // the lines are list rows, laid out a frame after the button shows
        until(() -> a.findViewById(R.id.studyBt).getVisibility() == View.VISIBLE
                && text(a, "课程已放入“已购课程”，随时可学") != null);
        assertNotNull(text(a, "课程已放入“已购课程”，随时可学"));
        assertEquals("Excel 函数从入门到精通", shown(a, R.id.goodNameTv));
        a.findViewById(R.id.studyBt).performClick();
        assertTrue(a.isFinishing());
        assertTrue(AppHost.follow(a, NewCourseDetailActivity.class) instanceof NewCourseDetailActivity);
    }

    @Test
    public void contractSigningNeverCompletesHere() throws Exception {
        DetailSupport.installWeChat();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayContrantActivity.class)
                .putExtra("courseId", "1001").putExtra("title", "Excel 函数从入门到精通").putExtra("price", "49");
        ActivityController<PayContrantActivity> c = Robolectric.buildActivity(PayContrantActivity.class, i).setup();
        until(() -> shown(c.get(), R.id.finalPriceTv).length() > 0);
        assertTrue(requested(backend, "/API_V2/wx/sign"));
        assertEquals("付款金额：¥49", shown(c.get(), R.id.finalPriceTv));
        // back from WeChat: the signing state is asked for after 2 s
        c.pause().resume();
        assertEquals("签约失败", toast("签约失败"));
        assertTrue(requested(backend, "/API_V2/wx/check_sign_status"));
        assertFalse(c.get().isFinishing());
    }
}
