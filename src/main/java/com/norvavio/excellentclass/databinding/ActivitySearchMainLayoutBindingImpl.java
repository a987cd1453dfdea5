/*
 * Concrete binding for the search screen layout. The constructor has mapBindings fill a seven-slot
 * array: slot 0 is the root RelativeLayout, slot 1 is a LinearLayout without an id, and slots 2 to
 * 6 hold the views with ids that the base class exposes. The layout has no variables and no
 * observable fields, so the only binding work is setting a background on the slot-1 LinearLayout.
 * That happens in executeBindings after invalidateAll has set the dirty bit, which the constructor
 * does.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;

import tech.linjiang.android.drawable.Drawables;

public class ActivitySearchMainLayoutBindingImpl extends ActivitySearchMainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.btn_clear, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.audio_player_small, 6);
    }
    /**
     * Slot 0 has no id in sViewsWithIds; mapBindings finds it through its binding tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Starts with all bits set, so hasPendingBindings is true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6: the two untagged containers plus the five views with
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The casts follow the slot numbers in sViewsWithIds, such as slot
        // 2 for et_search.
        super(bindingComponent, root, 0
            , (AudioSnackBarView) bindings[6]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[5]
            , (AppCompatEditText) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tag once the view is captured, so it is not resolved again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding so bind on that view can find it.
        setRootTag(root);
        // Marks the single dirty bit and schedules the first executeBindings, which applies the
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change made after this point stays set
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // 0x1 is the only flag, set by invalidateAll, so the background is applied once per
            // invalidation.
            if ((dirtyFlags & 0x1L) != 0) {
            // background color 0xFFEFEFEF
            Integer bgColor = -1052689;
            Integer bgColorNull = (Integer) null;
            Float bgfloatNull = (Float) null;
            Drawable drawableNull = (Drawable) null;
            // Most positional arguments are null or zero; only the color above, the 3.0F value and
            // the target view carry values.
            Drawables.setViewBackground(
                this.mboundView1,
                0, bgColor, 0, bgColorNull, 0.0F, 0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, 0, 0, bgfloatNull, bgfloatNull, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull,
                bgfloatNull, bgColorNull, bgfloatNull, 0, bgColorNull, 0, bgColorNull,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, 0, 0, bgfloatNull, bgfloatNull, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull,
                bgfloatNull, bgColorNull, bgfloatNull, 0, bgColorNull, 0, bgColorNull,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, 0, 0, bgfloatNull, bgfloatNull, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull,
                bgfloatNull, bgColorNull, bgfloatNull, 0, bgColorNull, 0, bgColorNull,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, 0, 0, bgfloatNull, bgfloatNull, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull,
                bgfloatNull, bgColorNull, bgfloatNull, 0, bgColorNull, 0, bgColorNull,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, 0, 0, bgfloatNull, bgfloatNull, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull,
                bgfloatNull, bgColorNull, bgfloatNull, 0, bgColorNull, 0, bgColorNull,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, 0, 0, bgfloatNull, bgfloatNull, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull,
                bgfloatNull, bgColorNull, bgfloatNull, 0, bgColorNull, 0, bgColorNull,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, 0, 0, bgfloatNull, bgfloatNull, 0.0F,
                bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull, bgColorNull,
                bgfloatNull, bgColorNull, bgfloatNull,
                drawableNull,
                drawableNull,
                drawableNull,
                drawableNull,
                drawableNull,
                drawableNull,
                drawableNull);
        }
    }
}
