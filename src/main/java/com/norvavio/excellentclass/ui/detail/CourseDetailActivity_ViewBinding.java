/*
 * Connects CourseDetailActivity's view fields to views found under a root view and sends the buy
 * button's clicks to its onClick method. unbind reverses this, so the activity holds no views
 * afterwards. The one-argument constructor uses the window's decor view as the root, so the
 * content layout must already be set.
 */
package com.norvavio.excellentclass.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.comui.SlidingTabView;
import com.norvavio.excellentclass.widget.VideoPlayer;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * Keeps the buy button so that unbind can detach its click listener.
   */
  private View view7f080066;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and names the field in the message.
    // The typed lookups also check the view's class.
    target.loading = Utils.findRequiredView(source, R.id.loading_layout, "field 'loading'");
    view = Utils.findRequiredView(source, R.id.btn_course_buy, "field 'btnCourseBuy' and method 'onClick'");
    target.btnCourseBuy = view;
    view7f080066 = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tryTabLayout = Utils.findRequiredViewAsType(source, R.id.try_tab_layout, "field 'tryTabLayout'", CourseDetailTabTryViewLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_course_detail_bottom, "field 'viewBottom'");
    target.viewDiscountArea = Utils.findRequiredView(source, R.id.view_course_detail_discount_area, "field 'viewDiscountArea'");
    target.viewDiscountLine = Utils.findRequiredView(source, R.id.view_course_detail_discount_line, "field 'viewDiscountLine'");
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_coupon, "field 'tvCoupon'", TextView.class);
    target.tvPriceDes = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_price_des, "field 'tvPriceDes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvDiscountTime = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_discount_time, "field 'tvDiscountTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.btnCourseBuy = null;
    target.tryTabLayout = null;
    target.appBarLayout = null;
    target.videoPlayer = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.viewBottom = null;
    target.viewDiscountArea = null;
    target.viewDiscountLine = null;
    target.tvCoupon = null;
    target.tvPriceDes = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvDiscountTime = null;
    target.tvTitle = null;

    // Removing the listener drops its reference to the activity captured from the constructor.
    view7f080066.setOnClickListener(null);
    view7f080066 = null;
  }
}
