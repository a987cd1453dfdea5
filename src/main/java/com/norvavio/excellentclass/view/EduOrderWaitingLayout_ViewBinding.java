/*
 * Binds the single countdown TextView of EduOrderWaitingLayout by id and clears it on unbind. The
 * layout has no click handlers, so no listener holders are kept.
 */
package com.norvavio.excellentclass.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;

public class EduOrderWaitingLayout_ViewBinding implements Unbinder {
  private EduOrderWaitingLayout target;

  @UiThread
  public EduOrderWaitingLayout_ViewBinding(EduOrderWaitingLayout target) {
    this(target, target);
  }

  @UiThread
  public EduOrderWaitingLayout_ViewBinding(EduOrderWaitingLayout target, View source) {
    this.target = target;

    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduOrderWaitingLayout target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeOut = null;
  }
}
