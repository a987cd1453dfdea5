/*
 * Shows the purchase-success panel for a course. After inflation, ButterKnife fills the three text
 * fields and hooks the commit button. init then picks the title and tip for a paid or a free
 * order, sets the course title and broadcasts a success intent carrying the course id. Pressing
 * commit sends two more broadcasts with no extras. init must run after onFinishInflate, since it
 * writes to the bound views.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavio.excellentclass.R;

public class EduOrderSuccessLayout extends LinearLayout {


    /**
     * These are the dataType values passed to init; any value other than TYPE_PAY takes the free
     * branch.
     */
    public static final Integer TYPE_PAY = 1;

    public static final Integer TYPE_FREE = 2;

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_commit:
                // Two intents with different actions are sent, so receivers registered for either
                // action are notified.
                getContext().sendBroadcast(new Intent("wps_buy_dialog_success"));
                getContext().sendBroadcast(new Intent("wps_buy_success"));
                break;
        }
    }

    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tb_order_success)
    TextView tvOrderSuccess;

    @BindView(R.id.tv_order_success_tips)
    TextView tvOrderSuccessTips;

    public EduOrderSuccessLayout(Context context) {
        super(context);
    }

    public EduOrderSuccessLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EduOrderSuccessLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EduOrderSuccessLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void init(String courseId, String courseTitle, int dataType) {

        // dataType is an int, so the Integer constant is unboxed for the comparison; passing 1
        // selects the paid title and shows the tip line.
        if(dataType == TYPE_PAY){
            tvOrderSuccess.setText("支付成功");
            tvOrderSuccessTips.setVisibility(VISIBLE);
            tvOrderSuccessTips.setText("关注「WPS精品课」微信公众号，回复“发票”");
        } else {
            tvOrderSuccess.setText("报名成功");
            tvOrderSuccessTips.setVisibility(GONE);
            tvOrderSuccessTips.setText("可在「我的课程」中找到该课");
        }

        tvCourseTitle.setText(courseTitle);
        // Unlike the commit broadcasts, this intent carries extras: "from" set to "dialog" and the
        // course id.
        Intent intent = new Intent();
        intent.setAction("wps_buy_success");
        intent.putExtra("from", "dialog");
        intent.putExtra("courseId", courseId);
        getContext().sendBroadcast(intent);
    }
}
