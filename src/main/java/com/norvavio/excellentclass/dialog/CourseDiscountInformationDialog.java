/*
 * Shows a bottom-sheet price breakdown for one course: the original price, a membership discount
 * row, a first-coupon row, the final order price and a styled tip about the amount saved. The
 * course arrives as a Parcelable argument under "course" and is read in onCreate. onCreateDialog
 * then inflates the data-bound layout, sizes the window and calls progressDialogViewParams to fill
 * the views, but only when the course was found. progressSpannable builds the tip text. Filling
 * the views also sends a page-show broadcast.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.Strings;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.LayoutCourseInfomationDialogBinding;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.view.CourseCouponContainerLayout;

public class CourseDiscountInformationDialog extends DialogFragment {

    /**
     * Holds the inflated layout; onCreateDialog always replaces it with a fresh inflation, so
     * every view access happens after that step.
     */
    private LayoutCourseInfomationDialogBinding binding;
    private CourseDetailData courseDetailData;

    public CourseDiscountInformationDialog() {
    }


    /**
     * Besides setting the fields, puts the course into the arguments under the same key as
     * newInstance, so onCreate reads it back the same way.
     */
    public CourseDiscountInformationDialog(CourseDetailData courseDetailData, LayoutCourseInfomationDialogBinding binding) {
        this.courseDetailData = courseDetailData;
        this.binding = binding;
        Bundle bundle = new Bundle();
        bundle.putParcelable("course", courseDetailData);
        setArguments(bundle);

    }

    /**
     * Keeps the course only in the fragment arguments, which the framework restores when it
     * re-creates the fragment, unlike plain fields.
     */
    public static CourseDiscountInformationDialog newInstance(CourseDetailData course) {
        CourseDiscountInformationDialog dialog = new CourseDiscountInformationDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("course", course);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The key must match the one written by newInstance and the constructor; getArguments()
        // must be non-null here.
        courseDetailData = bundle.getParcelable("course");
        // With no course there is nothing to show, and onCreateDialog also skips filling the views
        // in this case.
        if (courseDetailData == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_course_infomation_dialog, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //可以设置显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed sheet height of 536 dp, converted to pixels for the window attributes.
        params.height = Utils.dip2px(WpsApp.getApplication(), 536);
        window.setAttributes(params);
        if (courseDetailData != null) {
            progressDialogViewParams();
        }
        return dialog;
    }

    /**
     * Concatenates separate pieces so each keeps its own colour: the label and the price use one
     * colour, the connecting text another. With isHasCoupon false, label "X" and price "12.00",
     * the result reads "您已是X，购课可享专属折扣，本课已为您节省12.00元". The leading "您已是" has no span.
     */
    private SpannableStringBuilder progressSpannable(boolean isHasCoupon, String userTypeTxt, String discountPrice) {
        SpannableStringBuilder builder = new SpannableStringBuilder("您已是");
        SpannableStringBuilder builder2 = new SpannableStringBuilder(userTypeTxt);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0F1A2E"));
        builder2.setSpan(span, 0, userTypeTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(builder2);

        SpannableStringBuilder builder3;
        if (isHasCoupon) {
            builder3 = new SpannableStringBuilder("，购课可享专属折扣，叠加使用优惠券本课已为您节省");
            // 24 is exactly the length of this string, so the span covers it all; editing the text
            // requires updating this number.
            builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#797E89")), 0, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(builder3);
        } else {
            builder3 = new SpannableStringBuilder("，购课可享专属折扣，本课已为您节省");
            // 17 is exactly the length of this shorter string; keep it in step with the text.
            builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#797E89")), 0, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(builder3);
        }
        builder3 = new SpannableStringBuilder(discountPrice);
        builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#0F1A2E")), 0, discountPrice.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(builder3);
        builder3 = new SpannableStringBuilder("元");
        builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#797E89")), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(builder3);
        return builder;
    }

    /**
     * 实现当前布局
     */
    private void progressDialogViewParams() {
        //绑定优惠券view
        boolean hasCourseCoupon = courseDetailData.hasCourseCoupon();
        // The coupon container is shown only when the course has coupons, and only then is it cast
        // and initialised with the coupon list.
        if (!hasCourseCoupon) {
            binding.viewCourseCouponContainer.setVisibility(View.GONE);
        } else {
            binding.viewCourseCouponContainer.setVisibility(View.VISIBLE);
            ((CourseCouponContainerLayout) binding.viewCourseCouponContainer).Init(courseDetailData.getCourseCouponList(), null);
        }

        CourseDetailData.PriceInfo courseDetailPriceInfo = courseDetailData.getCourseDetailPriceInfo();
        binding.tvPrice.setText(String.format("¥%s", Strings.formatPrice(courseDetailData.getPrice())));

        // Starts at the full price, so the discount would be zero if no price type matched; in
        // that case the label stays blank and the discount row is hidden anyway.
        float vipDiscountPrice = courseDetailData.getPrice();
        String vipDiscountTxt = "";
        // The price type picks both the discounted price and the label. Most types use
        // getVipPrice; VIP_DISCOUNT_JPK_USER uses getJpkVipPrice, and WPS_VIP_PRICE takes its
        // label from KsoUtils.userPermissionName().
        if (courseDetailPriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS_SUPER.getValue()) {
            vipDiscountPrice = courseDetailData.getVipPrice();
            vipDiscountTxt = "WPS超级会员";
        } else if (courseDetailPriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_DOCKER.getValue()) {
            vipDiscountPrice = courseDetailData.getVipPrice();
            vipDiscountTxt = "稻壳会员";
        } else if (courseDetailPriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS.getValue()) {
            vipDiscountPrice = courseDetailData.getVipPrice();
            vipDiscountTxt = "WPS会员";
        } else if (courseDetailPriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.VIP_DISCOUNT_JPK_USER.getValue()) {
            vipDiscountPrice = courseDetailData.getJpkVipPrice();
            vipDiscountTxt = "精品课会员";
        } else if (courseDetailPriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.WPS_VIP_PRICE.getValue()) {
            vipDiscountTxt = KsoUtils.userPermissionName();
            vipDiscountPrice = courseDetailData.getVipPrice();
        }
        // A non-blank label turns on the discount row. For example, a price of 199 with a member
        // price of 159 shows "-¥" followed by 40 as formatted by Strings.formatPrice.
        if (Strings.isNotBlank(vipDiscountTxt)) {
            binding.tvDiscountPrice.setText(String.format("-¥%s", Strings.formatPrice(courseDetailData.getPrice() - vipDiscountPrice)));
            binding.tvDiscountName.setText(String.format("%s折扣", vipDiscountTxt));
            binding.tvOrderUserPermissionTips.setVisibility(View.VISIBLE);
            // The tip's saved amount is the course price minus the final price from PriceInfo, so
            // it can include the coupon, unlike the discount row. For example, 199 minus a final
            // 139 gives 60.
            if (hasCourseCoupon) {
                binding.tvOrderUserPermissionTips.setText(progressSpannable(true, vipDiscountTxt, Strings.formatPrice(courseDetailData.getPrice() - courseDetailPriceInfo.getPrice())));
            } else {
                binding.tvOrderUserPermissionTips.setText(progressSpannable(false, vipDiscountTxt, Strings.formatPrice(courseDetailData.getPrice() - courseDetailPriceInfo.getPrice())));
            }
        } else {
            binding.llVipDiscountLayout.setVisibility(View.GONE);
            binding.tvOrderUserPermissionTips.setVisibility(View.GONE);
        }
        if (hasCourseCoupon) {
            PayCourseBean.CouponInfo firstCoupon = courseDetailData.getFirstCoupon();
            // Only the first coupon is considered, and its row is hidden when that coupon applies
            // to the VIP type.
            if (firstCoupon.getApplyType() != PayCourseBean.CouponInfo.APPLY_TYPE.VIP_TYPE.getCode()) {
                binding.llCouponLayout.setVisibility(View.VISIBLE);
                binding.tvCouponName.setText("优惠券");
                binding.tvCouponPrice.setText(String.format("-¥%s", Strings.formatPrice(firstCoupon.getValue())));
            } else {
                binding.llCouponLayout.setVisibility(View.GONE);
            }
        } else {
            binding.llCouponLayout.setVisibility(View.GONE);
        }
        // The final price comes from PriceInfo as given, not from subtracting the rows shown
        // above.
        binding.tvOrderPrice.setText(String.format("¥%s", Strings.formatPrice(courseDetailPriceInfo.getPrice())));

        binding.layoutHeader.btnClose.setOnClickListener((v) -> dismiss());

        KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.COURSE_DETAILS_DISCOUNTDETAILS);
    }

}
