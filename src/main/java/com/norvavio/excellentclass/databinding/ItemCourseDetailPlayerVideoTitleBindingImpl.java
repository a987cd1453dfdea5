package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds item_course_detail_player_video_title.xml: views by id (slots 1..4 after the root). Dirty bits: 0x1 bean, 0x2 all.
 */
public class ItemCourseDetailPlayerVideoTitleBindingImpl extends ItemCourseDetailPlayerVideoTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_confirm_comment, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_total_chapter, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCourseDetailPlayerVideoTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCourseDetailPlayerVideoTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setBean((com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean bean) {
        this.mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean bean = mBean;
            tvTitle.setText(bean == null ? null : bean.title);
            tvSubTitle.setText(bean == null ? null : bean.subTitle);
            tvTotalChapter.setVisibility(bean != null && !bean.isComment ? View.VISIBLE : View.GONE);
            tvConfirmComment.setVisibility(bean != null && bean.isComment && bean.hasCommentButton ? View.VISIBLE : View.GONE);
        }
    }
}
