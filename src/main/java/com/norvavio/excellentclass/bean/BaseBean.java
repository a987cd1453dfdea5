package com.norvavio.excellentclass.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

import lombok.EqualsAndHashCode;

/**
 * Base of the list beans; viewType picks the row layout in the adapters.
 */
@EqualsAndHashCode
public class BaseBean implements CourseMultipleType {
    public int viewType;

    @Override
    public int getItemType() {
        return viewType;
    }
}
