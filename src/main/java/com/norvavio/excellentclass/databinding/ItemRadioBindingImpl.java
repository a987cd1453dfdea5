/*
 * Binds a row layout: it pushes fields of a RadioListBean and an isLast flag into the row's views.
 * Each setter stores its value, sets a bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes those bits and updates only the views they cover. The bean's
 * isPlaying ObservableBoolean is watched through listener slot 0, so toggling it sets bit 0x1 and
 * swaps the play or pause icon and the chapter text colour without a new bean. Bits follow the
 * flag mapping at the end of the class, and 0x8 means a full refresh.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

public class ItemRadioBindingImpl extends ItemRadioBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without expressions that are found by id; each entry maps a view id to its slot in the
     * bindings array, here slots 5 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_past, 5);
        sViewsWithIds.put(R.id.tv_past, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;

    public ItemRadioBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 8 slots: slots 0 to 4 are views found through their binding tags,
        // and slots 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRadioBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked, which is the bean's isPlaying in slot
        // 0; slots 7, 5, 6 and 1 become the base class's public view fields.
        super(bindingComponent, root, 1
            , (com.norvavio.excellentclass.course.view.RoundImageViewV10) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag that mapBindings used to find this view; the next three views
        // are handled the same way.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTeacherName.setTag(null);
        // Ties the root view to this binding, so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Schedules the first full bind. This replaces the all-ones starting value of mDirtyFlags
        // with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is matched by every mask used in executeBindings (0xa, 0xd and 0xc), so
                // every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change was recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match the ones the setters pass to notifyPropertyChanged, and an unknown id returns
        // false. The value for id 4 is unboxed for setIsLast, so it must be a non-null Boolean.
        if (4 == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setBean((com.norvavio.excellentclass.course.firstpagebean.RadioListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 lies in mask 0xa but not in 0xd or 0xc, so it drives only the visibility step.
     */
    @Override
    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.norvavio.excellentclass.course.firstpagebean.RadioListBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x4 falls in 0xd and 0xc, so a new bean refreshes the texts, icon and colour and
            // re-registers the isPlaying listener; 0x4 & 0xa is 0, so visibility is left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, and executeBindings registers it through
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeBeanIsPlaying((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanIsPlaying(android.databinding.ObservableBoolean BeanIsPlaying, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter called while views update
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLast = mIsLast;
        java.lang.String beanChapterName = null;
        java.lang.String javaLangStringBeanTeacherNameBeanTeacherTitl = null;
        com.norvavio.excellentclass.course.firstpagebean.RadioListBean bean = mBean;

        int viewsInvisibleElseVisible = 0;
        // Example: after setIsLast(true), bit 0x2 matches 0xa and the view in slot 4 becomes
        // INVISIBLE; after false it becomes VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(isLast) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read isLast ? View.INVISIBLE : View.VISIBLE
                viewsInvisibleElseVisible = ((isLast) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        android.databinding.ObservableBoolean beanIsPlaying = null;
        boolean beanIsPlayingGet = false;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableIconMainRadioPlayMboundView2AndroidDrawableIconMainRadioPause = null;
        int beanIsPlayingMboundView3AndroidColorNewsLetterTextColorPlayingMboundView3AndroidColorDefaultBlack = 0;

        // Mask 0xd covers an isPlaying change (0x1), a new bean (0x4) and a full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                java.lang.String beanTeacherName = null;
                java.lang.String beanTeacherTitle = null;

                // With a null bean the three strings stay null, so the joined teacher line becomes
                // the text null·null and the chapter text is null.
                if (bean != null) {
                    // read bean.teacherName
                    beanTeacherName = bean.getTeacherName();
                    // read bean.teacherTitle
                    beanTeacherTitle = bean.getTeacherTitle();
                    // read bean.chapterName
                    beanChapterName = bean.getChapterName();
                }

                // read bean.teacherName + "·" + bean.teacherTitle
                javaLangStringBeanTeacherNameBeanTeacherTitl = beanTeacherName + "·" + beanTeacherTitle;
            }

                if (bean != null) {
                    // read bean.isPlaying
                    beanIsPlaying = bean.getIsPlaying();
                }
            // Slot 0 is re-pointed on every pass so it follows the current bean's isPlaying; a
            // null value drops the earlier registration, so a replaced bean no longer triggers
            // this row.
            updateRegistration(0, beanIsPlaying);

                // With no bean or no observable, playing counts as false, which gives the play
                // icon and the default_black colour.
                if (beanIsPlaying != null) {
                    // read bean.isPlaying.get()
                    beanIsPlayingGet = beanIsPlaying.get();
                }

            if((dirtyFlags & 0xdL) != 0) {
                if(beanIsPlayingGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read bean.isPlaying.get() ? @drawable/icon_main_radio_pause : @drawable/icon_main_radio_play
                mboundView2AndroidDrawableIconMainRadioPlayMboundView2AndroidDrawableIconMainRadioPause = ((beanIsPlayingGet) ? (getDrawableFromResource(mboundView2, R.drawable.icon_main_radio_pause)) : (getDrawableFromResource(mboundView2, R.drawable.icon_main_radio_play)));
                // read bean.isPlaying.get() ? @color/news_letter_text_color_playing : @color/default_black
                beanIsPlayingMboundView3AndroidColorNewsLetterTextColorPlayingMboundView3AndroidColorDefaultBlack = ((beanIsPlayingGet) ? (getColorFromResource(mboundView3, R.color.news_letter_text_color_playing)) : (getColorFromResource(mboundView3, R.color.default_black)));
        }
        // Icon and colour share mask 0xd, so an isPlaying change alone redraws them without
        // touching the texts.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableIconMainRadioPlayMboundView2AndroidDrawableIconMainRadioPause);
            this.mboundView3.setTextColor(beanIsPlayingMboundView3AndroidColorNewsLetterTextColorPlayingMboundView3AndroidColorDefaultBlack);
        }
        // Texts are set only for bits 0x4 or 0x8, because isPlaying does not affect them.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanChapterName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, javaLangStringBeanTeacherNameBeanTeacherTitl);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // INVISIBLE, not GONE, so on the last row this view keeps its space in the layout.
            this.mboundView4.setVisibility(viewsInvisibleElseVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean.isPlaying
        flag 1 (0x2L): isLast
        flag 2 (0x4L): bean
        flag 3 (0x8L): null
    flag mapping end*/
}
