/*
 * Wires the course detail layout: it finds its views, including an included tips layout that has a
 * binding of its own, and hands them to the base class. The layout binds no data itself, so
 * invalidation, the pending check, the lifecycle owner and execution are passed on to the nested
 * llCourseLayout binding. A change reported by that binding sets bit 0x1. executeBindings clears
 * this object's flags and then runs the nested binding's pending work.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutCourseDetailNewBindingImpl extends LayoutCourseDetailNewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 slots match the size given to mapBindings; setIncludes records that the view in
        // slot 1 holds one include of layout_course_detail_tips, whose binding goes into slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_course_detail_tips"},
            new int[] {3},
            new int[] {com.norvavio.excellentclass.R.layout.layout_course_detail_tips});
        // Plain views found by id fill slots 4 to 25; slots 0 to 2 are tagged views: the root, the
        // include holder and loadingLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.coordinatorLayout2, 4);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.app_bar_layout, 5);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.toolbar_layout, 6);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.container_media, 7);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.layout_btn_play, 8);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_tab_cover_image, 9);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tab_bar, 10);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.title_root, 11);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_back, 12);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.title_content, 13);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tab_button_panel, 14);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_download, 15);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_share, 16);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.try_tab_layout, 17);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tab_layout, 18);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.view_pager, 19);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.view_course_detail_bottom, 20);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.view_course_detail_container, 21);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.ll_split_buy, 22);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.btn_split_course_buy, 23);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.btn_split_vip_buy, 24);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.btn_single_course_buy, 25);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutCourseDetailNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the 26-slot array that sIncludes and
        // sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutCourseDetailNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the nested tips binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.support.design.widget.AppBarLayout) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[7]
            , (android.support.design.widget.CoordinatorLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.norvavio.excellentclass.databinding.LayoutCourseDetailTipsBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (com.norvavio.excellentclass.comui.SlidingTabView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[6]
            , (com.norvavio.excellentclass.ui.detail.CourseDetailTabTryViewLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.support.v4.view.ViewPager) bindings[19]
            );
        // Removes the binding tag mapBindings used to find loadingLayout; mboundView0 and
        // mboundView1 get the same treatment below.
        this.loadingLayout.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the root view to this binding for later lookups.
        setRootTag(root);
        // Starts with a full refresh of this binding and the nested one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the nested binding is invalidated too, so its views
                // are rebound in the same pass.
                mDirtyFlags = 0x2L;
        }
        llCourseLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this object's flags
        // are zero.
        if (llCourseLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested binding gets the same owner, so any lifecycle-aware data it observes follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llCourseLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the nested tips binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlCourseLayout((com.norvavio.excellentclass.databinding.LayoutCourseDetailTipsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlCourseLayout(com.norvavio.excellentclass.databinding.LayoutCourseDetailTipsBinding LlCourseLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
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
        // This layout has no expressions of its own, so the flags are only cleared under the lock,
        // which ends the pending state that hasPendingBindings reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings now, inside this pass.
        executeBindingsOn(llCourseLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llCourseLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
