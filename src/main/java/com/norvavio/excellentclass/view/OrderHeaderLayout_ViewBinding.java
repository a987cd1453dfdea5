/*
 * Binds OrderHeaderLayout's back and close buttons and its title TextView by id. Debounced clicks
 * on both buttons go to the one onClick, which separates them by view id. unbind nulls the three
 * fields, then detaches both listeners through the held views.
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

public class OrderHeaderLayout_ViewBinding implements Unbinder {
  private OrderHeaderLayout target;

  private View view2131230813;

  private View view2131230817;

  @UiThread
  public OrderHeaderLayout_ViewBinding(OrderHeaderLayout target) {
    this(target, target);
  }

  @UiThread
  public OrderHeaderLayout_ViewBinding(final OrderHeaderLayout target, View source) {
    this.target = target;

    View view;
    // Back and close are stored both as target fields and as holders, and unbind uses the holders
    // to remove the listeners after the fields are cleared.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = view;
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = view;
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title must be a TextView or this lookup throws, and setStyle relies on it to set the
    // text.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHeaderLayout target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
  }
}
