package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Concrete binding of fragment_audio_player: slot 0 is the root (tag layout/fragment_audio_player_0), slots 1-2 are the views tagged binding_N; the other views are found by id.
 */
public class FragmentAudioPlayerBindingImpl extends FragmentAudioPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.btn_playback_speed, 3);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.btn_time_terminal, 4);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.cover_view, 5);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_next, 6);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_play, 7);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_play_loading_cover, 8);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_pre, 9);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.iv_teacher_head, 10);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.layout_root, 11);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.ll_media_view, 12);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.seek_bar, 13);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.time_shower, 14);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_audio_time_backward, 15);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_audio_time_forward, 16);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_chapter_sub_title, 17);
        sViewsWithIds.put(com.norvavio.excellentclass.R.id.tv_chapter_title, 18);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerCover) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.ViewGroup) bindings[11]
            , (android.view.View) bindings[12]
            , (com.norvavio.excellentclass.view.AudioSeekBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setIsRadioCourse((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsRadioCourse(@Nullable java.lang.Boolean isRadioCourse) {
        this.mIsRadioCourse = isRadioCourse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        java.lang.Boolean isRadioCourse = mIsRadioCourse;
        if ((dirtyFlags & 0x3L) != 0) {
            int radioVisibility = ViewDataBinding.safeUnbox(isRadioCourse) ? View.GONE : View.VISIBLE;
            this.mboundView1.setVisibility(radioVisibility);
            this.mboundView2.setVisibility(radioVisibility);
        }
    }
}
