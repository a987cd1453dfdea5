/*
 * Payment-success screen: it binds its views with ButterKnife, reads an order id from the
 * launching intent, and fetches that order to show the item title and expiry date. The request
 * goes through OkHttpUtils with the app's common parameters plus wpsSid and orderId. The callback
 * parses the response's data object into OrderBean and fills the two text views. The study button
 * sends a wps_vip_buy_success broadcast and closes the screen, while the back button only closes
 * it; both use the same fade transition.
 */
package com.norvavio.excellentclass.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.usercenter.OrderBean;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

public class OrderFinishActivity extends AppCompatActivity {

    @BindView(R.id.common_title_bar_left_button_new)
    Button common_title_bar_left_button_new;
    @BindView(R.id.studyBt)
    View studyBt;
    @BindView(R.id.tv_order_wares)
    TextView tvOrderWares;
    @BindView(R.id.tv_order_timeout)
    TextView tvOrderTimeout;
    @BindView(R.id.iv_back)
    View iv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fade transition is applied before super.onCreate, so it is in place for this
        // screen's entry.
        overridePendingTransition(R.anim.alpha_in_100, R.anim.alpha_out_100);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        // Binding must follow setContentView, because the views are looked up in the decor view.
        ButterKnife.bind(this);
        //状态栏背景设为白色
        getWindow().setStatusBarColor(this.getResources().getColor(R.color.white));
        common_title_bar_left_button_new.setText("支付成功");
        // The launching intent must carry extras, since getExtras() is dereferenced directly. The
        // order id comes from the web_bean_data_tag key.
        loadOrderData(getIntent().getExtras().getString("web_bean_data_tag"));
        KsoPage.handleVipPlaySuccessShow();
    }

    public void loadOrderData(String orderId) {
        // The common parameters are copied into a new HashMap, and the two order keys are added to
        // that copy.
        HashMap params = new HashMap(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("wpsSid", Utils.getWpsId(getBaseContext()));
        params.put("orderId", orderId);
        OkHttpUtils.get().params(params).url("https://edu.example/API_V2/order/buy/success").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If the data object is missing or cannot be parsed into an OrderBean, the
                    // views stay as laid out. Any exception, including malformed JSON, is printed
                    // and ignored.
                    OrderBean orderBean = GsonUtils.getBean(jsonObject.optJSONObject("data"), OrderBean.class);
                    if (orderBean != null) {
                        tvOrderWares.setText(orderBean.getTitle());
                        // The expiry is shown as year/month/day in the device's default locale.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd",
                                Locale.getDefault());
                        tvOrderTimeout.setText(dateFormat.format(orderBean.getExpiredDate()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a network error, the title and expiry views keep their layout defaults.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same fade is applied when the screen pauses, so leaving it by any route uses a
        // matching transition.
        overridePendingTransition(R.anim.alpha_in_100, R.anim.alpha_out_100);
    }

    @OnClick({R.id.studyBt, R.id.iv_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.studyBt:
                //vip购买成功，刷新vip信息广播
                Intent intent = new Intent("wps_vip_buy_success");
                // The broadcast goes out before finish(), so any receivers are notified while this
                // screen is closing.
                getBaseContext().sendBroadcast(intent);
                finish();
                overridePendingTransition(R.anim.alpha_in_100, R.anim.alpha_out_100);
                break;
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.alpha_in_100, R.anim.alpha_out_100);
                break;
            default:
                break;
        }
    }
}
