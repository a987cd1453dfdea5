/*
 * Binds the hot-search layout's views and toggles two sections from two nullable Boolean flags.
 * mapBindings fills six slots: three are found by id, and the rest are the root ScrollView and the
 * two section layouts whose tags are cleared. setHasHotData sets bit 0x1 and setHasSearchData sets
 * bit 0x2, each followed by a rebind request, while invalidateAll sets 0x4. executeBindings takes
 * and clears those bits under a lock and updates only the section whose bit, or the full-refresh
 * bit, was set. A null flag unboxes to false, so both sections start GONE.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

public class FragmentHotSearchLayoutBindingImpl extends FragmentHotSearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id; slots 0 to 2 have no entry and are the views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.ll_clear_histroy, 3);
        sViewsWithIds.put(R.id.history_search_tag_flow_layout, 4);
        sViewsWithIds.put(R.id.hot_search_tag_flow_layout, 5);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentHotSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHotSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[4]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.llHotRoot.setTag(null);
        this.llSearchRoot.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is part of both masks 0x5 and 0x6, so the first
                // pass sets the visibility of both sections.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 15 match the ones the setters pass to notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (3 == variableId) {
            setHasHotData((Boolean) variable);
        }
        else if (15 == variableId) {
            setHasSearchData((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasHotData(@Nullable Boolean HasHotData) {
        this.mHasHotData = HasHotData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHasSearchData(@Nullable Boolean HasSearchData) {
        this.mHasSearchData = HasSearchData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
            // The flags are read and reset under the lock, so a setter called during the bind sets
            // a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasHotData = mHasHotData;
        java.lang.Boolean hasSearchData = mHasSearchData;
        int hasSearchDataViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // read hasHotData
                boolean hasHotDataEssential = ViewDataBinding.safeUnbox(hasHotData);
            if((dirtyFlags & 0x5L) != 0) {
                if (hasHotDataEssential) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read hasSearchData
                boolean hasSearchDataEssential = ViewDataBinding.safeUnbox(hasSearchData);
            if((dirtyFlags & 0x6L) != 0) {
                if (hasSearchDataEssential) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read hasSearchData ? View.VISIBLE : View.GONE
                hasSearchDataViewVISIBLEViewGONE = ((hasSearchDataEssential) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x5 runs this on a hasHotData change or a full refresh; a null hasHotData hides
        // llHotRoot.
        if ((dirtyFlags & 0x5L) != 0) {
            // the hot search area follows hasHotData
            this.llHotRoot.setVisibility(ViewDataBinding.safeUnbox(hasHotData) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.llSearchRoot.setVisibility(hasSearchDataViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
