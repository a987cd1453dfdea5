package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Concrete binding of layout_course_detail_price_ads: slot 0 is the root (tag layout/layout_course_detail_price_ads_0); the other views are found by id.
 */
public class LayoutCourseDetailPriceAdsBindingImpl extends LayoutCourseDetailPriceAdsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.img_more, 1);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.img_vip, 2);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_discount_icon, 3);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.ll_price_tips, 4);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.ll_vip_coupon_layout, 5);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.rl_coupon_ticket, 6);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.rl_discount_layout, 7);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_coupon_value_format, 8);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_discount_order_price, 9);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_discount_price, 10);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_discount_time, 11);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_order_price, 12);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_price, 13);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_price_name, 14);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_receive_ticket, 15);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_vip_renewal, 16);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_vip_tips, 17);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.view_discount, 18);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCourseDetailPriceAdsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LayoutCourseDetailPriceAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.norvavio.excellentclass.view.FlagsTextView) bindings[10]
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.ShowTimeView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.norvavio.excellentclass.view.FlagsTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
