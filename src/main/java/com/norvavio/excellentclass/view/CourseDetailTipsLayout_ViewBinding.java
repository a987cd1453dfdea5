/*
 * Fills CourseDetailTipsLayout's seven view fields by id in the constructor and sets them all back
 * to null in unbind; no click handling is wired.
 */
package com.norvavio.excellentclass.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;

public class CourseDetailTipsLayout_ViewBinding implements Unbinder {
    private CourseDetailTipsLayout target;

    @UiThread
    public CourseDetailTipsLayout_ViewBinding(CourseDetailTipsLayout target) {
        // Searches within the layout itself.
        this(target, target);
    }

    @UiThread
    public CourseDetailTipsLayout_ViewBinding(CourseDetailTipsLayout target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // is of another type.
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseInfoDes = Utils.findRequiredViewAsType(source, R.id.tv_course_info_des, "field 'tvCourseInfoDes'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        // These two use findRequiredView with no type check, matching their View-typed fields.
        target.llPriceTips = Utils.findRequiredView(source, R.id.ll_price_tips, "field 'llPriceTips'");
        target.btn_like = Utils.findRequiredView(source, R.id.btn_like, "field 'btn_like'");
        target.tvLikeTotal = Utils.findRequiredViewAsType(source, R.id.tv_like_total, "field 'tvLikeTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailTipsLayout target = this.target;
        // Only one unbind is allowed; a second finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the child views be released while the layout object itself lives
        // on.
        target.tvCourseName = null;
        target.tvCourseInfoDes = null;
        target.tvPrice = null;
        target.tvOrderPrice = null;
        target.llPriceTips = null;
        target.btn_like = null;
        target.tvLikeTotal = null;
    }
}
