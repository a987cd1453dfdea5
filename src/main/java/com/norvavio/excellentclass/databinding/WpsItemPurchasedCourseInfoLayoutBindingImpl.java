package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Concrete binding for wps_item_purchased_course_info_layout. Slot 0 is the root, slots 1-2 are the views tagged binding_N; the other views are found by id.
 */
public class WpsItemPurchasedCourseInfoLayoutBindingImpl extends WpsItemPurchasedCourseInfoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_wps_course_info_teacher_head, 3);
        sViewsWithIds.put(R.id.tv_purchased_empty_holder_time, 4);
        sViewsWithIds.put(R.id.down_linearlayout, 5);
        sViewsWithIds.put(R.id.tv_btn_now_tobuy, 6);
        sViewsWithIds.put(R.id.tv_btn_now_tobuy1, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WpsItemPurchasedCourseInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WpsItemPurchasedCourseInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWpsCourseInfoName.setTag(null);
        this.tvWpsCourseInfoDes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setData((com.norvavio.excellentclass.ui.CourseBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.norvavio.excellentclass.ui.CourseBean data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        com.norvavio.excellentclass.ui.CourseBean data = mData;
        if (dirtyFlags != 0) {
            String title = null;
            String des = null;
            if (data != null) {
                title = data.title;
                // The chapter learnt last, or the course description before any learning.
                des = android.text.TextUtils.isEmpty(data.currentLearnChapter)
                        ? data.description : "学习至：" + data.currentLearnChapter;
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWpsCourseInfoName, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWpsCourseInfoDes, des);
        }
    }
}
