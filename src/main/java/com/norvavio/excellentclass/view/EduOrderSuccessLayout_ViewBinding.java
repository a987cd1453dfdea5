/*
 * Binds EduOrderSuccessLayout's course title, success title and tip TextViews by id. Debounced
 * clicks on the commit button are forwarded to the layout's onClick. unbind nulls the three fields
 * and removes the button's listener. Construction throws if any of the four ids is missing under
 * source.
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

public class EduOrderSuccessLayout_ViewBinding implements Unbinder {
  private EduOrderSuccessLayout target;

  private View view2131230818;

  @UiThread
  public EduOrderSuccessLayout_ViewBinding(EduOrderSuccessLayout target) {
    this(target, target);
  }

  @UiThread
  public EduOrderSuccessLayout_ViewBinding(final EduOrderSuccessLayout target, View source) {
    this.target = target;

    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    // The success title is looked up under tb_order_success, the same id the layout's @BindView
    // names.
    target.tvOrderSuccess = Utils.findRequiredViewAsType(source, R.id.tb_order_success, "field 'tvOrderSuccess'", TextView.class);
    target.tvOrderSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_order_success_tips, "field 'tvOrderSuccessTips'", TextView.class);
    View view;
    // The commit button has no field on the target; only this holder keeps it, so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduOrderSuccessLayout target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTitle = null;
    target.tvOrderSuccess = null;
    target.tvOrderSuccessTips = null;

    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
