/*
 * Holds typed handles to the views of the course detail price layout and offers static ways to
 * obtain them. The inflate overloads go through ViewDataBinding.inflateInternal with
 * layout_course_detail_price_ads. The bind overloads go through the base bind with that layout id.
 * The shorter forms fill in DataBindingUtil.getDefaultComponent(). The constructor only stores the
 * views a subclass has found, in parameter order, and holds no nested binding.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.ShowTimeView;
import com.norvavio.excellentclass.view.FlagsTextView;

/**
 * Abstract: inflate and bind return the concrete subclass the data binding mapper picks for this
 * layout.
 */
public abstract class LayoutCourseDetailPriceAdsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgMore;
    @NonNull
    public final ImageView imgVip;
    @NonNull
    public final ImageView ivDiscountIcon;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llPriceTips;
    @NonNull
    public final FrameLayout llVipCouponLayout;
    @NonNull
    public final RelativeLayout rlCouponTicket;
    @NonNull
    public final RelativeLayout rlDiscountLayout;
    @NonNull
    public final TextView tvCouponValueFormat;
    @NonNull
    public final TextView tvDiscountOrderPrice;
    @NonNull
    public final FlagsTextView tvDiscountPrice;
    @NonNull
    public final ShowTimeView tvDiscountTime;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final FlagsTextView tvPrice;
    @NonNull
    public final TextView tvPriceName;
    @NonNull
    public final TextView tvReceiveTicket;
    @NonNull
    public final TextView tvVipRenewal;
    @NonNull
    public final TextView tvVipTips;
    @NonNull
    public final TextView viewDiscount;
    /**
     * Each argument goes straight into the public field of the same name, so callers see exactly
     * the views the subclass found; _localFieldCount sizes the base class's table of observed
     * fields.
     */
    protected LayoutCourseDetailPriceAdsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgMore
        , ImageView imgVip
        , ImageView ivDiscountIcon
        , LinearLayout llContainer
        , LinearLayout llPriceTips
        , FrameLayout llVipCouponLayout
        , RelativeLayout rlCouponTicket
        , RelativeLayout rlDiscountLayout
        , TextView tvCouponValueFormat
        , TextView tvDiscountOrderPrice
        , FlagsTextView tvDiscountPrice
        , ShowTimeView tvDiscountTime
        , TextView tvOrderPrice
        , FlagsTextView tvPrice
        , TextView tvPriceName
        , TextView tvReceiveTicket
        , TextView tvVipRenewal
        , TextView tvVipTips
        , TextView viewDiscount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMore = imgMore;
        this.imgVip = imgVip;
        this.ivDiscountIcon = ivDiscountIcon;
        this.llContainer = llContainer;
        this.llPriceTips = llPriceTips;
        this.llVipCouponLayout = llVipCouponLayout;
        this.rlCouponTicket = rlCouponTicket;
        this.rlDiscountLayout = rlDiscountLayout;
        this.tvCouponValueFormat = tvCouponValueFormat;
        this.tvDiscountOrderPrice = tvDiscountOrderPrice;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvDiscountTime = tvDiscountTime;
        this.tvOrderPrice = tvOrderPrice;
        this.tvPrice = tvPrice;
        this.tvPriceName = tvPriceName;
        this.tvReceiveTicket = tvReceiveTicket;
        this.tvVipRenewal = tvVipRenewal;
        this.tvVipTips = tvVipTips;
        this.viewDiscount = viewDiscount;
    }

    @NonNull
    public static LayoutCourseDetailPriceAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCourseDetailPriceAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated form, which takes the binding component explicitly.
        return ViewDataBinding.<LayoutCourseDetailPriceAdsBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_detail_price_ads, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCourseDetailPriceAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the views with no parent and without attaching them.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCourseDetailPriceAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the caller must add getRoot() to a view tree.
        return ViewDataBinding.<LayoutCourseDetailPriceAdsBinding>inflateInternal(inflater, com.norvavio.excellentclass.R.layout.layout_course_detail_price_ads, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from layout_course_detail_price_ads instead of inflating
     * a new one.
     */
    public static LayoutCourseDetailPriceAdsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCourseDetailPriceAdsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning a binding for this layout id.
        return (LayoutCourseDetailPriceAdsBinding)bind(component, view, com.norvavio.excellentclass.R.layout.layout_course_detail_price_ads);
    }
}
