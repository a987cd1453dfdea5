/*
 * Locates the play-audio views and turns three Boolean flags into view state. isRadioCourse hides
 * the views in slots 4 and 5, canAsk shows or hides the ask-question image, and canSwitchAudio
 * sets whether the previous and next images are clickable. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views whose bits are set. invalidateAll sets the bit
 * that makes every branch run; the constructor calls it so the first pass applies all three flags.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.widget.DownloadProgressView;
import com.norvavio.excellentclass.widget.KMoveLine;

public class FragmentCourseDetailPlayAudioBindingImpl extends FragmentCourseDetailPlayAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 5 have no entry
        // here because mapBindings finds those views by their tags, which the constructor later
        // clears.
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
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Views with no public field in the parent class: mboundView0 holds slot 0, and mboundView4
     * and mboundView5 are shown or hidden from isRadioCourse.
     */
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final View mboundView5;

    /**
     * 25 is the size of the bindings array, one slot for each index 0 to 24 used below.
     */
    public FragmentCourseDetailPlayAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCourseDetailPlayAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable object fields are tracked. Each
        // cast picks a slot by index, so the index must match the one given in sViewsWithIds or by
        // the view's tag; for example ivPre is slot 1 and ivNext slot 2.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[6]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (CourseChapterListView) bindings[24]
            , (DownloadProgressView) bindings[21]
            , (AskImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (KMoveLine) bindings[17]
            , (AppCompatSeekBar) bindings[11]
            , (TabLayout) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[22]
            , (ViewPager) bindings[18]
            );
        // These views were found by tag, so their tags are cleared once the references are stored.
        this.ivAskQuestions.setTag(null);
        this.ivNext.setTag(null);
        this.ivPre.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules the first executeBindings with every flag branch enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because every test in
                // executeBindings includes that bit; for example 0x9 & 0x8 is nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    public void setIsRadioCourse(@Nullable Boolean IsRadioCourse) {
        this.mIsRadioCourse = IsRadioCourse;
        synchronized(this) {
            // The lock guards mDirtyFlags against a concurrent executeBindings, which reads and
            // clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to property listeners under the same id setVariable uses, then
        // schedules a rebind. Several setter calls made before that rebind runs share one pass.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setCanSwitchAudio(@Nullable Boolean CanSwitchAudio) {
        this.mCanSwitchAudio = CanSwitchAudio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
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
        // The flags are copied and zeroed in one locked step. A setter that runs after the copy
        // therefore sets its bit again and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRadioCourse = mIsRadioCourse;
        java.lang.Boolean canSwitchAudio = mCanSwitchAudio;
        java.lang.Boolean canAsk = mCanAsk;
        int androidxDatabindingViewDataBindingSafeUnboxIsRadioCourseIViewGONEIViewVISIBILE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxCanAskIViewVISIBILEIViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCanSwitchAudio = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsRadioCourse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCanAsk = false;

        // 0x9 is the isRadioCourse bit plus the invalidate-all bit, so this branch runs on either.
        // safeUnbox turns null into false.
        if ((dirtyFlags & 0x9L) != 0) {

                    androidxDatabindingViewDataBindingSafeUnboxIsRadioCourse = ViewDataBinding.safeUnbox(isRadioCourse);
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsRadioCourse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                    // True gives GONE, and false or null gives VISIBLE. For example, isRadioCourse
                    // = Boolean.TRUE sets both mboundView4 and mboundView5 to GONE.
                    androidxDatabindingViewDataBindingSafeUnboxIsRadioCourseIViewGONEIViewVISIBILE = ((androidxDatabindingViewDataBindingSafeUnboxIsRadioCourse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                    // 0xa is 0x2 | 0x8. A null canSwitchAudio unboxes to false.
                    androidxDatabindingViewDataBindingSafeUnboxCanSwitchAudio = ViewDataBinding.safeUnbox(canSwitchAudio);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                    // 0xc is 0x4 | 0x8. The mapping is the reverse of isRadioCourse: true shows
                    // the ask image, while false or null gives GONE.
                    androidxDatabindingViewDataBindingSafeUnboxCanAsk = ViewDataBinding.safeUnbox(canAsk);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCanAsk) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                    androidxDatabindingViewDataBindingSafeUnboxCanAskIViewVISIBILEIViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxCanAsk) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A view is touched only when its own bit or the invalidate-all bit was set, so an
        // unchanged flag costs no view update.
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivAskQuestions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCanAskIViewVISIBILEIViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A false or null canSwitchAudio makes both images unclickable; their visibility is
            // left as it is.
            this.ivNext.setClickable(androidxDatabindingViewDataBindingSafeUnboxCanSwitchAudio);
            this.ivPre.setClickable(androidxDatabindingViewDataBindingSafeUnboxCanSwitchAudio);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsRadioCourseIViewGONEIViewVISIBILE);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsRadioCourseIViewGONEIViewVISIBILE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: isRadioCourse
        0x2L: canSwitchAudio
        0x4L: canAsk
        0x8L: invalidate all
        0x10L / 0x20L: canAsk is false / true
        0x40L / 0x80L: isRadioCourse is false / true
    */
}
