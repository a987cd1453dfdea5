package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Concrete binding of layout_course_infomation_dialog: slot 0 is the root (tag layout/layout_course_infomation_dialog_0); the other views are found by id. Included layouts are bound through sIncludes and rebound with this one.
 */
public class LayoutCourseInfomationDialogBindingImpl extends LayoutCourseInfomationDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_course_discount_header"},
            new int[] {1},
            new int[] {com.norvavio.excellentclass.R.layout.layout_course_discount_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.ll_coupon_layout, 2);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.ll_vip_discount_layout, 3);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_coupon_name, 4);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_coupon_price, 5);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_discount_name, 6);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_discount_price, 7);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_order_price, 8);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_order_user_permission_tips, 9);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_price, 10);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.view_course_coupon_container, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCourseInfomationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutCourseInfomationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LayoutCourseDiscountHeaderBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutHeader);
    }
}
