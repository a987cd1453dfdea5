/*
 * Course detail header layout that only binds its name, description, price, order-price, like and
 * like-count views once inflation finishes. It sets no content itself; its bound fields are
 * package-private.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavio.excellentclass.R;

public class CourseDetailTipsLayout extends RelativeLayout {

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_info_des)
    TextView tvCourseInfoDes;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    /**
     * Typed as plain View, so only View methods such as visibility are usable without a cast.
     */
    @BindView(R.id.ll_price_tips)
    View llPriceTips;
    @BindView(R.id.btn_like)
    View btn_like;
    @BindView(R.id.tv_like_total)
    TextView tvLikeTotal;

    public CourseDetailTipsLayout(Context context) {
        super(context);
    }

    public CourseDetailTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseDetailTipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
