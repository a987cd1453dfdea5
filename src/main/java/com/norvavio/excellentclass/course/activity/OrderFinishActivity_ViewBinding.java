/*
 * ButterKnife binding for OrderFinishActivity. The constructor finds each annotated view in the
 * source view and assigns it to the activity's field. For the study and back views it also
 * attaches debouncing click listeners that forward to the activity's onClick. It keeps its own
 * references to those two clickable views so unbind can detach their listeners. unbind clears
 * every field it set and works once; a second call throws IllegalStateException.
 */
package com.norvavio.excellentclass.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;

public class OrderFinishActivity_ViewBinding implements Unbinder {
  private OrderFinishActivity target;

  private View studyBtView;
  private View ivBackView;
  @UiThread
  public OrderFinishActivity_ViewBinding(OrderFinishActivity target) {
    // This constructor uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishActivity_ViewBinding(final OrderFinishActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception that names the field when the id is absent from
    // the layout.
    target.common_title_bar_left_button_new = Utils.findRequiredViewAsType(source, R.id.common_title_bar_left_button_new, "field 'common_title_bar_left_button_new'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.studyBt, "field 'studyBt' and method 'onClick'");
    target.studyBt = view;
    studyBtView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderWares = Utils.findRequiredViewAsType(source, R.id.tv_order_wares, "field 'tvOrderWares'", TextView.class);
    target.tvOrderTimeout = Utils.findRequiredViewAsType(source, R.id.tv_order_timeout, "field 'tvOrderTimeout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = view;
    ivBackView = view;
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
    OrderFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the null check and throws.
    this.target = null;

    target.common_title_bar_left_button_new = null;
    target.studyBt = null;
    target.tvOrderWares = null;
    target.tvOrderTimeout = null;
    target.iv_back = null;

    // The saved view references let the listeners be removed after the activity's fields are
    // already null.
    studyBtView.setOnClickListener(null);
    studyBtView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
