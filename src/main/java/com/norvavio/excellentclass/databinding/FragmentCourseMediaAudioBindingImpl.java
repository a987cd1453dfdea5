/*
 * Binds the course audio screen's views and three nullable Boolean flags that drive their state.
 * The constructor lets mapBindings fill a 25-slot array from the root, hands most slots to the
 * superclass fields and keeps slots 0, 4 and 5 itself. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under a lock and
 * updates only the views tied to the bits that were set. Bit 0x1 is isRadioCourse, 0x2
 * canSwitchAudio, 0x4 canAsk and 0x8 a full refresh, so every mask below includes 0x8.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvavio.excellentclass.R;

public class FragmentCourseMediaAudioBindingImpl extends FragmentCourseMediaAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, here slots 6 to 24; slots 0 to 5
        // have no entry and are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.ll_media_view, 7);
        sViewsWithIds.put(R.id.iv_teacher_head, 8);
        sViewsWithIds.put(R.id.tv_chapter_title, 9);
        sViewsWithIds.put(R.id.tv_audio_time_current, 10);
        sViewsWithIds.put(R.id.seek_bar, 11);
        sViewsWithIds.put(R.id.tv_audio_time_end, 12);
        sViewsWithIds.put(R.id.btn_time_terminal, 13);
        sViewsWithIds.put(R.id.iv_play, 14);
        sViewsWithIds.put(R.id.btn_playback_speed, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.move_line, 17);
        sViewsWithIds.put(R.id.view_pager, 18);
        sViewsWithIds.put(R.id.btn_directory, 19);
        sViewsWithIds.put(R.id.btn_download, 20);
        sViewsWithIds.put(R.id.download_progress_view, 21);
        sViewsWithIds.put(R.id.tv_download_current, 22);
        sViewsWithIds.put(R.id.btn_invite, 23);
        sViewsWithIds.put(R.id.chapter_list, 24);
    }

    /**
     * Slot 0 holds this FrameLayout; mboundView4 and mboundView5 below are slots 4 and 5, and
     * executeBindings hides both for radio courses.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final View mboundView5;

    public FragmentCourseMediaAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 25 covers indexes 0 to 24, the highest being chapter_list in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCourseMediaAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // always returns false. Each cast must match the view type at that slot and the parameter
        // order of the superclass constructor.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView) bindings[24]
            , (com.norvavio.excellentclass.widget.DownloadProgressView) bindings[21]
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.norvavio.excellentclass.widget.KMoveLine) bindings[17]
            , (android.support.v7.widget.AppCompatSeekBar) bindings[11]
            , (android.support.design.widget.TabLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.support.v4.view.ViewPager) bindings[18]
            );
        // The tags on these views are cleared once the views have been looked up, and setRootTag
        // then records this binding on the root.
        this.ivAskQuestions.setTag(null);
        this.ivNext.setTag(null);
        this.ivPre.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first bind so every view reflects the initial null values, which safeUnbox
        // turns into false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing because 0x8 alone already selects every update in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a non-Boolean value fails the cast with
        // ClassCastException.
        if (23 == variableId) {
            setIsRadioCourse((Boolean) variable);
        }
        else if (21 == variableId) {
            setCanSwitchAudio((Boolean) variable);
        }
        else if (12 == variableId) {
            setCanAsk((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsRadioCourse(@Nullable Boolean IsRadioCourse) {
        // The field is written before the dirty bit is set, so a bind that sees bit 0x1 also reads
        // the new value.
        this.mIsRadioCourse = IsRadioCourse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setCanSwitchAudio(@Nullable Boolean CanSwitchAudio) {
        this.mCanSwitchAudio = CanSwitchAudio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setCanAsk(@Nullable Boolean CanAsk) {
        this.mCanAsk = CanAsk;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // bind sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRadioCourse = mIsRadioCourse;
        java.lang.Boolean canSwitchAudio = mCanSwitchAudio;
        java.lang.Boolean canAsk = mCanAsk;
        int isRadioCourseViewGONEViewVISIBLE = 0;
        int canAskViewVISIBLEViewGONE = 0;
        boolean canSwitchAudioEssential = false;

        if ((dirtyFlags & 0x9L) != 0) {
                // read isRadioCourse
                boolean isRadioCourseEssential = ViewDataBinding.safeUnbox(isRadioCourse);
            if((dirtyFlags & 0x9L) != 0) {
                if (isRadioCourseEssential) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read isRadioCourse ? View.GONE : View.VISIBLE
                isRadioCourseViewGONEViewVISIBLE = ((isRadioCourseEssential) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xa selects a canSwitchAudio change (0x2) or a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // read canSwitchAudio
                canSwitchAudioEssential = ViewDataBinding.safeUnbox(canSwitchAudio);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read canAsk
                boolean canAskEssential = ViewDataBinding.safeUnbox(canAsk);
            if((dirtyFlags & 0xcL) != 0) {
                if (canAskEssential) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read canAsk ? View.VISIBLE : View.GONE
                canAskViewVISIBLEViewGONE = ((canAskEssential) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivAskQuestions.setVisibility(canAskViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only clickability changes, not visibility, so the previous and next buttons stay
            // shown but ignore taps when canSwitchAudio is false or null.
            this.ivNext.setClickable(canSwitchAudioEssential);
            this.ivPre.setClickable(canSwitchAudioEssential);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Both views share one computed visibility: GONE when isRadioCourse is true, VISIBLE
            // otherwise.
            this.mboundView4.setVisibility(isRadioCourseViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(isRadioCourseViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
