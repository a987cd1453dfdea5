/*
 * Shows a course order sheet and places the order. The payable amount is the list price minus at
 * most one member or time-limited discount and an optional full-reduction coupon. Coupon and
 * payment-channel pickers are inflated into container while viewContent is hidden, and each
 * picker's callback restores the summary and header. init must run before the view is attached,
 * because onAttachedToWindow calls initData, which fills the coupon list and renders through
 * initView. Payment outcomes reach the caller through PayDialog.OnPayChange: straight from HTTP
 * callbacks, through the Handler for Alipay results posted from a worker thread, or through the
 * broadcast receiver for WeChat results.
 */
package com.norvavio.excellentclass.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.KsoUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.Strings;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.pay.PayResult;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.ui.usercenter.Order;
import com.norvavio.excellentclass.ui.wallet.bean.WalletDetailData;
import com.norvavio.excellentclass.util.BuyPathManager;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements Handler.Callback so that one handler serves two message types: the per-second
 * discount countdown (what 200) and Alipay results (SDK_PAY_FLAG).
 */
public class EduOrderLayout extends LinearLayout implements Handler.Callback {

    /**
     * ButterKnife injects these views in onFinishInflate, so they are null before inflation
     * finishes and must not be touched earlier.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.course_icon)
    ImageView courseIcon;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_course_buy_tips)
    TextView tvCourseBuyTips;
    @BindView(R.id.tv_discount_mark)
    TextView tvDiscountMark;
    @BindView(R.id.tv_coupon_tips)
    TextView tvCouponTips;
    @BindView(R.id.tv_discount_total)
    TextView tvDiscountTotal;
    @BindView(R.id.tv_course_discount_timeout)
    TextView tvCourseDiscountTimeout;
    @BindView(R.id.tv_discount_type)
    TextView tvDiscountType;
    @BindView(R.id.ll_user_discount)
    View llUserDiscount;
    @BindView(R.id.tv_discount_value)
    TextView tvDiscountValue;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.icon_more_coupon)
    View iconMoreCoupon;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_price_order)
    TextView tvPriceOrder;
    @BindView(R.id.btn_buy)
    View btnBuy;
    @BindView(R.id.icon_more)
    ImageView iconMore;
    @BindView(R.id.channelLL)
    View channelLL;
    @BindView(R.id.tv_timeout)
    TextView tvTimeout;
    @BindView(R.id.view_content)
    View viewContent;
    @BindView(R.id.layout_header)
    OrderHeaderLayout headerLayout;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.view_buy_waiting)
    EduOrderWaitingLayout viewBuyWaiting;
    @BindView(R.id.tv_ware)
    TextView tv_ware;

    private PayCourseBean payCourseBean;
    private PayCourseBean.PayCourseInfo payCourseInfo;
    private GoodData goodData;
    /**
     * Two-decimal string, forced to "0.00" for exclusive courses. It is the base from which every
     * coupon selection recomputes finalMoney.
     */
    private String price;//价格  格式化以后的
    /**
     * Two-decimal copy of the wallet balance. It is set in initView, refreshed by
     * getMyWalletDetailData, handed to the channel picker and compared with finalMoney for the
     * balance channel.
     */
    private String balance;
    /**
     * Kept for the Alipay AuthTask, which is constructed from it on the payment worker thread.
     */
    private Activity activity;
    private PayDialog.OnPayChange onPayChange;
    //优惠卷
    private ArrayList<PayCourseBean.CouponInfo> couponInfoBeans = new ArrayList<>();
    //支付渠道
    private static EduOrderChannelLayout.PayChannel currentChannelItem;
    /**
     * Rebuilt from scratch by each init call. Its order decides the default channel.
     */
    private List<EduOrderChannelLayout.PayChannel> channels = new ArrayList<>();

    //优惠卷信息
    private PayCourseBean.CouponInfo currentCouponItem;
    //折扣价格
    private String discountValue = "0.00";//专享或限时的
    /**
     * All money values here are kept as two-decimal strings and combined through Utils.sub with
     * scale 2, not as floating-point fields.
     */
    private String finalMoney = "0.00";//最终购买价格
    private String discountCoupon = "0.00";
    private String discountPrice = "0.00";

    /**
     * Message.what for Alipay results. It is distinct from 200, which the countdown uses, so
     * handleMessage can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 888;

    public EduOrderLayout(Context context) {
        super(context);
    }

    public EduOrderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EduOrderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EduOrderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the channel list. Huawei builds get only Huawei Pay (payType 2); other builds get
     * WeChat (0) and then Alipay (1). The balance channel (payType 3) is appended only when the
     * bean reports a balance above zero. Because at least one channel is always added,
     * channels.get(0) cannot fail, and a non-Huawei user starts on WeChat.
     */
    public void init(GoodData goodData, PayCourseBean.PayCourseInfo courseInfo, PayDialog.OnPayChange payChange, Activity activity) {
        this.goodData = goodData;
        this.payCourseInfo = courseInfo;
        this.onPayChange = payChange;
        this.activity = activity;
        this.payCourseBean = goodData.getPayCourseBean();
        this.channels.clear();

        if (Utils.isHuaweiChannel()) {
            channels.add(EduOrderChannelLayout.PayChannel.builder().id("3").icon(R.drawable.pay_huawei_icon).name("华为支付").payType(2).PayWay("15").value("huaweipay").build());
        } else {
            channels.add(EduOrderChannelLayout.PayChannel.builder().id("1").icon(R.drawable.icon_channel_weichat).name("微信支付").payType(0).PayWay("13").value("wechatpay").build());
            channels.add(EduOrderChannelLayout.PayChannel.builder().id("2").icon(R.drawable.icon_channel_ali).name("支付宝").payType(1).PayWay("12").value("alipay").build());
        }
        if (payCourseBean.getBalance() > 0) {
            channels.add(EduOrderChannelLayout.PayChannel.builder().id("4").icon(R.drawable.pay_zhimi_icon).name("知米").payType(3).PayWay("14").value("zhimipay").build());
        }
        currentChannelItem = channels.get(0);
    }

    /**
     * Keeps only coupons with discountType 1 (full reduction), and only for courses with a
     * positive price. Each kept coupon gets a preformatted price, so a value of 5 becomes "5.00".
     * Free courses therefore never show coupons.
     */
    private void initData() {
        if (payCourseInfo.getPrice() > 0) {
            //优惠卷
            List<PayCourseBean.CouponInfo> couponForOrder = payCourseBean.getCouponForOrder();
            if (couponForOrder != null && couponForOrder.size() > 0) {
                for (int i = 0; i < couponForOrder.size(); i++) {
                    PayCourseBean.CouponInfo item = couponForOrder.get(i);
                    if (item.getDiscountType() == 1) {//满减
                        item.setPrice(new DecimalFormat("0.00").format(item.getValue()));
                        couponInfoBeans.add(item);
                    }
                }
            }
        }
        initView(payCourseBean);
    }

    /**
     * Renders the summary and derives finalMoney. Example: price 99.00 and a discounted price of
     * 79 give discountValue 20.00. The first coupon, 10.00, lowers 99.00 to 89.00, and the
     * discount then lowers it to 69.00, with "saved" showing 30.00.
     */
    private void initView(PayCourseBean bean) {
        headerLayout.setStyle(OrderHeaderLayout.STYLE_ENUM.ORDER);
        // Back closes whichever picker is open and restores the summary; close asks the hosting
        // dialog to dismiss through a broadcast.
        headerLayout.init(new OrderHeaderLayout.OrderHeaderClickListener() {
            @Override
            public void onBack(OrderHeaderLayout.STYLE_ENUM style) {
                if (container != null) {
                    container.removeAllViews();
                }

                if (viewContent != null) {
                    viewContent.setVisibility(VISIBLE);
                }

                if (headerLayout != null) {
                    headerLayout.setStyle(OrderHeaderLayout.STYLE_ENUM.ORDER);
                }
            }

            @Override
            public void onClose() {
                getContext().sendBroadcast(new Intent("wps_buy_dialog_dissmiss"));
            }
        });


        SpannableStringBuilder ssb = new SpannableStringBuilder("·同意并接受《用户许可协议》，购买后不支持7天无理由退货");
        // Offsets 6 to 14 cover exactly the bracketed agreement title, 《 through 》, which is
        // colored black. Editing the sentence means recounting these offsets.
        ssb.setSpan(new ForegroundColorSpan(Color.BLACK), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCourseBuyTips.setText(ssb);

        price = payCourseInfo.isExclusiveCourse() ? "0.00" : new DecimalFormat("0.00").format(payCourseInfo.getPrice());
        balance = new DecimalFormat("0.00").format(bean.getBalance());
        tvPrice.setText("课程售价：¥" + Strings.formatPrice(price));


        // fixPrice returns null when no discount applies, and the row is then hidden with
        // discountValue left at "0.00".
        HashMap<String, String> priceMap = fixPrice(payCourseInfo);
        if (priceMap != null && !payCourseInfo.isExclusiveCourse()) {
            String discountName = priceMap.get("name");
            String discountPrice = priceMap.get("value");
            llUserDiscount.setVisibility(View.VISIBLE);
            tvDiscountType.setText(discountName);
            // The amount off is the list price minus the discounted price. A zero or negative
            // result hides the row, but discountValue still stores it; the later greater-than-zero
            // check keeps it out of finalMoney.
            Float discountFloat = payCourseInfo.getPrice() - Float.parseFloat(discountPrice);
            if (discountFloat <= 0) {
                llUserDiscount.setVisibility(GONE);
            } else {
                llUserDiscount.setVisibility(VISIBLE);
            }
            discountValue = new DecimalFormat("0.00").format(discountFloat);
            tvDiscountValue.setText("- ¥" + Strings.formatPrice(discountValue));
        } else {
            llUserDiscount.setVisibility(GONE);
        }


        tvName.setText(payCourseInfo.getTitle());
        GlideApp.with(this.getContext())
                .load(payCourseInfo.getImg())
                .error(R.drawable.laod_default_icon)
                .placeholder(R.drawable.laod_default_icon)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(12)))
                .into(courseIcon);

        //优惠卷
        if (couponInfoBeans.size() > 0 && !payCourseInfo.isExclusiveCourse()) {
            tvCouponPrice.setVisibility(VISIBLE);
            tvDiscountMark.setVisibility(VISIBLE);
            iconMoreCoupon.setVisibility(VISIBLE);
            tvDiscountMark.setText(String.format("%s张可用", couponInfoBeans.size()));
            // The first eligible coupon is preselected. Its deduction is floored at zero: for a
            // price of 5.00 and a coupon of 10.00, finalMoney becomes 0.00 rather than -5.00.
            currentCouponItem = couponInfoBeans.get(0);

            if (Double.parseDouble(Utils.sub(price, currentCouponItem.getPrice(), 2)) > 0) {
                finalMoney = Utils.sub(price, currentCouponItem.getPrice(), 2) + "";
            } else {
                finalMoney = new DecimalFormat("0.00").format(0);
            }
            tvCouponPrice.setText("- ¥" + Strings.formatPrice(currentCouponItem.getPrice()));
            tvCouponTips.setVisibility(GONE);
            discountCoupon = currentCouponItem.getPrice();
        } else {
            // With no usable coupon the payable amount starts from the list price, or from 0.00
            // for exclusive courses.
            finalMoney = payCourseInfo.isExclusiveCourse() ? "0.00" : price;
            discountCoupon = "0.00";
            tvDiscountMark.setVisibility(GONE);
            tvCouponPrice.setVisibility(GONE);
            iconMoreCoupon.setVisibility(INVISIBLE);
            tvCouponTips.setVisibility(VISIBLE);
            tvCouponTips.setText("无可用优惠券");
        }

        //享受专享或限时要将最终的销售价
        if (!TextUtils.isEmpty(discountValue) && Double.parseDouble(discountValue) > 0 && !payCourseInfo.isExclusiveCourse()) {//专享或限时
            discountPrice = discountValue;
            // The member or time-limited discount is subtracted after the coupon without a floor,
            // so finalMoney can drop below zero here. Both the price label and handelCoursePay
            // treat any value of zero or less as free.
            finalMoney = Utils.sub(finalMoney, discountPrice, 2);
        } else {
            discountPrice = "0.00";
        }

        // The savings total is the coupon deduction plus the member or time-limited discount; if
        // both are zero, the label is hidden.
        Double discountTotal = (Double.parseDouble(discountCoupon) + Double.parseDouble(discountPrice));
        if (discountTotal > 0) {
            tvDiscountTotal.setVisibility(VISIBLE);
            tvDiscountTotal.setText("共省¥" + Strings.formatPrice(new DecimalFormat("0.00").format(discountTotal)));
        } else {
            tvDiscountTotal.setVisibility(GONE);
        }
        //支付价格
        tvPriceOrder.setText("¥" + ((Double.parseDouble(finalMoney) <= 0) ? "0" : Strings.formatPrice(finalMoney)));
        //支付渠道
        tvPayChannel.setText(currentChannelItem.getName());

        // A course whose price is exactly 0 goes straight into the same flow as tapping the buy
        // button. Since finalMoney is then 0.00, the order goes to the free endpoint.
        if (payCourseInfo.getPrice() == 0) {
            btnBuy.performClick();
        }
    }

    /**
     * Showing the waiting view starts it and switches the header to the waiting style. Hiding it
     * stops the view and removes the header entirely rather than restoring the order style.
     */
    public void controlBuyWaiting(boolean isBuying) {
        if (isBuying) {
            viewBuyWaiting.setVisibility(VISIBLE);
            viewBuyWaiting.init();
            headerLayout.setStyle(OrderHeaderLayout.STYLE_ENUM.BUY_WATING);
        } else {
            viewBuyWaiting.stop();
            viewBuyWaiting.setVisibility(GONE);
            headerLayout.setVisibility(GONE);
        }
    }

    /**
     * Every handled tap also reports a KsoEvent button event. The coupon picker opens only when a
     * coupon was preselected, which happens only when initView found at least one usable coupon.
     */
    @OnClick({R.id.voucherLL, R.id.channelLL, R.id.btn_buy, R.id.tv_course_buy_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course_buy_tips:
                InnerWebViewActivity.startToLoadWebUrl(getContext(), "https://site.example/privacy/license", "最终用户许可协议");
                break;
            case R.id.channelLL://支付方式
                showPayChannelLayout();
                KsoEvent.invokeCourseDialogBuyEvent(KsoEnum.BtnEnum.PAYWAY_BUTTON, payCourseInfo, null, null);
                break;
            case R.id.voucherLL://优惠卷
                if (currentCouponItem != null) {
                    showCouponLayout();
                    KsoEvent.invokeCourseDialogBuyEvent(KsoEnum.BtnEnum.COUPON_BUTTON, payCourseInfo, null, null);
                }
                break;
            case R.id.btn_buy://立即购买
                handelCoursePay(currentChannelItem);
                KsoEvent.invokeCourseDialogBuyEvent(KsoEnum.BtnEnum.PAYNOW_BUTTON, payCourseInfo, currentChannelItem, currentCouponItem);
                break;
        }
    }

    /**
     * Swaps the summary for a coupon picker inside container. The callback gets an id "-1" coupon
     * for "not used" and null when none is available. Each branch first resets finalMoney from
     * price and discountCoupon, then subtracts the member or time-limited discount again, so
     * repeated picks do not compound.
     */
    private void showCouponLayout() {
        headerLayout.setStyle(OrderHeaderLayout.STYLE_ENUM.COUPON);
        viewContent.setVisibility(GONE);
        EduOrderCouponLayout couponLayout = (EduOrderCouponLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_order_coupon, null);
        couponLayout.init(couponInfoBeans, currentCouponItem -> {
            if (currentCouponItem != null) {
                EduOrderLayout.this.currentCouponItem = currentCouponItem;
                if ("-1".equals(currentCouponItem.getId())) {
                    finalMoney = price;
                    discountCoupon = "0.00";
                    tvCouponPrice.setVisibility(GONE);
                    tvDiscountMark.setVisibility(VISIBLE);
                    iconMoreCoupon.setVisibility(VISIBLE);
                    tvCouponTips.setVisibility(VISIBLE);
                    tvCouponTips.setText("不使用");
                } else {
                    discountCoupon = EduOrderLayout.this.currentCouponItem.getPrice();
                    tvCouponPrice.setVisibility(VISIBLE);
                    tvDiscountMark.setVisibility(VISIBLE);
                    iconMoreCoupon.setVisibility(VISIBLE);
                    tvCouponTips.setVisibility(GONE);
                    if (Double.parseDouble(Utils.sub(price, EduOrderLayout.this.currentCouponItem.getPrice(), 2)) > 0) {
                        finalMoney = Utils.sub(price, EduOrderLayout.this.currentCouponItem.getPrice(), 2);
                    } else {
                        finalMoney = new DecimalFormat("0.00").format(0);
                    }
                    tvCouponPrice.setText("- ¥" + Strings.formatPrice(EduOrderLayout.this.currentCouponItem.getPrice()));
                }
            } else {
                discountCoupon = "0.00";
                finalMoney = price;
                tvCouponPrice.setVisibility(GONE);
                tvDiscountMark.setVisibility(GONE);
                iconMoreCoupon.setVisibility(INVISIBLE);
                tvCouponTips.setVisibility(VISIBLE);
                tvCouponTips.setText("无可用优惠券");
            }

            // Re-applies the discount derived in initView. With price 99.00, "not used" and a
            // discount of 20.00, the result is 79.00; with a 10.00 coupon it is 69.00.
            if (!TextUtils.isEmpty(discountValue) && Double.parseDouble(discountValue) > 0) {//专享或限时
                discountPrice = discountValue;
                finalMoney = Utils.sub(finalMoney, discountPrice, 2);
            } else {
                discountValue = "0.00";
            }

            tvPriceOrder.setText("¥" + ((Double.parseDouble(finalMoney) <= 0) ? "0" : Strings.formatPrice(finalMoney)));


            Double discountTotal = (Double.parseDouble(discountCoupon) + Double.parseDouble(discountPrice));
            if (discountTotal > 0) {
                tvDiscountTotal.setVisibility(VISIBLE);
                tvDiscountTotal.setText("共省¥" + Strings.formatPrice(new DecimalFormat("0.00").format(discountTotal)));
            } else {
                tvDiscountTotal.setVisibility(GONE);
            }

            // Removing the picker and showing viewContent returns to the summary, mirroring the
            // header's back handler.
            container.removeAllViews();
            headerLayout.setStyle(OrderHeaderLayout.STYLE_ENUM.ORDER);
            viewContent.setVisibility(VISIBLE);
        }, currentCouponItem);
        container.removeAllViews();
        container.addView(couponLayout);
    }

    /**
     * Opens the channel picker and passes finalMoney and balance along, so the picker sees the
     * current payable amount and wallet balance. The chosen channel is written to the static
     * field, and its name is shown on the summary.
     */
    private void showPayChannelLayout() {
        headerLayout.setStyle(OrderHeaderLayout.STYLE_ENUM.CHANNEL);
        viewContent.setVisibility(GONE);
        EduOrderChannelLayout channelLayout = (EduOrderChannelLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_order_channel, null);
        channelLayout.init(channels, currentChannelItem, (EduOrderChannelLayout.PayChannel currentChannelItem) -> {
            this.currentChannelItem = currentChannelItem;
            tvPayChannel.setText(this.currentChannelItem.getName());
            container.removeAllViews();
            headerLayout.setStyle(OrderHeaderLayout.STYLE_ENUM.ORDER);
            viewContent.setVisibility(VISIBLE);
        }, finalMoney, balance);
        container.removeAllViews();
        container.addView(channelLayout);
    }

    /**
     * Checks the course id and that the WeChat client is installed, then builds the common
     * parameters plus the order fields. If finalMoney is zero or less, the order goes to the free
     * endpoint whatever the channel; otherwise payType picks WeChat (0), Alipay (1), Huawei (2) or
     * the balance (3). Every early return reports through onPayChange.onError without sending a
     * request.
     */
    private void handelCoursePay(EduOrderChannelLayout.PayChannel channel) {
        if (payCourseInfo == null || Utils.isNull2(payCourseInfo.getId())) {
            onPayChange.onError("支付失败，请重试");
            return;
        }
        if (!Utils.isAppInstalled(getContext(), "com.tencent.mm")) {
            onPayChange.onError("微信客户端没有安装");
            return;
        }

        HashMap<String, String> paramsMap = new HashMap(Utils.createCommonParams(getContext()));
        // The "-1" id is the picker's "not used" entry, so it is left out and the server gets no
        // couponId.
        if (currentCouponItem != null && !"-1".equals(currentCouponItem.getId())) {
            paramsMap.put("couponId", currentCouponItem.getId());
        }
        paramsMap.put("courseId", payCourseInfo.getId());
        paramsMap.put("channel", Utils.getChannelNumAll(getContext()));
        paramsMap.put("market", Utils.isNull2(BuyPathManager.getBuyPath()) ? "" : BuyPathManager.getBuyPath());
        paramsMap.put("type", goodData.getGoodType());
        paramsMap.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        // Takes payWay from the shared selection, for example "13" for WeChat. This matches the
        // channel argument when the call comes from onClick.
        paramsMap.put("payWay", currentChannelItem.getPayWay());
        paramsMap.put("from", Utils.getChannelNumAll(getContext()));
        paramsMap.put("isSend", "0");
        paramsMap.put("theme", "1");
        if (Double.parseDouble(finalMoney) <= 0) {
            payUseFree(paramsMap);
        } else {
            if (channel.getPayType() == 0) {//微信
                payUseWeixin(paramsMap);
            } else if (channel.getPayType() == 1) {//支付宝
                payUseAlipay(paramsMap);
            } else if (channel.getPayType() == 2) {//华为
                payUseHuaWei(paramsMap);
            } else if (channel.getPayType() == 3) {//知米
                // Example: a balance of 50.00 minus finalMoney of 69.00 gives -19.00, which
                // reports the insufficient-balance message.
                if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) < 0) {
                    onPayChange.onError("知米余额不足，请充值");
                }
                payUseZhiMi(paramsMap);
            }
        }
    }

    /**
     * Posts the order to the free-order endpoint. Only result code 1 counts as success and calls
     * onFreePay; any other code or a network error gives the generic failure message.
     */
    private void payUseFree(HashMap<String, String> paramsMap) {
        String url = "https://edu-api.example/API_V2/order/free";
        OkHttpUtils.post().url(url).params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onPayChange.onError("支付失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                Type type = new TypeToken<Result<Order>>() {
                }.getType();
                Result<Order> data = GsonUtils.getInstance().fromJson(response, type);
                if (1 == data.getCode()) {
                    onPayChange.onFreePay();
                } else {
                    onPayChange.onError("支付失败，请重试");
                }
            }
        });
    }

    /**
     * On code 1, copies the server-signed fields into an HMS PayReq and launches Huawei payment.
     * Its callback passes the request and the result data to onHuaweiPay without checking
     * resultCode. Code 105 asks the caller to re-pay.
     */
    private void payUseHuaWei(HashMap<String, String> paramsMap) {
        String url = "https://edu-api.example/API_V2/order/huawei";
        OkHttpUtils.post().url(url).params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onPayChange.onError("支付失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                Type type = new TypeToken<Result<Order>>() {
                }.getType();
                Result<Order> data = GsonUtils.getInstance().fromJson(response, type);
                if (1 == data.getCode()) {
                    Order order = data.getData();
                    final PayReq req = new PayReq();
                    req.productName = order.getProductName();
                    req.productDesc = order.getProductDesc();
                    req.merchantId = order.getMerchantId();
                    req.applicationID = order.getApplicationID();
                    req.amount = order.getAmount();
                    req.requestId = order.getRequestId();
                    req.country = order.getCountry();
                    req.currency = order.getCurrency();
                    req.sdkChannel = order.getSdkChannel();
                    req.urlVer = order.getUrlver();
                    req.merchantName = order.getMerchantName();
                    req.serviceCatalog = order.getServiceCatalog();
                    req.url = order.getUrl();
                    req.sign = order.getSign();
                    HMSAgent.Pay.pay(req, (resultCode, paySuccData) -> onPayChange.onHuaweiPay(req, paySuccData));
                } else if (data.getCode() == 105) {
                    onPayChange.onRePay();
                } else {
                    onPayChange.onError("支付失败，请重试");
                }
            }
        });
    }

    /**
     * On code 1, the server returns the order string. authV2 blocks while the Alipay flow runs, so
     * it runs on a new thread. The result, with the server message added, is posted to handler so
     * that handleMessage runs on the view's thread.
     */
    private void payUseAlipay(HashMap<String, String> paramsMap) {
        String url = "https://edu-api.example/API_V2/order/app/alipay";
        OkHttpUtils.post().url(url).params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onPayChange.onError("支付失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                Type type = new TypeToken<Result<String>>() {
                }.getType();
                Result<String> data = GsonUtils.getInstance().fromJson(response, type);
                if (1 == data.getCode()) {
                    final String orderInfo = data.getData();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            AuthTask alipay = new AuthTask(activity);
                            Map<String, String> result = alipay.authV2(orderInfo, true);
                            result.put("wpsOInfo", data.getMsg());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = new PayResult(result);
                            handler.sendMessage(msg);
                        }
                    };
                    // 在后台线程中调用支付宝授权
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (data.getCode() == 105) {
                    onPayChange.onRePay();
                } else {
                    onPayChange.onError("支付失败，请重试");
                }
            }
        });
    }

    /**
     * On code 1, maps the server order onto a WeChat PayReq. The order id is saved to preferences
     * before the request is sent, so the broadcast receiver can read it back once WeChat reports
     * the outcome.
     */
    private void payUseWeixin(HashMap<String, String> paramsMap) {
        String url = "https://edu-api.example/API_V2/order/app/weixin";
        OkHttpUtils.post().url(url).params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onPayChange.onError("支付失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                Type type = new TypeToken<Result<Order>>() {
                }.getType();
                Result<Order> data = GsonUtils.getInstance().fromJson(response, type);
                if (1 == data.getCode()) {
                    Order order = data.getData();
                    com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
                    request.appId = order.getAppid();
                    request.partnerId = order.getPartnerid();
                    request.prepayId = order.getPrepayid();
                    request.packageValue = order.get_package();
                    request.nonceStr = order.getNoncestr();
                    request.timeStamp = order.getTimestamp();
                    request.sign = order.getPaySign();
                    Utils.saveString("wps_front_order_id", order.getOrderId());
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(WpsApp.getApplication(), null);
                    msgApi.registerApp(request.appId);
                    int wxSdkVersion = msgApi.getWXAppSupportAPI();
                    // The client's reported API support must reach this threshold; otherwise the
                    // low-WeChat-version error is reported and no request is sent.
                    boolean isPaySupported = wxSdkVersion >= 0x22000001;
                    if (isPaySupported) {
                        msgApi.sendReq(request);
                    } else {
                        onPayChange.onError("您的微信版本太低，不支持微信支付");
                    }
                } else if (data.getCode() == 105) {
                    onPayChange.onRePay();
                } else {
                    onPayChange.onError("支付失败，请重试");
                }
            }
        });
    }

    /**
     * Pays from the wallet balance. Code 1 is success, 105 asks for re-payment, 1040 gives the
     * insufficient-balance message, and anything else gives the generic failure.
     */
    private void payUseZhiMi(HashMap<String, String> paramsMap) {
        String url = "https://edu-api.example/API_V2/order/coin/pay";
        OkHttpUtils.post().url(url).params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onPayChange.onError("支付失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                Type type = new TypeToken<Result<String>>() {
                }.getType();
                Result<String> data = GsonUtils.getInstance().fromJson(response, type);
                if (1 == data.getCode()) {
                    onPayChange.onZhimiPay(null);
                } else if (data.getCode() == 105) {
                    onPayChange.onRePay();
                } else if (data.getCode() == 1040) {
                    onPayChange.onError("知米余额不足，请充值");
                } else {
                    onPayChange.onError("支付失败，请重试");
                }
            }
        });
    }

    /**
     * Fetches the wallet, stores the new balance and reopens the channel picker so that it shows
     * the new value. Network and parse failures are silently ignored, and the old balance stays.
     */
    public void getMyWalletDetailData() {
        Map<String, String> map = Utils.createCommonParams(getContext());
        String url = "https://edu-api.example/API_V2/order/coin/product";
        OkHttpUtils.get().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject temp = obj.optJSONObject("data");
                    if (temp != null) {
                        Gson gson = new Gson();
                        WalletDetailData walletDetail = gson.fromJson(temp.toString(), WalletDetailData.class);
                        balance = new DecimalFormat("0.00").format(walletDetail.getBalance());
                        showPayChannelLayout();
                    }
                } catch (Exception ep) {
                    ep.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initData();
        IntentFilter pay = new IntentFilter();
        pay.addAction("wps_weixin_pay_finish");
        pay.addAction("wps_buy_success");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(weixinPayBroadcast, pay, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(weixinPayBroadcast, pay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (weixinPayBroadcast != null) {
            getContext().unregisterReceiver(weixinPayBroadcast);
        }
        runing = false;
    }

    /**
     * Picks one discount in priority order: time-limited when an end time is present, then the
     * member price when positive and the account qualifies, then the VIP price. "value" is the
     * discounted price, not the amount off. Returns null when none applies.
     */
    private HashMap<String, String> fixPrice(PayCourseBean.PayCourseInfo info) {
        AccountMember accountMember = Utils.fixAccountMember();
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(info.getDiscountEndTime())) {//限时折扣
            fixDiscountTimeout(info);
            hashMap.put("name", "限时特惠折扣");
            hashMap.put("value", info.getDiscountPrice() + "");
            return hashMap;
        }

        if (info.getJpkVipPrice() > 0 && KsoUtils.isJpkVip(accountMember)) {
            hashMap.put("name", "精品课会员折扣");
            hashMap.put("value", info.getJpkVipPrice() + "");
            return hashMap;
        }

        if (info.getVipPrice() > 0 && KsoUtils.userPermission(accountMember)) {
            hashMap.put("name", KsoUtils.userPermissionName() + "专享折扣");
            hashMap.put("value", info.getVipPrice() + "");
            return hashMap;
        }
        return null;
    }

    /**
     * The end time is parsed as epoch milliseconds. More than 86400 seconds left shows the "ending
     * soon" text; less than that starts the live countdown; a past end time hides the label. A
     * parse failure also shows "ending soon".
     */
    private void fixDiscountTimeout(PayCourseBean.PayCourseInfo info) {
        try {
            Date expire = new Date(Long.valueOf(info.getDiscountEndTime()));
            Date now = Calendar.getInstance().getTime();
            if (expire.getTime() > now.getTime()) {
                tvCourseDiscountTimeout.setVisibility(VISIBLE);
                long secondes = (expire.getTime() - now.getTime()) / 1000;
                if (secondes > 60 * 60 * 24) {
                    tvCourseDiscountTimeout.setText("即将结束");
                } else {
                    refreshDiscountTimeout(secondes);
                }
            } else {
                tvCourseDiscountTimeout.setVisibility(GONE);
            }
        } catch (Exception ep) {
            tvCourseDiscountTimeout.setText("即将结束");
        }
    }

    /**
     * Example: 3725 seconds gives 62 minutes, so hour 1, minutes 2 and second 5, shown as
     * "01:02:05". The first tick is then scheduled one second later.
     */
    private void refreshDiscountTimeout(long timeout) {
        runing = true;
        currentTime = timeout;
        long minutes = currentTime / 60;
        long hour = (minutes / 60) % 60;
        minutes = minutes % 60;
        long second = currentTime % 60;

        String content = "" + formatCurrentTime(hour) + ":" + formatCurrentTime(minutes) + ":" + formatCurrentTime(second);
        tvCourseDiscountTimeout.setText(content);
        handler.sendEmptyMessageDelayed(200, 1000);
    }

    private String formatCurrentTime(long time) {
        return decimalFormat.format(time);
    }

    /**
     * Countdown state: runing lets ticks continue, and currentTime holds the seconds left.
     */
    private boolean runing = false;
    private long currentTime = 0;
    /**
     * Created together with the view, so it is already there for both register and unregister.
     */
    private WeixinPayBroadcast weixinPayBroadcast = new WeixinPayBroadcast();
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Routes every message to handleMessage. It is created on the thread that constructs the view,
     * and that thread's looper delivers the messages.
     */
    private Handler handler = new Handler(this::handleMessage);

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 200 && runing && currentTime > 0) {
            currentTime = currentTime - 1;
            long second = currentTime;
            long hour = (second / 60 / 60) % 60;
            long minutes = (second / 60) % 60;
            long sec = (second) % 60;
            String content = "" + formatCurrentTime(hour) + ":" + formatCurrentTime(minutes) + ":" + formatCurrentTime(sec);
            tvCourseDiscountTimeout.setText(content);
            handler.sendEmptyMessageDelayed(200, 1000);
        } else if (msg.what == SDK_PAY_FLAG) {//支付宝回调
            PayResult payResult = (PayResult) msg.obj;
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                onPayChange.onAliPay(payResult);
            } else if (TextUtils.equals(resultStatus, "6001")) {//取消支付
                onPayChange.onError("取消支付");
            } else {
                onPayChange.onError("支付失败，请重试");
            }
        }
        return false;
    }

    /**
     * Receives payment broadcasts. A missing paycode defaults to -1000 and falls into the failure
     * branch. Code 0 needs the order id saved by payUseWeixin; if it is empty, the user is sent to
     * support.
     */
    private class WeixinPayBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_weixin_pay_finish".equals(intent.getAction())) {//支付完成
                int errCode = intent.getIntExtra("paycode", -1000);
                if (errCode == 0) {
                    String orderId = Utils.getString(WpsApp.getApplication(), "wps_front_order_id", "");
                    if (Utils.isNull2(orderId)) {
                        onPayChange.onError("支付异常，请在个人中心联系客服处理");
                    } else {
                        onPayChange.onWeChatPay(orderId);
                    }
                } else if (errCode == -2) {//取消支付
                    onPayChange.onError("取消支付");
                } else {
                    onPayChange.onError("支付失败，请重试");
                }
            } else if ("wps_buy_zhimi_success".equals(intent.getAction())) {//知米充值成功
                getMyWalletDetailData();
            }
        }
    }
}
