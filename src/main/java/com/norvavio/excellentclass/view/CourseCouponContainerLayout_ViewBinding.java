/*
 * Looks up the container's ll_coupon_container child by id when constructed, and clears it on
 * unbind.
 */
package com.norvavio.excellentclass.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;

public class CourseCouponContainerLayout_ViewBinding implements Unbinder {
    private CourseCouponContainerLayout target;

    @UiThread
    public CourseCouponContainerLayout_ViewBinding(CourseCouponContainerLayout target) {
        // Searches the layout itself for the child.
        this(target, target);
    }

    @UiThread
    public CourseCouponContainerLayout_ViewBinding(CourseCouponContainerLayout target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view is not a LinearLayout.
        target.ll_coupon_container = Utils.findRequiredViewAsType(source, R.id.ll_coupon_container, "field 'll_coupon_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCouponContainerLayout target = this.target;
        // Unbinding twice throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_coupon_container = null;
    }
}
