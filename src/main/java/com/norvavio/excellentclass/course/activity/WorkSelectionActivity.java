package com.norvavio.excellentclass.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.view.StylableRelativeLayoutWithLine;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Work step of tag selection, between GenderSelectionActivity and UserTabActivity. The chosen work
 * is saved and passed on with the gender, and the screen closes itself when a "FINSH_TAB"
 * broadcast arrives.
 */
public class WorkSelectionActivity extends BaseActivity {
    private static final String[] WORKS = {"学生", "职场新人", "职场骨干", "管理者", "自由职业", "其他"};

    TextView continiu;
    LinearLayout workLayout;
    int strokeColorInt = Color.parseColor("#F48F00"),
            whiteColorInt = Color.parseColor("#FFFFFF");
    private String genderStr = "";
    private String workStr = "";
    private final List<StylableRelativeLayoutWithLine> options = new ArrayList<>();
    ImageView imageView;
    Receiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_selection);
        if (getIntent() != null) {
            genderStr = getIntent().getStringExtra("gendertab");
        }
        continiu = findViewById(R.id.continiu);
        workLayout = findViewById(R.id.work_layout);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String work : WORKS) {
            final StylableRelativeLayoutWithLine option = (StylableRelativeLayoutWithLine) inflater.inflate(R.layout.work_selection_item, workLayout, false);
            TextView textView = option.findViewById(R.id.work_tv);
            textView.setText(work);
            // Unselected: white stroke and fill.
            option.setNewColor(whiteColorInt, whiteColorInt);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (StylableRelativeLayoutWithLine other : options) {
                        other.setNewColor(other == option ? strokeColorInt : whiteColorInt, whiteColorInt);
                    }
                    workStr = work;
                    continiu.setAlpha(1.0f);
                }
            });
            options.add(option);
            workLayout.addView(option);
        }
        continiu.setAlpha(0.5f);
        continiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(workStr)) {
                    Utils.saveString(WorkSelectionActivity.this, "USER_TAB_POST_tab_content_se", workStr);
                    Intent intent = new Intent(WorkSelectionActivity.this, UserTabActivity.class);
                    intent.putExtra("gendertab", genderStr);
                    intent.putExtra("worktab", workStr);
                    // Stays on the back stack until the FINSH_TAB broadcast finishes it.
                    startActivity(intent);
                } else {
                    Utility.showToast(getBaseContext(), "请选择标签");
                }
            }
        });
        imageView = findViewById(R.id.iv_back);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        registerReceiver();
    }

    private void registerReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new Receiver();
        }
        registerReceiver(broadcastReceiver, new IntentFilter("FINSH_TAB"));
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
