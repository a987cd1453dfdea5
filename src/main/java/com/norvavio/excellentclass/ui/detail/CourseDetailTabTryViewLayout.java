package com.norvavio.excellentclass.ui.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the tab bar in the course detail layouts. The old detail screen tells it whether a
 * trial ("试看/试听") mark applies; nothing is drawn for it.
 */
public class CourseDetailTabTryViewLayout extends FrameLayout {
    private boolean needSetTry;
    private int mediaType;

    public CourseDetailTabTryViewLayout(Context context) {
        super(context);
    }

    public CourseDetailTabTryViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseDetailTabTryViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedSetTry(boolean needSetTry, int mediaType) {
        this.needSetTry = needSetTry;
        this.mediaType = mediaType;
    }
}
