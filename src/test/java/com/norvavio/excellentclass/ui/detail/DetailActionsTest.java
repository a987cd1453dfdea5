package com.norvavio.excellentclass.ui.detail;

import static com.norvavio.excellentclass.ui.detail.DetailSupport.dialog;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.open;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.text;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.toast;
import static com.norvavio.excellentclass.ui.detail.DetailSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.Accounts;
import com.norvavio.backend.Backend;
import com.norvavio.backend.User;
import com.norvavio.excellentclass.AppHost;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.dialog.CourseDiscountInformationDialog;
import com.norvavio.excellentclass.dialog.DownloadDialog;
import com.norvavio.excellentclass.dialog.ShareDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the detail page offers besides playing: coupons, the price breakdown, praise, share, transcript, files. */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {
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

    private static TextView tv(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void claimingTheCouponReloadsThePageWithItClaimed() throws Exception {
        NewCourseDetailActivity a = open("1005");
        assertEquals("领券", tv(a, R.id.tv_receive_ticket).getText().toString());
        tv(a, R.id.tv_receive_ticket).performClick();
        until(() -> "已领券".contentEquals(tv(a, R.id.tv_receive_ticket).getText()));
        assertEquals("领券成功！已放置在\"我的优惠券\"中", toast("领券成功！已放置在\"我的优惠券\"中"));
        assertEquals("已领券", tv(a, R.id.tv_receive_ticket).getText().toString());
        assertFalse(tv(a, R.id.tv_receive_ticket).isEnabled());
    }

    @Test
    public void thePriceBreakdownClaimsItsCouponOncePerUser() throws Exception {
        NewCourseDetailActivity a = open("1005");
        a.findViewById(R.id.ll_price_tips).performClick();
        until(() -> dialog(a, CourseDiscountInformationDialog.class) != null);
        Dialog d = dialog(a, CourseDiscountInformationDialog.class).getDialog();
        assertEquals("¥19.90", ((TextView) d.findViewById(R.id.tv_price)).getText().toString());
        assertNotNull(text(d.getWindow().getDecorView(), "-¥10"));
        assertEquals("¥9.90", ((TextView) d.findViewById(R.id.tv_order_price)).getText().toString());
        TextView get = d.findViewById(R.id.btn_get);
        get.performClick();
        until(() -> "已领取".contentEquals(get.getText()));
        assertEquals("已领取", get.getText().toString());
        d.findViewById(R.id.btn_close).performClick();
        // the page was not reloaded: its own button still offers the coupon, which is claimed already
        tv(a, R.id.tv_receive_ticket).performClick();
        assertEquals("您已领过该优惠券", toast("您已领过该优惠券"));
    }

    @Test
    public void praiseGoesOnAndOffAndIsKeptPerUser() throws Exception {
        NewCourseDetailActivity first = open("1001");
        first.findViewById(R.id.btn_like).performClick();
        until(() -> "1281人推荐".contentEquals(tv(first, R.id.tv_like_total).getText()));
        assertEquals("1281人推荐", tv(first, R.id.tv_like_total).getText().toString());
        first.finish();
        NewCourseDetailActivity a = open("1001");
        assertEquals("1281人推荐", tv(a, R.id.tv_like_total).getText().toString());
        a.findViewById(R.id.btn_like).performClick();
        until(() -> "1280人推荐".contentEquals(tv(a, R.id.tv_like_total).getText()));
        assertEquals("1280人推荐", tv(a, R.id.tv_like_total).getText().toString());
    }

    @Test
    public void shareOpensTheSharePanel() throws Exception {
        NewCourseDetailActivity a = open("1001");
        a.findViewById(R.id.iv_share).performClick();
        AppHost.idle(200);
        ShareDialogFragment share = dialog(a, ShareDialogFragment.class);
        share.getDialog().findViewById(R.id.ll_to_comment).performClick();
        assertEquals("微信客户端没有安装", toast("微信客户端没有安装"));
        share.getDialog().findViewById(R.id.tv_cancel).performClick();
        AppHost.idle(200);
        assertEquals(null, dialog(a, ShareDialogFragment.class));
    }

    @Test
    public void theTranscriptPageShowsTheChapterText() throws Exception {
        NewCourseDetailActivity a = open("1004");
        a.findViewById(R.id.tv_chapter_sub_title).performClick();
        Activity doc = AppHost.follow(a, NewCourseChapterDocumentActivity.class);
        until(() -> tv(doc, R.id.tv_title).length() > 0);
        assertEquals("第1讲 课程导读", tv(doc, R.id.tv_title).getText().toString());
        assertEquals(View.VISIBLE, doc.findViewById(R.id.web_view).getVisibility());
        assertEquals(View.GONE, doc.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void filesAndDownloadsAreForBuyersOnly() throws Exception {
        NewCourseDetailActivity before = open("1001");
        before.findViewById(R.id.btn_download).performClick();
        assertEquals("购课后可下载资料", toast("购课后可下载资料"));
        before.findViewById(R.id.iv_download).performClick();
        assertEquals("购课后即可下载课程离线观看", toast("购课后即可下载课程离线观看"));
        before.finish();

        DetailSupport.buyWithCoins(backend, user, "1001");
        NewCourseDetailActivity a = open("1001");
        a.findViewById(R.id.btn_download).performClick();
        Dialog files = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) files.findViewById(R.id.down_url)).getText().toString().endsWith("/files/course_cover_1.png"));
        files.findViewById(R.id.copy_url).performClick();
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cb.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/files/course_cover_1.png"));
        a.findViewById(R.id.iv_download).performClick();
        until(() -> dialog(a, DownloadDialog.class) != null);
        assertNotNull(dialog(a, DownloadDialog.class));
    }
}
