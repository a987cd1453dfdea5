/*
 * Connects an EduOrderLayout to the views of its order screen. The two-argument constructor
 * resolves each required id under source and stores the view in a field of the layout. It attaches
 * a debounced listener to four views (the channel row, the buy tips text, the buy button and the
 * voucher row). All four forward to the same target.onClick, which must tell them apart by view
 * id. unbind reverses this: it nulls every field, then detaches and drops each of the four held
 * listener views.
 */
package com.norvavio.excellentclass.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;

public class EduOrderLayout_ViewBinding implements Unbinder {
  private EduOrderLayout target;

  /**
   * These four fields keep the clicked views, so unbind can detach their listeners after the
   * target fields are cleared.
   */
  private View view2131230862;

  private View view2131230814;

  private View view2131231731;

  private View view2131231561;

  @UiThread
  public EduOrderLayout_ViewBinding(EduOrderLayout target) {
    // The layout is both the target and the root under which every id is searched.
    this(target, target);
  }

  @UiThread
  public EduOrderLayout_ViewBinding(final EduOrderLayout target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing under
    // source or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails at bind time.
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'courseIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_discount_value, "field 'tvDiscountValue'", TextView.class);
    target.iconMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'iconMore'", ImageView.class);
    target.tvPriceOrder = Utils.findRequiredViewAsType(source, R.id.tv_price_order, "field 'tvPriceOrder'", TextView.class);
    // Fields typed only as View use findRequiredView, which checks presence but not class.
    target.iconMoreCoupon = Utils.findRequiredView(source, R.id.icon_more_coupon, "field 'iconMoreCoupon'");
    // channelLL is both a field and a click source, so the same view goes into the target field
    // and into the listener holder.
    view = Utils.findRequiredView(source, R.id.channelLL, "field 'channelLL' and method 'onClick'");
    target.channelLL = view;
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.viewContent = Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    // The view is fetched once without a type for the listener. castView then checks that it is a
    // TextView before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_course_buy_tips, "field 'tvCourseBuyTips' and method 'onClick'");
    target.tvCourseBuyTips = Utils.castView(view, R.id.tv_course_buy_tips, "field 'tvCourseBuyTips'", TextView.class);
    view2131231561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiscountMark = Utils.findRequiredViewAsType(source, R.id.tv_discount_mark, "field 'tvDiscountMark'", TextView.class);
    target.tvDiscountType = Utils.findRequiredViewAsType(source, R.id.tv_discount_type, "field 'tvDiscountType'", TextView.class);
    target.llUserDiscount = Utils.findRequiredView(source, R.id.ll_user_discount, "field 'llUserDiscount'");
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
    target.tvDiscountTotal = Utils.findRequiredViewAsType(source, R.id.tv_discount_total, "field 'tvDiscountTotal'", TextView.class);
    // viewBuyWaiting and headerLayout are custom views from this package. Each binds its own
    // children in its onFinishInflate, separately from this binding.
    target.viewBuyWaiting = Utils.findRequiredViewAsType(source, R.id.view_buy_waiting, "field 'viewBuyWaiting'", EduOrderWaitingLayout.class);
    target.tvCourseDiscountTimeout = Utils.findRequiredViewAsType(source, R.id.tv_course_discount_timeout, "field 'tvCourseDiscountTimeout'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerLayout'", OrderHeaderLayout.class);
    target.tv_ware = Utils.findRequiredViewAsType(source, R.id.tv_ware, "field 'tv_ware'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = view;
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // voucherLL has a listener but no field on the target, so only this holder keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.voucherLL, "method 'onClick'");
    view2131231731 = view;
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
    EduOrderLayout target = this.target;
    // target is cleared before anything else, so calling unbind twice throws rather than touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the layout must not use any bound field until it is bound again.
    target.courseIcon = null;
    target.tvName = null;
    target.tvTimeout = null;
    target.tvPrice = null;
    target.tvDiscountValue = null;
    target.iconMore = null;
    target.tvPriceOrder = null;
    target.iconMoreCoupon = null;
    target.channelLL = null;
    target.tvCouponPrice = null;
    target.viewContent = null;
    target.container = null;
    target.tvPayChannel = null;
    target.tvCourseBuyTips = null;
    target.tvDiscountMark = null;
    target.tvDiscountType = null;
    target.llUserDiscount = null;
    target.tvCouponTips = null;
    target.tvDiscountTotal = null;
    target.viewBuyWaiting = null;
    target.tvCourseDiscountTimeout = null;
    target.headerLayout = null;
    target.tv_ware = null;
    target.btnBuy = null;

    // Listeners are removed through the held views rather than the target fields, because
    // voucherLL has no field and the fields are already null.
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131231561.setOnClickListener(null);
    view2131231561 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
  }
}
