/*
 * Pays for a course through WeChat, using the course id, title, image URL and price passed in the
 * intent. On create it posts the course id to the server for a signed WeChat URL. On success it
 * shows the item and immediately opens that URL in WeChat through OpenWebview.Req. When the
 * activity resumes after that launch, it waits two seconds, then queries the signing status and
 * either reports success or shows a failure. Every outcome is turned into a Handler message code
 * and handled in handleMessage, which updates the views and closes or moves on.
 */
package com.norvavio.excellentclass.pay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PayContrantActivity extends BaseActivity implements View.OnClickListener, Handler.Callback{
    private static final int SDK_PAY_FLAG = 888;
    private TextView goodDes;
    private ImageView goodImageView;
    private String imageUrl;
    private String price;
    private String title;
    private String courseId;
    private TextView finalPriceTv;
    private String finalMoney;
    /**
     * 0 selects WeChat, the only type onPay acts on.
     */
    private int payType = 0;
    private LinearLayout payBt;
    private ProgressDialog mProgress;
    private RelativeLayout payInfoRl;
    private TextView priceTv;
    private View progressbar;
    /**
     * The Handler is created with this activity as its callback on the thread that builds the
     * activity, so messages and posted runnables run where the views can be touched.
     */
    private Handler mHandler = new Handler(this);
    private String weixinPayUrl;
    /**
     * This flag is set after WeChat is launched so that the next onResume runs the status check.
     * onResume clears it, so the check runs once per launch.
     */
    private boolean weixinPayClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_contrant_activity_layout);
        setTitle("订单支付");
        courseId = getIntent().getStringExtra("courseId");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        price = getIntent().getStringExtra("price");
        initView();
        getOrderUrl();
    }

    private void getOrderUrl() {
        if (!Utils.isNetConnect(this)) {
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            finish();
            return;
        }

        // Without a course id no order can be requested, so the screen closes.
        if(Utils.isNull2(courseId)){
            Utility.showToast(mContext, "支付失败，请重试");
            finish();
            return;
        }

        // The common parameters are copied into a new map before from and courseId are added.
        Map<String, String> params = new HashMap(Utils.createCommonParams(mContext));
        params.put("from", Utils.getChannelNumAll(mContext));
        params.put("courseId", courseId);
        OkHttpUtils
                .post()
                .url("https://course-api.example/API_V2/wx/sign")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception error, int id) {
                        // A request failure becomes message 1, which shows a toast and closes the
                        // activity.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(String result) {
                        if (!Utils.isNull2(result)) {
                            // Parsing is posted to the Handler so that it, and the weixinPayUrl it
                            // sets, run on the Handler's thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    parseJson(result);
                                }
                            });
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                });

    }

    private void parseJson(String result) {
        try {
            JSONObject jobj = new JSONObject(result);
            int code = jobj.optInt("code");
            // Code 1 means the server returned a signed URL in data, and message 2 then shows the
            // item and starts payment. Any other code or malformed JSON sends message 1.
            if (code == 1) {
                weixinPayUrl = jobj.optString("data");
                mHandler.sendEmptyMessage(2);
            } else {
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }

    private void initView() {
        priceTv = (TextView) findViewById(R.id.priceTv);
        goodImageView = (ImageView) findViewById(R.id.goodImageView);
        goodDes = (TextView) findViewById(R.id.goodDes);
        finalPriceTv = (TextView) findViewById(R.id.finalPriceTv);
        payBt = (LinearLayout) findViewById(R.id.payLL);
        payInfoRl = findViewById(R.id.payInfoRl);
        progressbar = findViewById(R.id.progressbar);
        payBt.setOnClickListener(this);
        findViewById(R.id.weiPayRl).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.payLL) {
            onPay();
        }
    }


    private void onPay() {
        try {
            // finalMoney is only set in addData. A price of "0" or "-1" is treated like a failed
            // order (message 1, the screen closes), while null or non-numeric text throws and
            // sends message 3.
            if (Double.parseDouble(finalMoney) <= 0) {
                mHandler.sendEmptyMessage(1);
                return;
            }
            if (payType == 0) {
                payUseWeixin();
                // The flag is set once the WeChat request has been made, so returning to this
                // screen triggers the status check.
                weixinPayClick=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
    }

    private void payUseWeixin() {
        if (!Utils.isNetConnect(this)) {
            payInfoRl.setVisibility(View.VISIBLE);
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            return;
        }
        // Payment needs the WeChat app; without it the pay section is shown along with a toast.
        if (!Utils.isAppInstalled(mContext, "com.tencent.mm")) {
            payInfoRl.setVisibility(View.VISIBLE);
            Utility.showToast(mContext, "微信客户端没有安装");
            return;
        }

        if(Utils.isNull2(weixinPayUrl)){
            mHandler.sendEmptyMessage(1);
            return;
        }

        // The app id is registered before each request, and OpenWebview.Req asks WeChat to open
        // the signed URL in its own browser.
        IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), null);
        api.registerApp(PayManager.getInstance().getWeiXinAppId());
        OpenWebview.Req req1 = new OpenWebview.Req();
          req1.url = weixinPayUrl;
        api.sendReq(req1);
    }


    @Override
    public boolean handleMessage(android.os.Message msg) {
        if (msg.what == 2) {
            // The loading indicator is hidden first; an exception from addData is only printed.
            progressbar.setVisibility(View.GONE);
            try {
                addData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1) {
            Utility.showToast(mContext, "获取订单信息失败，请重试");
            // Message 1 always closes the screen.
            finish();
        } else if (msg.what == 3) {
            payInfoRl.setVisibility(View.VISIBLE);
            Utility.showToast(mContext, "支付失败，请重试");
            dismissProgressDialog();
        } else if (msg.what == 4) {
            //订单支付成功
            dismissProgressDialog();
            // Message 4 comes only from a confirmed status check.
            buySuccess();
        } else if (msg.what == 5) {
            //如果支付失败，则提示用户
            payInfoRl.setVisibility(View.VISIBLE);
            Utility.showToast(mContext, "签约失败");
            dismissProgressDialog();
        } else if (msg.what == 6) {
            payInfoRl.setVisibility(View.VISIBLE);
            Utility.showToast(mContext, "您的微信版本太低，不支持微信支付");
            dismissProgressDialog();
        } else if (msg.what == 7) {
            Utility.showToast(mContext, "您已购买过该产品，请勿重复支付");
            dismissProgressDialog();
            buySuccess();
        }

        // Returning false lets the Handler fall through to its own handleMessage, which is not
        // overridden and does nothing.
        return false;
    }

    private void buySuccess() {
        Intent intent= new Intent();
        // No package is set, so any receiver registered for this action gets the course id.
        intent.setAction("wps_buy_success");
        intent.putExtra("courseId",courseId);
        sendBroadcast(intent);

        Intent intent2= new Intent(PayContrantActivity.this,PaySuccessActivity.class);
        intent2.putExtra("courseId",courseId);
        intent2.putExtra("goodName", title);
        startActivity(intent2);
        // The payment screen closes once the success screen has been started.
        finish();
    }

    private void addData() {
        priceTv.setText("售价：¥" + price);
        GlideApp.with(mContext).load(imageUrl)
                .error(R.drawable.laod_default_icon)
                .placeholder(R.drawable.laod_default_icon)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(12))
                ).into(goodImageView);
        goodDes.setText(title);
        // The amount paid equals the price passed in the intent.
        finalMoney = price;
        finalPriceTv.setText("付款金额：¥" + finalMoney);
        // Payment starts automatically once the details are shown, and a tap on payLL repeats it.
        onPay();
    }

    private void checkOrder(String orderId){
        Map<String, String> params = new HashMap(Utils.createCommonParams(mContext));
        params.put("orderId", orderId);
        OkHttpUtils
                .get()
                .url("https://course-api.example/API_V2/wx/check_sign_status")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception error, int id) {
                        mHandler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onResponse(String result) {
                        if (!Utils.isNull2(result)) {
                            try {
                                JSONObject jobJSONObject = new JSONObject(result);
                                // Only code 1 with data 2 counts as success (message 4). Any other
                                // data, another code, an empty body, bad JSON or a request error
                                // sends message 5.
                                if(jobJSONObject.optInt("code")==1){
                                    int data = jobJSONObject.optInt("data");
                                    if(data==2){
                                        mHandler.sendEmptyMessage(4);
                                    }else{
                                        mHandler.sendEmptyMessage(5);
                                    }
                                }else{
                                    mHandler.sendEmptyMessage(5);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(5);
                            }
                        } else {
                            mHandler.sendEmptyMessage(5);
                        }
                    }
                });



    }

    public void dismissProgressDialog() {
        try {
            // The dialog is created lazily in showProgressDialog, so it may not exist yet.
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        try {
            if (mProgress == null) {
                // ProgressDialog.show both creates and displays the dialog, and later calls
                // re-show the same instance.
                mProgress = ProgressDialog.show(mContext, "提示", "正在支付...");
            }

            if (!mProgress.isShowing()) {
                mProgress.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(weixinPayClick){
            payInfoRl.setVisibility(View.VISIBLE);
            weixinPayClick=false;
            // The dialog stays up until message 4 or 5 dismisses it.
            showProgressDialog();
            // The status is queried 2000 ms after returning from WeChat.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkOrder(courseId);
                }
            },2000);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition on every finish, including one
        // triggered by the back key.
        overridePendingTransition(0, 0);
    }

}
