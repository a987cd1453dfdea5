/*
 * Connects the pager and indicator fields of a CarouselViewNoMoveImage to views found by id under
 * a source view. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * nulls both fields and the stored target, and a second call throws IllegalStateException.
 */
package com.norvavio.excellentclass.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavio.excellentclass.R;

/**
 * 给CarouselViewNoMoveImage设置ButterKnife
 */

public class CarouselViewNoMoveImage_ViewBinding implements Unbinder {
    private CarouselViewNoMoveImage target;

    @UiThread
    public CarouselViewNoMoveImage_ViewBinding(CarouselViewNoMoveImage target) {
        // Uses the target itself as the root view searched for the ids.
        this(target, target);
    }

    @UiThread
    public CarouselViewNoMoveImage_ViewBinding(CarouselViewNoMoveImage target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.head_view_page, "field 'mViewPager'", BilingualViewPager.class);
        target.kMoveImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'kMoveImage'", KMoveImage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarouselViewNoMoveImage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind hits the check above and
        // throws.
        this.target = null;

        target.mViewPager = null;
        target.kMoveImage = null;

    }
}
