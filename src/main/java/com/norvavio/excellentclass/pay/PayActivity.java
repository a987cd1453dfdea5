/*
 * Runs the checkout screen for one course or good. It loads the price, image, balance and usable
 * coupons from the server, shows the amount due, lets the user pick a payment method, then creates
 * the order and starts the matching payment SDK flow. Network callbacks and SDK results are turned
 * into numbered messages on mHandler, and handleMessage performs the matching UI step. Shared
 * fields such as finalMoney, couponId, payType, balance and orderId are filled by loading and
 * selection and read by every pay method. Paid flows end in checkOrder, a single server status
 * query.
 */
package com.norvavio.excellentclass.pay;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CouponOrderBean;
import com.norvavio.excellentclass.dialog.EnsureBuyDialog;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.ui.wallet.CouponListActivity;
import com.norvavio.excellentclass.ui.wallet.MyWalletActivity;
import com.norvavio.excellentclass.util.BuyPathManager;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    private TextView priceTv, discountedPricesTv, finalPriceTv, goodDes, weixinTips, zhufubaoTips, zhimiTips, zhimirechargeTv, huaweiTips;
    private ImageView goodImageView;
    private LinearLayout voucherLL, payBt;
    /**
     * Checking one of these unchecks the boxes its listener is wired to and sets payType
     * accordingly.
     */
    private CheckBox weixinPayCheckBox, zhifubaoPayCheckBox, zhimiPayCheckBox, huaweiPayCheckBox;
    private RelativeLayout payInfoRl, zhimipayRl, huaweipayRl;
    private View progressbar;

    /**
     * price, like balance and finalMoney, is a two-decimal string produced by
     * DecimalFormat("0.00") and parsed again with Double.parseDouble wherever amounts are
     * compared.
     */
    private String price, title, imageUrl;
    private ProgressDialog mProgress;

    private String courseId;
    private String path;
    /**
     * Type code from the launching intent. It is sent to the server as type and compared with "1",
     * "8" and "12" to pick analytics events, hide the zhimi row and choose the page shown after
     * purchase.
     */
    private String goodType;

    private WeixinPayBroadcast mWeixinPayBroadcast;
    private ZhiMiDataReceiver mZhiMiDataReceiver;

    /**
     * Amount due after the applied coupon, floored at "0.00". It stays null until addData runs, so
     * a pay tap before loading throws in onClick and ends as message 3.
     */
    private String finalMoney;
    /**
     * Starts at 0 and is forced to 2 in initView on the huawei channel; onClick and payFree both
     * branch on it.
     */
    private int payType = 0;//0:微信支付 1：支付宝支付 2：华为支付  3：知米支付

    private String balance;
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * activity; callbacks post through it and handleMessage dispatches its message numbers.
     */
    private Handler mHandler = new Handler(this);

    /**
     * Message number for the Alipay result, which travels in msg.obj as a string map.
     */
    private static final int SDK_PAY_FLAG = 888;

    /**
     * Coupons usable for this order, filled by parseJson; addData applies the first entry
     * automatically.
     */
    private ArrayList<CouponOrderBean> mCouponOrderBeans = new ArrayList<>();
    /**
     * Id of the applied coupon, sent with every order request; stays empty when no coupon is
     * applied.
     */
    private String couponId = "";

    private EnsureBuyDialog mEnsureBuyDialog = new EnsureBuyDialog();

    /**
     * Read by buySuccess for goodType "8"; written by checkOrder and by a successful zhimi
     * payment.
     */
    private String orderId = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_layout);
        setTitle("结算页");
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        goodType = intent.getStringExtra("goodType");
        path = intent.getStringExtra("path");
        // initView must run before getOrderInfo because the handler messages produced by the load
        // touch the views it looks up.
        initView();
        getOrderInfo();
        //注册微信支付广播接受者
        mWeixinPayBroadcast = new WeixinPayBroadcast();
        // The weixin payment result arrives as a broadcast with this action; onDestroy removes the
        // receiver.
        IntentFilter intentFilter = new IntentFilter("wps_weixin_pay_finish");
        registerReceiver(mWeixinPayBroadcast, intentFilter);
    }

    /**
     * Starts two independent GET requests with the same parameters: one feeds parseJson and the
     * checkout, the other only reports course detail to KsoPage. ZhiMiDataReceiver calls this
     * again to refresh balance and coupons.
     */
    private void getOrderInfo() {
        if (!Utils.isNetConnect(PayActivity.this)) {
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            // Without a network nothing can be loaded, so the page closes at once.
            finish();
            return;
        }
        // Cleared first so a reload after a recharge does not append the same coupons a second
        // time.
        mCouponOrderBeans.clear();
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("courseId", courseId);
        String uid = Utils.getWpsId(WpsApp.getApplication());
        params.put("wpsSid", uid);
        OkHttpUtils
                .get()
                .url("https://dynamicedu.wps.cn/API_V2/app/pay_course_info")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Message 1 shows a load-failure toast and finishes the activity.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(final String response) {
                        if (Utils.isNull2(response)) {
                            mHandler.sendEmptyMessage(1);
                        } else {
                            // Parsing runs on the handler's thread; parseJson reports back with
                            // message 2 or 1.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    parseJson(response);
                                }
                            });
                        }
                    }
                });

        //获取商品详情
        OkHttpUtils.get().url("https://dynamicedu.wps.cn/API_V2/app/course/info")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optJSONObject returns null when data is absent, so this chain throws and the
                    // exception is only logged; this request never changes the checkout.
                    CourseDetailData data = GsonUtils.getInstance().fromJson(jsonObject.optJSONObject("data").toString(), CourseDetailDataWrapper.class).getCourseDetail();
                    if (data != null) {
                        KsoPage.handleCourseOrderDetailShow(courseId, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * Reads the pay-info response, where code 1 means success. It fills title, imageUrl, price and
     * balance, collects coupons, then sends message 2 so addData renders them. Any other code, or
     * any exception such as a missing data object, sends message 1.
     */
    private void parseJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int codeInt = jsonObject.optInt("code");
            if (codeInt == 1) {
                JSONObject payCourseInfoO = jsonObject.optJSONObject("data").optJSONObject("payCourseInfo");
                title = payCourseInfoO.optString("title");
                imageUrl = payCourseInfoO.optString("img");
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Example: a price of 12.5 becomes "12.50" and 3 becomes "3.00".
                price = decimalFormat.format(payCourseInfoO.optDouble("price"));
                DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
                balance = decimalFormat1.format(jsonObject.optJSONObject("data").optDouble("balance"));
                // Coupons are collected only for a positive price, so a free item has an empty
                // list and addData hides the voucher row.
                if (Double.parseDouble(price) > 0) {
                    JSONArray couponForOrderArray = jsonObject.optJSONObject("data").optJSONArray("couponForOrder");
                    if (couponForOrderArray != null && couponForOrderArray.length() > 0) {
                        for (int i = 0; i < couponForOrderArray.length(); i++) {
                            JSONObject couponForOrderItemO = couponForOrderArray.optJSONObject(i);
                            // Only entries with discountType 1 become CouponOrderBeans; other
                            // entries are skipped.
                            if (couponForOrderItemO.optInt("discountType") == 1) {
                                CouponOrderBean mCouponOrderBean = new CouponOrderBean();
                                DecimalFormat decimalFormat2 = new DecimalFormat("0.00");
                                mCouponOrderBean.price = decimalFormat2.format(couponForOrderItemO.optDouble("value"));
                                mCouponOrderBean.title = couponForOrderItemO.optString("title");
                                mCouponOrderBean.couponId = couponForOrderItemO.optString("id");
                                mCouponOrderBeans.add(mCouponOrderBean);
                            }
                        }
                    }
                }
                mHandler.sendEmptyMessage(2);
            } else {
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Looks up views and wires the method selection. It runs before any data exists, so the zhimi
     * row listener is attached later in addData, once the balance is known.
     */
    private void initView() {
        priceTv = (TextView) findViewById(R.id.priceTv);
        goodImageView = (ImageView) findViewById(R.id.goodImageView);
        goodDes = (TextView) findViewById(R.id.goodDes);
        discountedPricesTv = (TextView) findViewById(R.id.discountedPricesTv);
        voucherLL = (LinearLayout) findViewById(R.id.voucherLL);
        finalPriceTv = (TextView) findViewById(R.id.finalPriceTv);
        weixinPayCheckBox = (CheckBox) findViewById(R.id.weixin_check_box);
        zhifubaoPayCheckBox = (CheckBox) findViewById(R.id.zhifubao_check_box);
        payBt = (LinearLayout) findViewById(R.id.payLL);
        weixinTips = (TextView) findViewById(R.id.weixinTips);
        zhufubaoTips = (TextView) findViewById(R.id.zhufubaoTips);
        payInfoRl = (RelativeLayout) findViewById(R.id.payInfoRl);
        progressbar = findViewById(R.id.progressbar);
        payBt.setOnClickListener(this);
        zhimiTips = (TextView) findViewById(R.id.zhimiTips);
        zhimiPayCheckBox = (CheckBox) findViewById(R.id.zhimi_check_box);
        zhimirechargeTv = (TextView) findViewById(R.id.recharge_tv);
        zhimipayRl = (RelativeLayout) findViewById(R.id.zhimipayRl);
        huaweipayRl = (RelativeLayout) findViewById(R.id.huaweipayRl);
        huaweiTips = (TextView) findViewById(R.id.huaweiTips);
        huaweiPayCheckBox = (CheckBox) findViewById(R.id.huawei_check_box);

        // Checking weixin unchecks alipay and zhimi and recolors the tips. Making the checked box
        // unclickable stops a tap from unchecking it, so one method stays selected. The box
        // becomes clickable again when another listener unchecks it.
        weixinPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 0;
                    zhifubaoPayCheckBox.setChecked(false);
                    weixinPayCheckBox.setClickable(false);
                    zhimiPayCheckBox.setChecked(false);
                    weixinTips.setTextColor(getResources().getColor(R.color.pay_style_tv_sele_bg));
                    zhufubaoTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    zhimiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                } else {
                    weixinPayCheckBox.setClickable(true);
                }
            }
        });

        // Same pattern as the weixin listener, for alipay and payType 1.
        zhifubaoPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 1;
                    weixinPayCheckBox.setChecked(false);
                    zhifubaoPayCheckBox.setClickable(false);
                    weixinPayCheckBox.setClickable(true);
                    weixinTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    zhufubaoTips.setTextColor(getResources().getColor(R.color.pay_style_tv_sele_bg));
                    zhimiPayCheckBox.setChecked(false);
                    zhimiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                } else {
                    zhifubaoPayCheckBox.setClickable(true);
                }
            }
        });
        // Acts only while the huawei box is unchecked; besides checking it, this listener unchecks
        // only zhimi.
        huaweipayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!huaweiPayCheckBox.isChecked()) {
                    huaweiPayCheckBox.setChecked(!huaweiPayCheckBox.isChecked());
                    zhimiPayCheckBox.setChecked(false);
                    payType = 2;
                    huaweiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_sele_bg));
                    zhimiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                }
            }
        });
        // On the huawei channel the weixin and alipay rows are hidden and payType 2 preselects
        // huawei. Elsewhere those two rows forward their clicks to onClick.
        if (Utils.isHuaweiChannel()) {
            findViewById(R.id.weiPayRl).setVisibility(View.GONE);
            findViewById(R.id.alipayRl).setVisibility(View.GONE);
            findViewById(R.id.huaweipayRl).setVisibility(View.VISIBLE);
            payType = 2;
        } else {
            findViewById(R.id.weiPayRl).setOnClickListener(this);
            findViewById(R.id.alipayRl).setOnClickListener(this);
        }
        // Goods of type "12" cannot be paid with zhimi, so the row is hidden; addData also skips
        // its listener for that type.
        if ("12".equals(goodType)) {
            zhimipayRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payLL:
                try {
                    // Amounts of zero or less go through payFree whatever method is chosen. For
                    // example, a finalMoney of "0.00" after a large coupon never reaches a payment
                    // SDK.
                    if (Double.parseDouble(finalMoney) <= 0) {
                        payFree();
                    } else {
                        // Dispatches on payType; a value outside 0–3 starts nothing.
                        if (payType == 0) {
                            payUseWeixin();
                        } else if (payType == 1) {
                            payUseAlipay();
                        } else if (payType == 2) {
                            payUseHuaWei();
                        } else if (payType == 3) {
                            payZhiMi();
                        }
                    }
                    // Analytics are recorded after the payment call starts, and only for types "1"
                    // and "8"; for type "8" only throwWokInDebug is called, not KsoStatic.onEvent.
                    if ("1".equals(goodType)) {
                        //点击立即支付按钮
                        EventParcel onEvent = EventParcel.newBuilder().eventName("pay_click")
                                .eventType(EventType.GENERAL).build();
                        WpsApp.throwWokInDebug(getBaseContext(), onEvent);
                        KsoStatic.onEvent(onEvent);
                    } else if ("8".equals(goodType)) {
                        EventParcel onEvent = EventParcel.newBuilder().eventName("purchased_learningcard_pay")
                                .eventType(EventType.GENERAL).build();
                        WpsApp.throwWokInDebug(getBaseContext(), onEvent);
                    }
                } catch (Exception e) {
                    // A null or unparsable finalMoney lands here and is reported as a payment
                    // failure through message 3.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(3);
                }
                break;
            case R.id.alipayRl:
                // A row tap acts only on an unchecked, clickable box; performClick checks it, and
                // the box's change listener does the selection work.
                if (!zhifubaoPayCheckBox.isChecked()) {
                    if (zhifubaoPayCheckBox.isClickable()) {
                        zhifubaoPayCheckBox.performClick();
                    }
                }
                break;
            case R.id.weiPayRl:
                if (!weixinPayCheckBox.isChecked()) {
                    if (weixinPayCheckBox.isClickable()) {
                        weixinPayCheckBox.performClick();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to create a huawei order, builds a PayReq from the returned fields and
     * passes it to HMSAgent.Pay. Whatever retCode the SDK reports, the order is checked on the
     * server two seconds later using requestId, so the server status decides the outcome.
     */
    private void payUseHuaWei() {
        if (!Utils.isNetConnect(PayActivity.this)) {
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            return;
        }
        // Without a course id no order can be built, so the page closes.
        if (Utils.isNull2(courseId)) {
            Utility.showToast(mContext, "支付失败，请重试");
            finish();
            return;
        }
        // The dialog stays up until message 3, 4, 5, 7 or 8 dismisses it.
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("source", Utils.getChannelNumAll(mContext));
        // market falls back to an empty string when no buy path is recorded.
        if (Utils.isNull2(BuyPathManager.getBuyPath())) {
            params.put("market", "");
        } else {
            params.put("market", BuyPathManager.getBuyPath());
        }

        // Concatenating with "" turns a null goodType into the string "null".
        params.put("type", goodType + "");

        String uid = Utils.getWpsId(WpsApp.getApplication());
        params.put("wpsSid", uid);
        OkHttpUtils
                .post()
                .url("https://dynamicedu.wps.cn/API_V2/order/huawei")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (Utils.isNull2(response)) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int codeInt = jsonObject.optInt("code");
                                // Code 1 with non-empty data carries the signed payment fields.
                                // Code 105 maps to message 7, which treats the item as already
                                // bought and runs buySuccess.
                                if (codeInt == 1) {
                                    //成功
                                    if (Utils.isNull2(jsonObject.optString("data"))) {
                                        mHandler.sendEmptyMessage(3);
                                    } else {
                                        JSONObject dataO = jsonObject.optJSONObject("data");
                                        PayReq huaweiPayReq = new PayReq();
                                        // optString yields an empty string for a missing key;
                                        // sdkChannel is the only field read as an int.
                                        huaweiPayReq.productName = dataO.optString("productName");
                                        huaweiPayReq.productDesc = dataO.optString("productDesc");
                                        huaweiPayReq.merchantId = dataO.optString("merchantId");
                                        huaweiPayReq.applicationID = dataO.optString("applicationID");
                                        huaweiPayReq.amount = dataO.optString("amount");
                                        huaweiPayReq.requestId = dataO.optString("requestId");
                                        huaweiPayReq.country = dataO.optString("country");
                                        huaweiPayReq.currency = dataO.optString("currency");
                                        huaweiPayReq.sdkChannel = dataO.optInt("sdkChannel");
                                        huaweiPayReq.urlVer = dataO.optString("urlver");
                                        huaweiPayReq.merchantName = dataO.optString("merchantName");
                                        huaweiPayReq.serviceCatalog = dataO.optString("serviceCatalog");
                                        huaweiPayReq.url = dataO.optString("url");
                                        huaweiPayReq.sign = dataO.optString("sign");
                                        HMSAgent.Pay.pay(huaweiPayReq, new PayHandler() {
                                            @Override
                                            public void onResult(int retCode, PayResultInfo payResultInfo) {
                                                // Runs one status check two seconds after the SDK
                                                // returns; nothing polls again if that check reports
                                                // unpaid.
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        checkOrder(huaweiPayReq.requestId);
                                                    }
                                                }, 2 * 1000);
                                            }
                                        });
                                    }
                                } else if (jsonObject.optInt("code") == 105) {
                                    mHandler.sendEmptyMessage(7);
                                } else {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    }

                });
    }

    /**
     * Places a zero-amount order. Code 1 sends message 4, which completes the purchase; any other
     * code, empty body, parse error or network error sends message 3.
     */
    private void payFree() {
        if (!Utils.isNetConnect(PayActivity.this)) {
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            return;
        }
        if (Utils.isNull2(courseId)) {
            Utility.showToast(mContext, "支付失败，请重试");
            finish();
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("from", Utils.getChannelNumAll(mContext));
        params.put("isSend", "0");
        params.put("theme", "1");
        params.put("type", goodType + "");
        // The payWay code follows the selected method: payType 0, 1 and 2 each get their own
        // value, and 3 or any other value gets the last one.
        if (payType == 0) {
            params.put("payWay", "13");
        } else if (payType == 1) {
            params.put("payWay", "12");
        } else if (payType == 2) {
            params.put("payWay", "15");
        } else {
            params.put("payWay", "14");
        }
        String uid = Utils.getWpsId(WpsApp.getApplication());
        params.put("wpsSid", uid);
        OkHttpUtils
                .post()
                .url("https://dynamicedu.wps.cn/API_V2/order/free")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (Utils.isNull2(response)) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int codeInt = jsonObject.optInt("code");
                                if (codeInt == 1) {
                                    //成功
                                    mHandler.sendEmptyMessage(4);
                                } else {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    }
                });
    }

    /**
     * Creates the order on the server and passes the returned auth string to Alipay's AuthTask.
     * The task runs on a new thread, and its result map comes back as an SDK_PAY_FLAG message.
     */
    private void payUseAlipay() {
        if (!Utils.isNetConnect(PayActivity.this)) {
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            return;
        }
        if (Utils.isNull2(courseId)) {
            Utility.showToast(mContext, "支付失败，请重试");
            finish();
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("from", Utils.getChannelNumAll(mContext));
        if (Utils.isNull2(BuyPathManager.getBuyPath())) {
            params.put("market", "");
        } else {
            params.put("market", BuyPathManager.getBuyPath());
        }

        params.put("type", goodType + "");

        String uid = Utils.getWpsId(WpsApp.getApplication());
        params.put("wpsSid", uid);
        OkHttpUtils
                .post()
                .url("https://dynamicedu.wps.cn/API_V2/order/app/alipay")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (Utils.isNull2(response)) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int codeInt = jsonObject.optInt("code");
                                if (codeInt == 1) {
                                    //成功
                                    final String authInfo = jsonObject.optString("data");
                                    // Code 1 with an empty data string counts as a failure.
                                    if (Utils.isNull2(authInfo)) {
                                        mHandler.sendEmptyMessage(3);
                                    } else {
                                        Runnable authRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                // 构造AuthTask 对象
                                                AuthTask authTask = new AuthTask(PayActivity.this);
                                                // authV2 is called off the handler thread; its
                                                // result reaches handleMessage only through
                                                // sendMessage.
                                                Map<String, String> result = authTask.authV2(authInfo, true);
                                                // The server's msg is stored in the result map under
                                                // wpsOInfo; handleMessage passes
                                                // payResult.getWpsOInfo() to checkOrder.
                                                result.put("wpsOInfo", jsonObject.optString("msg"));
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread authThread = new Thread(authRunnable);
                                        authThread.start();
                                    }
                                } else if (jsonObject.optInt("code") == 105) {
                                    mHandler.sendEmptyMessage(7);
                                } else {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    }

                });
    }


    /**
     * Requires the weixin app, creates an order on the server, then sends a PayReq built from the
     * response to the weixin SDK. The final result does not come back here; it arrives later
     * through WeixinPayBroadcast, which reads the order id this method stores.
     */
    private void payUseWeixin() {
        if (!Utils.isNetConnect(PayActivity.this)) {
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            return;
        }
        if (Utils.isNull2(courseId)) {
            Utility.showToast(mContext, "支付失败，请重试");
            finish();
            return;
        }
        // The package check runs before any request, so no order is created when the app is
        // missing.
        boolean isInstalled = Utils.isAppInstalled(mContext, "com.tencent.mm");
        if (!isInstalled) {
            Utility.showToast(mContext, "微信客户端没有安装");
            return;
        }
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("from", Utils.getChannelNumAll(mContext));
        String market = BuyPathManager.getBuyPath();
        if (Utils.isNull2(market)) {
            params.put("market", "");
        } else {
            params.put("market", market);
        }

        params.put("type", goodType + "");

        String uid = Utils.getWpsId(WpsApp.getApplication());
        params.put("wpsSid", uid);
        if (Utils.isNull2(BuyPathManager.getBuyPath())) {
            params.put("market", "");
        } else {
            params.put("market", BuyPathManager.getBuyPath());
        }

        params.put("type", goodType + "");

        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        OkHttpUtils
                .post()
                .url("https://dynamicedu.wps.cn/API_V2/order/app/weixin")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (Utils.isNull2(response)) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int codeInt = jsonObject.optInt("code");
                                if (codeInt == 1) {
                                    //成功
                                    if (Utils.isNull2(jsonObject.optString("data"))) {
                                        mHandler.sendEmptyMessage(3);
                                    } else {
                                        JSONObject dataO = jsonObject.optJSONObject("data");
                                        final com.tencent.mm.opensdk.modelpay.PayReq weixinPayReq = new com.tencent.mm.opensdk.modelpay.PayReq();
                                        weixinPayReq.appId = dataO.optString("appid");
                                        weixinPayReq.partnerId = dataO.optString("partnerid");
                                        weixinPayReq.prepayId = dataO.optString("prepayid");
                                        weixinPayReq.packageValue = dataO.optString("package");
                                        weixinPayReq.nonceStr = dataO.optString("noncestr");
                                        weixinPayReq.timeStamp = dataO.optString("timestamp");
                                        weixinPayReq.sign = dataO.optString("paySign");
                                        // Saved under "wps_front_order_id" so WeixinPayBroadcast
                                        // can check this order once the payment screen returns.
                                        Utils.saveString("wps_front_order_id", dataO.optString("orderId"));
                                        final IWXAPI msgApi = WXAPIFactory.createWXAPI(WpsApp.getApplication(), null);
                                        // The SDK instance is registered with the server's appid
                                        // before the request is sent.
                                        msgApi.registerApp(weixinPayReq.appId);
                                        // When the installed weixin reports a support value below
                                        // this threshold, message 6 is sent instead of a payment
                                        // request.
                                        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 0x22000001;
                                        if (isPaySupported) {
                                            msgApi.sendReq(weixinPayReq);
                                            // The dialog closes as soon as the request is handed
                                            // over; WeixinPayBroadcast shows it again on success
                                            // while the order is checked.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissProgressDialog();
                                                }
                                            });
                                        } else {
                                            mHandler.sendEmptyMessage(6);
                                        }
                                    }
                                } else if (jsonObject.optInt("code") == 105) {
                                    mHandler.sendEmptyMessage(7);
                                } else {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    }

                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2) {
            progressbar.setVisibility(View.GONE);
            payInfoRl.setVisibility(View.VISIBLE);
            try {
                // Errors in addData, such as an unparsable amount, are logged and leave the panel
                // shown without the rest of its setup.
                addData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1) {
            Utility.showToast(mContext, "获取订单信息失败，请重试");
            finish();
        } else if (msg.what == 3) {
            Utility.showToast(mContext, "支付失败，请重试");
            dismissProgressDialog();
        } else if (msg.what == 4) {
            dismissProgressDialog();
            buySuccess();
        } else if (msg.what == SDK_PAY_FLAG) {
            final PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Status "9000" schedules a status check two seconds later with the order id from the
            // result; "6001" shows the cancel toast; any other status becomes message 3.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkOrder(payResult.getWpsOInfo());
                    }
                }, 2 * 1000);
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                if (TextUtils.equals(resultStatus, "6001")) {
                    Utility.showToast(mContext, "用户取消支付");
                    dismissProgressDialog();
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }
        } else if (msg.what == 5) {
            // Huawei failures get a retry toast. For the other methods a failed status check asks
            // the user to contact support.
            if (payType == 2) {
                Utility.showToast(mContext, "支付失败，请重试");
            } else {
                Utility.showToast(mContext, "支付异常，请在个人中心联系客服处理");
            }
            dismissProgressDialog();
        } else if (msg.what == 6) {
            Utility.showToast(mContext, "您的微信版本太低，不支持微信支付");
            dismissProgressDialog();
        } else if (msg.what == 7) {
            Utility.showToast(mContext, "您已购买过该产品，请勿重复支付");
            dismissProgressDialog();
            // Message 7 still runs buySuccess, so an already-bought item leaves checkout the same
            // way a fresh purchase does.
            buySuccess();
        } else if (msg.what == 8) {
            Utility.showToast(mContext, "知米余额不足，请充值");
            dismissProgressDialog();
        }
        return false;
    }

    /**
     * Broadcasts action wps_buy_success with courseId and type, opens the follow-up page for the
     * good type, and closes checkout. Type "8" opens the order finish page with orderId, type "12"
     * opens nothing, and every other type opens PaySuccessActivity.
     */
    private void buySuccess() {
        Intent intent = new Intent();
        intent.setAction("wps_buy_success");
        intent.putExtra("courseId", courseId);
        intent.putExtra("type", goodType);
        sendBroadcast(intent);

        //订单完成页面
        if ("8".equals(goodType)) {
            InnerActivityUtils.handleOrderFinishPage(this, orderId);
        } else if (!"12".equals(goodType)) {
            Intent mIntent = new Intent(PayActivity.this, PaySuccessActivity.class);
            mIntent.putExtra("courseId", courseId);
            mIntent.putExtra("goodName", title);
            startActivity(mIntent);
        }

        finish();
    }

    /**
     * Renders the loaded order and computes finalMoney by applying the first coupon, if any, with
     * a floor at "0.00". Example: if Utils.sub returns "-3.00" for price and coupon, the parsed
     * value is not positive, so finalMoney becomes "0.00". It also decides whether zhimi can pay
     * and attaches the zhimi, voucher and recharge listeners.
     */
    private void addData() {
        priceTv.setText("售价：" + "¥" + price);
        GlideApp.with(mContext)
                .load(imageUrl)
                .error(R.drawable.laod_default_icon)
                .placeholder(R.drawable.laod_default_icon)
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(12)))
                .into(goodImageView);
        goodDes.setText(title);
        if (mCouponOrderBeans != null && mCouponOrderBeans.size() > 0) {
            discountedPricesTv.setText("- ¥" + mCouponOrderBeans.get(0).price);
            finalMoney = Double.parseDouble(Utils.sub(price, mCouponOrderBeans.get(0).price, 2)) > 0 ? Utils.sub(price, mCouponOrderBeans.get(0).price, 2) : new DecimalFormat("0.00").format(0);
            finalPriceTv.setText(finalMoney);
            couponId = mCouponOrderBeans.get(0).couponId;
        } else {
            voucherLL.setVisibility(View.GONE);
            finalMoney = price;
            finalPriceTv.setText(finalMoney);
        }
        // The zhimi checkbox shows only when balance minus finalMoney is not negative; otherwise
        // the recharge link replaces it.
        if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) >= 0) {
            zhimiTips.setText(Html.fromHtml("知米<font color='#999999'>（余额：" + balance + "）</font>"));
            zhimiPayCheckBox.setVisibility(View.VISIBLE);
            zhimirechargeTv.setVisibility(View.GONE);
        } else {
            zhimiTips.setText(Html.fromHtml("知米<font color='#999999'>（余额：" + balance + "不足支付）</font>"));
            zhimiPayCheckBox.setVisibility(View.GONE);
            zhimirechargeTv.setVisibility(View.VISIBLE);

        }

        if (!"12".equals(goodType)) {
            zhimipayRl.setOnClickListener(new View.OnClickListener() {//知米支付
                @Override
                public void onClick(View v) {
                    // The balance is checked again on each tap, so a coupon changed later in
                    // onActivityResult is taken into account.
                    if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) >= 0) {
                        if (!zhimiPayCheckBox.isChecked()) {
                            zhimiPayCheckBox.setChecked(!zhimiPayCheckBox.isChecked());
                            payType = 3;
                            zhifubaoPayCheckBox.setChecked(false);
                            weixinPayCheckBox.setChecked(false);
                            huaweiPayCheckBox.setChecked(false);
                            huaweiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                            weixinTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                            zhufubaoTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                            zhimiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_sele_bg));
                        }
                    }
                }
            });
        }
        if (mCouponOrderBeans != null && mCouponOrderBeans.size() > 0) {
            // The voucher row is clickable only when coupons exist; the chosen coupon comes back
            // in onActivityResult.
            voucherLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponListActivity.jumpWithResult(PayActivity.this);
                }
            });
        }
        zhimirechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PayActivity.this, MyWalletActivity.class));
                // Registered once, on the first recharge tap, so the page reloads when a type "12"
                // purchase broadcast arrives; onDestroy unregisters it.
                if (mZhiMiDataReceiver == null) {
                    mZhiMiDataReceiver = new ZhiMiDataReceiver();
                    IntentFilter intentFilter = new IntentFilter("wps_buy_success");
                    registerReceiver(mZhiMiDataReceiver, intentFilter);
                }
            }
        });
    }

    /**
     * Stores orderId for buySuccess and asks the server once for its status. Code 1 with data 1
     * sends message 4; every other outcome, including network errors, an empty body and parse
     * failures, sends message 5.
     */
    private void checkOrder(String orderId) {
        this.orderId = orderId;
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("orderId", orderId);
        OkHttpUtils
                .get()
                .url("https://dynamicedu.wps.cn/API_V2/order/check_status")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (Utils.isNull2(response)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int codeInt = jsonObject.optInt("code");
                                if (codeInt == 1) {
                                    if (jsonObject.optInt("data") == 1) {
                                        mHandler.sendEmptyMessage(4);
                                    } else {
                                        mHandler.sendEmptyMessage(5);
                                    }
                                } else {
                                    mHandler.sendEmptyMessage(5);
                                }
                            } catch (Exception e) {
                                mHandler.sendEmptyMessage(5);
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing when no dialog exists or it is already hidden; exceptions from dismiss are
     * logged.
     */
    public void dismissProgressDialog() {
        try {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog lazily and reuses the same instance afterwards. ProgressDialog.show
     * already displays a new one, so the isShowing check only matters for the reused instance.
     */
    private void showProgressDialog() {
        try {
            if (mProgress == null) {
                mProgress = ProgressDialog.show(mContext, "提示", "正在支付...");
            }
            if (!mProgress.isShowing()) {
                mProgress.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the weixin result by paycode. A paycode of 0 shows the dialog and checks the stored
     * order two seconds later, -2 reports a cancel, and any other value, including the -1000
     * default when the extra is missing, reports failure.
     */
    class WeixinPayBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_weixin_pay_finish".equals(intent.getAction())) {
                int paycode = intent.getIntExtra("paycode", -1000);
                if (paycode == 0) {//成功
                    final String orderId = Utils.getString(WpsApp.getApplication(), "wps_front_order_id", "");
                    // Without a stored order id the status cannot be checked, so message 5 is
                    // sent.
                    if (Utils.isNull2(orderId)) {
                        mHandler.sendEmptyMessage(5);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showProgressDialog();
                            }
                        });
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkOrder(orderId);
                            }
                        }, 2 * 1000);
                    }
                } else if (paycode == -2) {//取消
                    Utility.showToast(PayActivity.this, "取消支付");
                    dismissProgressDialog();
                } else {//失败
                    Utility.showToast(PayActivity.this, "支付失败");
                    dismissProgressDialog();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeixinPayBroadcast != null) {
            unregisterReceiver(mWeixinPayBroadcast);
        }
        if (mZhiMiDataReceiver != null) {
            unregisterReceiver(mZhiMiDataReceiver);
        }
    }

    /**
     * On a type "12" purchase broadcast, shows the progress bar, hides the info panel and calls
     * getOrderInfo, which clears and refetches the coupons and balance.
     */
    private class ZhiMiDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_buy_success".equals(intent.getAction())) {
                if (intent != null && "12".equals(intent.getStringExtra("type"))) {
                    progressbar.setVisibility(View.VISIBLE);
                    payInfoRl.setVisibility(View.GONE);
                    getOrderInfo();
                }
            }
        }
    }

    /**
     * Pays from the zhimi balance. A local balance check runs first; the server can still refuse
     * with code 1040 (message 8) or 105 (message 7). On code 1 the returned data becomes orderId
     * before message 4 runs buySuccess.
     */
    private void payZhiMi() {
        if (!Utils.isNetConnect(PayActivity.this)) {
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            return;
        }
        if (Utils.isNull2(courseId)) {
            Utility.showToast(mContext, "支付失败，请重试");
            finish();
            return;
        }
        // Example: with balance "5.00" and finalMoney "9.90", a negative difference stops the
        // payment here with a recharge toast.
        if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) < 0) {
            Utility.showToast(mContext, "知米余额不足，请充值");
            return;
        }
        showProgressDialog();

        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("from", Utils.getChannelNumAll(mContext));
        params.put("type", goodType + "");
        if (Utils.isNull2(BuyPathManager.getBuyPath())) {
            params.put("market", "");
        } else {
            params.put("market", BuyPathManager.getBuyPath());
        }
        OkHttpUtils
                .post()
                .url("https://dynamicedu.wps.cn/API_V2/order/coin/pay")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (Utils.isNull2(response)) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int codeInt = jsonObject.optInt("code");
                                if (codeInt == 1) {
                                    orderId = jsonObject.optString("data");
                                    //成功
                                    mHandler.sendEmptyMessage(4);
                                } else if (jsonObject.optInt("code") == 105) {
                                    mHandler.sendEmptyMessage(7);
                                } else if (jsonObject.optInt("code") == 1040) {
                                    mHandler.sendEmptyMessage(8);
                                } else {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    }

                });
    }

    @Override
    public void onBackPressed() {
        if (mEnsureBuyDialog == null || mEnsureBuyDialog.getDialog() == null || !mEnsureBuyDialog.getDialog().isShowing()) {
            mEnsureBuyDialog.show(getSupportFragmentManager(), "");
            // The confirm listener is set after each show, on the same dialog instance.
            mEnsureBuyDialog.setOnConfirmClickListener(new EnsureBuyDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick() {
                    PayActivity.super.onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4097) {
            if (data != null) {
                // coupon_price is read as a float, 0 when absent, and String.valueOf prints it
                // without two-decimal formatting; for example 5 becomes "5.0".
                String coupon_price = String.valueOf(data.getFloatExtra("coupon_price", 0));
                discountedPricesTv.setText("- ¥" + coupon_price);
                couponId = data.getStringExtra("coupon_id");
                finalMoney = Double.parseDouble(Utils.sub(price, coupon_price, 2)) > 0 ? Utils.sub(price, coupon_price, 2) : new DecimalFormat("0.00").format(0);
                finalPriceTv.setText(finalMoney);
                // Same zhimi availability rule as addData, re-evaluated against the new
                // finalMoney.
                if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) >= 0) {
                    zhimiTips.setText(Html.fromHtml("知米<font color='#999999'>（余额：" + balance + "）</font>"));
                    zhimiPayCheckBox.setVisibility(View.VISIBLE);
                    zhimirechargeTv.setVisibility(View.GONE);
                } else {
                    zhimiTips.setText(Html.fromHtml("知米<font color='#999999'>（余额：" + balance + "不足支付）</font>"));
                    zhimiPayCheckBox.setVisibility(View.GONE);
                    zhimirechargeTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
