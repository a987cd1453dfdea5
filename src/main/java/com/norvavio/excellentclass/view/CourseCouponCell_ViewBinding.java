/*
 * Binds CourseCouponCell's views by id and routes button clicks to its onClick through a
 * debouncing listener; unbind reverses both. Each required lookup throws an exception naming the
 * field if the id is absent or the view has the wrong type.
 */
package com.norvavio.excellentclass.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;

public class CourseCouponCell_ViewBinding implements Unbinder {
    private CourseCouponCell target;

    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    private View view7f08006c;

    @UiThread
    public CourseCouponCell_ViewBinding(CourseCouponCell target) {
        // Uses the cell itself as the root when searching for its child views.
        this(target, target);
    }

    @UiThread
    public CourseCouponCell_ViewBinding(final CourseCouponCell target, View source) {
        this.target = target;

        View view;
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvDiscountMark = Utils.findRequiredViewAsType(source, R.id.tv_discount_mark, "field 'tvDiscountMark'", TextView.class);
        target.tvUseRnd = Utils.findRequiredViewAsType(source, R.id.tv_use_end, "field 'tvUseRnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onClick'");
        target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", TextView.class);
        view7f08006c = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession;
        // CourseCouponCell.Init may later replace it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCouponCell target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCouponPrice = null;
        target.tvCouponType = null;
        target.tvTag = null;
        target.tvDiscountMark = null;
        target.tvUseRnd = null;
        target.btnGet = null;

        view7f08006c.setOnClickListener(null);
        view7f08006c = null;
    }
}
