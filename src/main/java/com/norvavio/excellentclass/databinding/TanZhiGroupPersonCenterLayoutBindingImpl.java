package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Concrete binding for tan_zhi_group_person_center_layout. Slot 0 is the root, slots 1-4 are the views tagged binding_N; the other views are found by id.
 */
public class TanZhiGroupPersonCenterLayoutBindingImpl extends TanZhiGroupPersonCenterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_head, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_empty, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TanZhiGroupPersonCenterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TanZhiGroupPersonCenterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        this.tvFollowCount.setTag(null);
        this.tvFansCount.setTag(null);
        this.btnFollow.setTag(null);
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
            setData((com.norvavio.excellentclass.tanzhigroup.GroupUserCenterBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.norvavio.excellentclass.tanzhigroup.GroupUserCenterBean data) {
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
        com.norvavio.excellentclass.tanzhigroup.GroupUserCenterBean data = mData;
        if (dirtyFlags != 0) {
            android.content.res.Resources res = this.tvUserName.getResources();
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, data == null ? null : data.getUserName());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowCount, res.getString(R.string.group_follow_count, data == null ? 0 : data.getFollowCount()));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansCount, res.getString(R.string.group_fans_count, data == null ? 0 : data.getFansCount()));
            boolean followed = data != null && data.getIsFollowed() == 1;
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFollow, res.getString(followed ? R.string.article_followed : R.string.article_follow));
            this.btnFollow.setSelected(followed);
        }
    }
}
