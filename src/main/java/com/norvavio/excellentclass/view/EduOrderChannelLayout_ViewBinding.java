/*
 * Connects an EduOrderChannelLayout to its views. It finds recycler_channel into recyclerCoupon
 * and routes btn_commit clicks through a DebouncingOnClickListener to target.onClick. Both ids are
 * required, so a layout missing either one fails during construction. unbind clears the field and
 * the click listener and nulls target, so a second unbind throws IllegalStateException.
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

public class EduOrderChannelLayout_ViewBinding implements Unbinder {
  private EduOrderChannelLayout target;

  private View btnCommit;

  @UiThread
  public EduOrderChannelLayout_ViewBinding(EduOrderChannelLayout target) {
    // The layout itself serves as the root that is searched for both ids.
    this(target, target);
  }

  @UiThread
  public EduOrderChannelLayout_ViewBinding(final EduOrderChannelLayout target, View source) {
    this.target = target;

    target.recyclerCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_channel, "field 'recyclerCoupon'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommit = view;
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
    EduOrderChannelLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCoupon = null;

    btnCommit.setOnClickListener(null);
    btnCommit = null;
  }
}
