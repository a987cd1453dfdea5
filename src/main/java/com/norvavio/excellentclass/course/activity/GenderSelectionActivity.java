/*
 * First step of a tag selection flow: the user picks one of two gender options, and continuing
 * saves the choice and opens WorkSelectionActivity with it. The two option layouts act as a radio
 * pair. Tapping either one highlights it, resets the other to white and raises the continue
 * button's alpha. The screen stays in the back stack until a FINSH_TAB broadcast arrives, which
 * the receiver registered in onCreate answers by finishing. The receiver is unregistered in
 * onDestroy.
 */
package com.norvavio.excellentclass.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.view.StylableRelativeLayoutWithLine;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

public class GenderSelectionActivity extends BaseActivity {
    TextView continiu;
    StylableRelativeLayoutWithLine maleLayout, felmaleLayout;
    int textColorInt = Color.parseColor("#F48F00"),
            strokeColorInt = Color.parseColor("#F48F00"),
            whiteColorInt = Color.parseColor("#FFFFFF"),
            blackColorInt = Color.parseColor("#333333");
    boolean cliclk = false;
    /**
     * Stays empty until an option is tapped. The half-transparent continue button still takes
     * clicks, but while this is empty it only shows a toast.
     */
    private String genderStr = "";
    ImageView imageView;
    Receiver broadcastReceiver;
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_selection);
        continiu = findViewById(R.id.continiu);
        maleLayout = findViewById(R.id.male_layout);
        felmaleLayout = findViewById(R.id.felmale_layout);
        // Both layouts start with white on white, so nothing looks selected at first.
        maleLayout.setNewColor(whiteColorInt, whiteColorInt);
        felmaleLayout.setNewColor(whiteColorInt, whiteColorInt);
        continiu.setAlpha(0.5f);
        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleLayout.setNewColor(strokeColorInt, whiteColorInt);
                felmaleLayout.setNewColor(whiteColorInt, whiteColorInt);
                genderStr = "男";
                continiu.setAlpha(1.0f);
            }
        });
        felmaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleLayout.setNewColor(whiteColorInt, whiteColorInt);
                felmaleLayout.setNewColor(strokeColorInt, whiteColorInt);
                genderStr = "女";
                continiu.setAlpha(1.0f);
            }
        });
        continiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(genderStr)) {
                    // The choice is saved under a fixed key and also passed to the next screen as
                    // the gendertab extra.
                    Utils.saveString(GenderSelectionActivity.this, "USER_TAB_POST_tab_content_first", genderStr);
                    Intent intent = new Intent(GenderSelectionActivity.this, WorkSelectionActivity.class);
                    intent.putExtra("gendertab", genderStr);
                    startActivity(intent);
                } else {
                    Utility.showToast(getBaseContext(), "请选择标签");
                }
            }
        });
        imageView = findViewById(R.id.iv_back);
        // The back arrow is hidden, so leaving this screen depends on the system back action or
        // the FINSH_TAB broadcast.
        imageView.setVisibility(View.GONE);
        registerReceiver();
    }

    // 注册广播
    private void registerReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new Receiver();
        }
        // Any broadcast with the FINSH_TAB action closes this screen, whichever later step sends
        // it.
        intentFilter = new IntentFilter("FINSH_TAB");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    // 取消广播
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }


}
