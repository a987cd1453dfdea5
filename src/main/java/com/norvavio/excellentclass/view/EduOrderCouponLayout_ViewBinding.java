/*
 * Wires an EduOrderCouponLayout to its inflated views. The constructor looks up the coupon
 * RecyclerView and the commit button under the given source view, and it routes clicks on commit
 * to the layout's onClick. unbind clears those references and removes the listener. The
 * one-argument constructor uses the layout itself as the root it searches.
 */
package com.norvavio.excellentclass.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;

public class EduOrderCouponLayout_ViewBinding implements Unbinder {
  private EduOrderCouponLayout target;

  private View view2131230818;

  @UiThread
  public EduOrderCouponLayout_ViewBinding(EduOrderCouponLayout target) {
    this(target, target);
  }

  @UiThread
  public EduOrderCouponLayout_ViewBinding(final EduOrderCouponLayout target, View source) {
    this.target = target;

    target.recyclerCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'recyclerCoupon'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131230818 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on commit reaches
    // onClick only once.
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
    EduOrderCouponLayout target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCoupon = null;

    // The listener is removed through the held view, because the commit button has no field on the
    // target.
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
