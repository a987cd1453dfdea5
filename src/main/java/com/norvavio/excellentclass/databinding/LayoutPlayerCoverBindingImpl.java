package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds layout_player_cover.xml: views by id (slots 1..14 after the root).
 */
public class LayoutPlayerCoverBindingImpl extends LayoutPlayerCoverBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buy_btn, 1);
        sViewsWithIds.put(R.id.buy_vip_btn, 2);
        sViewsWithIds.put(R.id.iv_black_cover_image, 3);
        sViewsWithIds.put(R.id.iv_cover_image, 4);
        sViewsWithIds.put(R.id.layout_end_try_to_buy_course, 5);
        sViewsWithIds.put(R.id.layout_end_try_to_buy_vip, 6);
        sViewsWithIds.put(R.id.layout_study_now, 7);
        sViewsWithIds.put(R.id.limit_buy_btn, 8);
        sViewsWithIds.put(R.id.tv_buy_tips, 9);
        sViewsWithIds.put(R.id.tv_free_to_listen, 10);
        sViewsWithIds.put(R.id.tv_free_to_watch, 11);
        sViewsWithIds.put(R.id.tv_price_counter, 12);
        sViewsWithIds.put(R.id.tv_study_now, 13);
        sViewsWithIds.put(R.id.tv_study_tips, 14);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPlayerCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LayoutPlayerCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.ShowTimeTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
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
    }
}
