/*
 * Holds a static empty-search-result row. onBind sets nothing, so the inflated layout is shown
 * exactly as defined for whatever item is bound.
 */
package com.norvavio.excellentclass.course.holder.course;

import android.support.annotation.NonNull;
import android.view.View;

import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

public class EmptySearchHolder extends BaseRecyclerHolder<CourseMultipleType> {

    public EmptySearchHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(@NonNull int position, @NonNull CourseMultipleType courseMultipleType) {

    }
}
