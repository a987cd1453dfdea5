package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds fragment_course_detai_play_video.xml: views by id (slots 1..7 after the root). Dirty bits: 0x1 canAsk, 0x2 all.
 */
public class FragmentCourseDetaiPlayVideoBindingImpl extends FragmentCourseDetaiPlayVideoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chapter_list, 1);
        sViewsWithIds.put(R.id.iv_ask_questions, 2);
        sViewsWithIds.put(R.id.ll_bottom_bar, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.tv_offline_download, 5);
        sViewsWithIds.put(R.id.tv_send_comment, 6);
        sViewsWithIds.put(R.id.video_player, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCourseDetaiPlayVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentCourseDetaiPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView) bindings[1]
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.norvavio.excellentclass.widget.VideoPlayer) bindings[7]);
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
        if (12 == variableId) {
            setCanAsk((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCanAsk(Boolean canAsk) {
        this.mCanAsk = canAsk;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            Boolean canAsk = mCanAsk;
            ivAskQuestions.setVisibility(safeUnbox(canAsk) ? View.VISIBLE : View.GONE);
        }
    }
}
