/*
 * Holds a vertical run of coupon cells: Init inflates one CourseCouponCell per coupon and appends
 * it to the bound container.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;

import java.util.List;

public class CourseCouponContainerLayout extends LinearLayout {

    @BindView(R.id.ll_coupon_container)
    LinearLayout ll_coupon_container;

    public CourseCouponContainerLayout(Context context) {
        super(context);
    }

    public CourseCouponContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseCouponContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Cells go after any already present and none are removed, so each call adds another full set;
     * an empty list adds nothing. Each cell gets a null listener.
     */
    public void Init(List<PayCourseBean.CouponInfo> coupons, CourseCouponContainerLayout.OnClickChangeListener clickChangeListener) {
        for (PayCourseBean.CouponInfo couponInfo : coupons) {
            // The layout's root must be a CourseCouponCell for this cast. With no parent, its
            // layout_ attributes are dropped and addView supplies default params.
            final CourseCouponCell couponCell = (CourseCouponCell) LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon_cell, null);
            couponCell.Init(couponInfo, null);
            ll_coupon_container.addView(couponCell);
        }
    }

    public interface OnClickChangeListener {
        void onGet();
    }
}
