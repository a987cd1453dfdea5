/*
 * Renders one coupon as a row. Init fills the price, expiry, threshold, title and apply-type tip,
 * then either shows the button as received and disabled or wires it to claim the coupon. A tap
 * first requires login, then sends a GET to the coupon receive endpoint; on a success code the
 * button switches to the received look in place. Views are bound in onFinishInflate, so Init must
 * only run on an inflated cell.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

public class CourseCouponCell extends LinearLayout {

    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_discount_mark)
    TextView tvDiscountMark;
    @BindView(R.id.tv_use_end)
    TextView tvUseRnd;
    @BindView(R.id.btn_get)
    TextView btnGet;

    /**
     * Built in every constructor so Init can format the expiry as year.month.day in the device
     * locale.
     */
    private DateFormat formatter;

    private CourseCouponCell.OnClickChangeListener clickChangeListener;

    private PayCourseBean.CouponInfo couponInfo;

    public CourseCouponCell(Context context) {
        super(context);
        formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    }

    public CourseCouponCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    }

    public CourseCouponCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void Init(final PayCourseBean.CouponInfo coupon, CourseCouponCell.OnClickChangeListener clickChangeListener) {
        this.clickChangeListener = clickChangeListener;
        this.couponInfo = coupon;
        // Concatenating with an empty string forces setText's CharSequence overload, so a numeric
        // value is shown as text rather than read as a string resource id.
        tvCouponPrice.setText(coupon.getValue() + "");
        // Any exception while reading or formatting the end time leaves the coupon labelled as
        // permanently valid instead.
        try {
            tvUseRnd.setText(String.format("有效期至%s", formatter.format(new Date(coupon.getUseEnd()))));
        } catch (Exception e) {
            tvUseRnd.setText("永久有效");
        }
        tvTag.setText(String.format("满%s元可用", coupon.getThresholdValue()));
        tvCouponType.setText(coupon.getTitle());
        tvDiscountMark.setText(PayCourseBean.CouponInfo.APPLY_TYPE.getCouponTips(coupon.getApplyType()));

        // A received coupon keeps the listener installed at bind time, but the disabled button
        // does not fire it.
        if (coupon.isReceived()) {
            btnGet.setText("已领取");
            btnGet.setBackgroundResource(R.drawable.bg_coupon_bg_get);
            btnGet.setEnabled(false);
        } else {
            btnGet.setText("领取");
            btnGet.setBackgroundResource(R.drawable.bg_discount_price_bg);
            btnGet.setEnabled(true);
            // This replaces the click listener set at bind time, so taps come here rather than to
            // onClick.
            btnGet.setOnClickListener((view) -> {
                // Logged-out users are sent to login and no request is made. The event broadcast
                // goes out right after the request starts, not after it succeeds.
                if (!Utils.isLogin()) {
                    KsoAction.invokeLoginPage(getContext());
                    return;
                }
                ticketReceive(coupon.getId());
                KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.DISCOUNTDETAILS_COUPON_BTN);
            });
        }
    }

    /**
     * Copies the common request params and adds the coupon id and session id; the button changes
     * only when the reply parses with code 1.
     */
    private void ticketReceive(String id) {
        HashMap<String, String> params = new HashMap<>(
                Utils.createCommonParams(getContext())
        );
        params.put("couponId", id);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));

        OkHttpUtils.get()
                .url("https://edu-api.example/API_V2/coupon/receive")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utility.showToast(getContext(), "网络错误！");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply that isNull2 rejects is reported as a network error, the same as
                        // a transport failure.
                        if (!Utils.isNull2(response)) {
                            Type type = new TypeToken<Result<Integer>>() {
                            }.getType();
                            Result<Integer> data = GsonUtils.getInstance().fromJson(response, type);

                            // Any other code shows the server's msg and leaves the button enabled
                            // for another try.
                            if (data.getCode() == 1) {
                                btnGet.setText("已领取");
                                btnGet.setBackgroundResource(R.drawable.bg_coupon_bg_get);
                                btnGet.setEnabled(false);
                                Utility.showToast(getContext(), "领券成功！已放置在\"我的优惠券\"中");
                            } else {
                                Utility.showToast(getContext(), data.getMsg());
                            }
                        } else {
                            Utility.showToast(getContext(), "网络错误！");
                        }
                    }
                });
    }

    @OnClick({R.id.btn_get})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    public interface OnClickChangeListener {
        void onClose();
    }
}
