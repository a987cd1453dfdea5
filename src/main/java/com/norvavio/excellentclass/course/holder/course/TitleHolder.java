/*
 * Holds a section title row whose content is fixed in its layout. onBind writes nothing, so every
 * bound item shows the same static view.
 */
package com.norvavio.excellentclass.course.holder.course;

import android.support.annotation.NonNull;
import android.view.View;

import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

public class TitleHolder extends BaseRecyclerHolder<CourseMultipleType> {
    public TitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(@NonNull int position, @NonNull CourseMultipleType courseMultipleType) {
    }
}
