/*
 * Redeems an activation code typed by the user. A blank entry shows an inline message and sends
 * nothing. Otherwise a GET request carries the code with the common parameters while a progress
 * animation is visible. Code 1 in the reply opens the success dialog with the returned exchange
 * name, any other code shows the server's message, and network or parse failures show a generic
 * failure text; the animation is hidden in every outcome.
 */
package com.norvavio.excellentclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norvavio.excellentclass.dialog.ExchangeSuccessDialog;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活码兑换页
 */

public class MyExchangeActivity extends BaseActivity {
    private TextView tvErrorMessage;
    private LottieAnimationView mProgress;
    private static final String EXCHANGE_RULE_URL = "https://edu-web.example/exchange/rule";
    private ExchangeSuccessDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exchange);
        setTitle(R.string.my_exchange);
        findViewById(R.id.view_exchange_record).setOnClickListener((v) -> {
            startActivity(new Intent(MyExchangeActivity.this, MyExchangeRecordActivity.class));
        });
        EditText input = (EditText) findViewById(R.id.et_exchange_num);
        tvErrorMessage = (TextView) findViewById(R.id.tv_exchange_num_empty_message);
        findViewById(R.id.btn_exchange).setOnClickListener((v) -> {
            // Emptiness is checked on the trimmed text, but the text passed on is not trimmed; for
            // example, "  " is rejected, while " AB12 " is sent with its spaces.
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                tvErrorMessage.setText(R.string.exchange_num_empty_messgae);
                tvErrorMessage.setVisibility(View.VISIBLE);
                return;
            } else {
                tvErrorMessage.setVisibility(View.INVISIBLE);
            }
            exchange(input.getText().toString());
        });
        mProgress = (LottieAnimationView) findViewById(R.id.yd_progressbar);
    }

    private void exchange(String code) {
        mProgress.setVisibility(View.VISIBLE);
        String url = "https://edu-api.example/API_V2/vip/exchange";
        // The common parameters are copied into a new map, so adding "code" leaves the map
        // returned by createCommonParams unchanged.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("code", code);
        OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvErrorMessage.setText(R.string.exchange_fail);
                tvErrorMessage.setVisibility(View.VISIBLE);
                // 解析状态改变
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    int code = responseJson.optInt("code");
                    // optInt yields 0 when "code" is absent, so such replies take the failure
                    // branch. getJSONObject and getString throw JSONException when "data",
                    // "exchangeName" or "msg" is missing, and the catch turns that into the
                    // generic failure text.
                    if (code == 1) {
                        JSONObject dataJson = responseJson.getJSONObject("data");
                        String exchangeName = dataJson.getString("exchangeName");
                        // One dialog instance is created lazily and reused for later successful
                        // exchanges on this screen. The exchange name is passed as the second
                        // argument of show.
                        if (dialog == null) {
                            dialog = new ExchangeSuccessDialog();
                        }
                        dialog.show(getSupportFragmentManager(), exchangeName);
                    } else {
                        String msg = responseJson.getString("msg");
                        tvErrorMessage.setText(msg);
                        tvErrorMessage.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvErrorMessage.setText(R.string.exchange_fail);
                    tvErrorMessage.setVisibility(View.VISIBLE);
                } finally {
                    // 解析状态改变
                    if (mProgress != null) {
                        mProgress.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
