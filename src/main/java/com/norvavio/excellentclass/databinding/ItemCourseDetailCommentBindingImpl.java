package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds item_course_detail_comment.xml: views by id (slots 1..7 after the root). Dirty bits: 0x1 commentBean, 0x2 replyBean, 0x4 all.
 */
public class ItemCourseDetailCommentBindingImpl extends ItemCourseDetailCommentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.ll_reply, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_reply, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_top, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCourseDetailCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemCourseDetailCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (16 == variableId) {
            setCommentBean((com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean) variable);
            return true;
        }
        if (2 == variableId) {
            setReplyBean((com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCommentBean(com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean commentBean) {
        this.mCommentBean = commentBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setReplyBean(com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean replyBean) {
        this.mReplyBean = replyBean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
        if ((dirtyFlags & 0x5L) != 0) {
            com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean commentBean = mCommentBean;
            tvUserName.setText(commentBean == null ? null : commentBean.getUserName());
            tvContent.setText(commentBean == null ? null : commentBean.getContent());
            tvTime.setText(commentBean == null ? null : commentBean.getTime());
            tvTop.setVisibility(commentBean != null && commentBean.isTop ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean replyBean = mReplyBean;
            llReply.setVisibility(replyBean == null ? View.GONE : View.VISIBLE);
            tvReply.setText(replyBean == null ? null : replyBean.getUserName() + "：" + replyBean.getContent());
        }
    }
}
