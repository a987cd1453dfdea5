/*
 * Shows the post-payment result screen for a course purchase. onCreate binds the views, then
 * requestData sends two GET requests built from the same parameters: one for the purchase result
 * and one for the course details. The purchase JSON is parsed on the main thread into the fields
 * and coupon list. A message is then sent to handleMessage: 2 for success, 1 for failure.
 * handleMessage reveals the content and wires the study button and the coupon list. onDestroy
 * broadcasts that the page has finished.
 */
package com.norvavio.excellentclass.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.bean.PaySuccessCouponBean;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.CustomListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity implements Handler.Callback {


    private ScrollView contantScrollView;
    private CustomListView couponLL;

    private TextView studyBt;

    private TextView limitTimeTv;
    private TextView publicAccountTv;
    private LinearLayout limitLL;
    private View mProgressbar;
    private TextView goodNameTv;

    /**
     * Built during construction, so it is bound to the main looper, and every what-code it
     * delivers goes to handleMessage. Code 1 means failure and code 2 means the parsed data is
     * ready.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Purchase type from the response. A value of 1 sends the study button to the course detail
     * page and leaves the validity label untouched. Any other value picks a validity label and
     * returns the user to the main tab.
     */
    private int type;
    /**
     * Only read when type is not 1. A value of 1 selects the one-month label, and anything else,
     * including the default 0, selects the one-year label.
     */
    private int isSign = 0;
    private String mqName;
    /**
     * Filled by parseJson and read by CouponAdapter. Entries are only appended, never cleared.
     */
    private ArrayList<PaySuccessCouponBean> mPaySuccessCouponBeans = new ArrayList<PaySuccessCouponBean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_layout);
        setTitle("支付成功");
        // initView must run before requestData, because handleMessage dereferences these views as
        // soon as a reply arrives.
        initView();
        requestData();
    }

    /**
     * An exception while building the parameters or issuing the calls reaches the outer catch and
     * shows the failure state. Errors from the course info call are swallowed, so only the
     * purchase call decides which state is shown.
     */
    private void requestData() {


        try {
            // A missing extra leaves goodsId null, and it is still sent as the courseId parameter.
            final String goodsId = getIntent().getStringExtra("courseId");
            HashMap params = new HashMap<>(Utils.createCommonParams(mContext));
            params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
            params.put("courseId", goodsId);
            OkHttpUtils.get().url("https://api.courses.example/API_V2/app/buy/success").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }

                @Override
                public void onResponse(final String s) {
                    // Utils.isNull2 is relied on to reject an empty body. A non-empty body is
                    // parsed on the handler's thread, so the fields and the list are written on
                    // the same thread that later reads them.
                    if (!Utils.isNull2(s)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                parseJson(s);
                            }
                        });
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });

            // Reuses the same params map as the purchase call, including wpsSid.
            OkHttpUtils.get().url("https://api.courses.example/API_V2/app/course/info").params(params).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A missing "data" object throws a NullPointerException, which the catch
                        // below absorbs. The course detail is only forwarded when the wrapper
                        // yields a non-null value.
                        CourseDetailData data = GsonUtils.getInstance().fromJson(obj.optJSONObject("data").toString(), CourseDetailDataWrapper.class).getCourseDetail();
                        if (data != null) {
                            KsoPage.handleCoursePlaySuccessShow(goodsId, data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }


    }

    /**
     * Any server code other than 1, or any parse exception, results in message 1. For example,
     * {"code":1,"data":{"type":2,"isSign":1}} sets type 2 and isSign 1, adds no coupons, and sends
     * message 2.
     */
    private void parseJson(String s) {

        try {
            JSONObject obj = new JSONObject(s);
            if (obj.optInt("code") == 1) {

                JSONObject data = obj.optJSONObject("data");
                type = data.optInt("type");
                isSign = data.optInt("isSign", 0);
                mqName = data.optString("mqName");
                // Each element becomes one coupon row. Fields missing from an element are read by
                // optInt and optString as 0 or an empty string.
                JSONArray JsonArray = data.optJSONArray("buySuccessTextList");

                if (JsonArray != null && JsonArray.length() > 0) {
                    for (int i = 0; i < JsonArray.length(); i++) {

                        JSONObject obj1 = JsonArray.optJSONObject(i);
                        PaySuccessCouponBean bean = new PaySuccessCouponBean();
                        bean.type = obj1.optInt("type");
                        bean.text = obj1.optString("text");
                        bean.url = obj1.optString("url");
                        mPaySuccessCouponBeans.add(bean);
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
     * Only binds views. Visibility changes are left to handleMessage.
     */
    private void initView() {

        publicAccountTv = (TextView) findViewById(R.id.publicAccountTv);
        limitLL = (LinearLayout) findViewById(R.id.limitLL);
        limitTimeTv = (TextView) findViewById(R.id.limitTimeTv);
        studyBt = (TextView) findViewById(R.id.studyBt);
        couponLL = (CustomListView) findViewById(R.id.couponLL);
        contantScrollView = (ScrollView) findViewById(R.id.contantScrollView);
        mProgressbar = findViewById(R.id.progressbar);
        goodNameTv = (TextView) findViewById(R.id.goodNameTv);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, whether the page closes through the study button or by any other
        // route.
        Intent intent = new Intent();
        intent.setAction("wps_buy_success_page_finish");
        sendBroadcast(intent);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Runs for both what-codes, so the spinner is hidden and the content shown even on
        // failure. On failure only the goods name from the intent is filled in.
        mProgressbar.setVisibility(View.GONE);
        contantScrollView.setVisibility(View.VISIBLE);
        if (!Utils.isNull2(getIntent().getStringExtra("goodName"))) {
            goodNameTv.setText(getIntent().getStringExtra("goodName"));
        }
        // Everything below is for the success path. On failure the limit row, the study button and
        // the coupon list keep their layout visibility.
        if (message.what == 2) {
            limitLL.setVisibility(View.VISIBLE);
            studyBt.setVisibility(View.VISIBLE);
            if (!Utils.isNull2(mqName)) {
                publicAccountTv.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the font tag into a colored span around mqName.
                String content_mq = "关注“<font color='#F48F00'>" + mqName + "</font>”公众号即可进行学习";
                publicAccountTv.setText(Html.fromHtml(content_mq));
            }
            // Example: type 3 with isSign 1 shows the one-month label. With type 1 the label keeps
            // whatever text the layout defines.
            if (type != 1) {
                if (isSign == 1) {
                    limitTimeTv.setText("1个月有效");

                } else {
                    limitTimeTv.setText("1年有效");
                }
            }

            studyBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {

                        KsoAction.invokeCourseDetailPage(Event.builder()
                                .sourcePageElement("course_paypage_result")
                                .courseId(getIntent().getStringExtra("courseId"))
                                .build());

                    } else {

                        // The non-course path broadcasts a request to select the first main tab,
                        // position 0, and a second request to close the web page. This hands
                        // control back to other screens.
                        Intent intent2 = new Intent("wps_select_main_tab");
                        intent2.putExtra("postion", 0);
                        sendBroadcast(intent2);

                        Intent intent3 = new Intent("wps_finish_web");
                        sendBroadcast(intent3);

                    }

                    // The event is logged after finish() is called. finish() only schedules the
                    // close, so the code after it still runs.
                    finish();


                    EventParcel parcel = EventParcel.newBuilder()
                            .eventName("paysuccess_type").eventType(EventType.GENERAL)
                            .eventParam("jump", "learn").build();

                    WpsApp.throwWokInDebug(getBaseContext(), parcel);

                }
            });

            // The list is only attached when parseJson added at least one entry.
            if (mPaySuccessCouponBeans != null && mPaySuccessCouponBeans.size() > 0) {
                couponLL.setVisibility(View.VISIBLE);
                couponLL.setAdapter(new CouponAdapter());
            }
        }
        return false;
    }

    /**
     * Renders one row per entry in mPaySuccessCouponBeans. It holds no data of its own and reads
     * the outer list on every call.
     */
    class CouponAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mPaySuccessCouponBeans.size();
        }

        /**
         * Returns the position instead of the bean. Callers should index mPaySuccessCouponBeans
         * directly.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        /**
         * Every row reports id 0, so item ids cannot tell rows apart.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {


            final PaySuccessCouponBean paySuccessCouponBean = mPaySuccessCouponBeans.get(position);
            // Recycled rows are reused as they are. Both the text and the click listener are reset
            // below, so a reused row shows the correct bean.
            if (convertView == null) {
                convertView = View.inflate(PaySuccessActivity.this, R.layout.pay_success_coupon_layout, null);
            }
            TextView couponDesTv = (TextView) convertView.findViewById(R.id.couponDesTv);
            couponDesTv.setText(paySuccessCouponBean.text);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String title;
                    String msg;
                    // Type 1 opens the coupon page, and every other type opens the card page. The
                    // same choice sets the value logged as the event's "jump" parameter.
                    if (paySuccessCouponBean.type == 1) {

                        title = "我的代金券";
                        msg = "coupon";

                    } else {
                        msg = "learnningcard";
                        title = "畅学卡";
                    }
                    // The bean's url is passed through unchanged, and an empty string is passed
                    // when the element had no url.
                    Intent intent = new Intent(PaySuccessActivity.this, InnerWebViewActivity.class);
                    intent.putExtra("web_title", title);
                    intent.putExtra("web_url", paySuccessCouponBean.url);
                    startActivity(intent);

                    WpsApp.throwWokInDebug(getBaseContext(),
                            EventParcel.newBuilder().eventName("paysuccess_type")
                                    .eventType(EventType.GENERAL).eventParam("jump", msg).build());
                }
            });

            return convertView;
        }
    }
}
