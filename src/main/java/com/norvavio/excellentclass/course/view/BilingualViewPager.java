package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the home banner. getScrollDuration tells how long an animated page change may take,
 * so the carousel can wait for it before the next advance.
 */
public class BilingualViewPager extends ViewPager {

    /**
     * The longest settle time of a smooth page change in ViewPager, in milliseconds.
     */
    private static final int SCROLL_DURATION = 600;

    public BilingualViewPager(Context context) {
        super(context);
    }

    public BilingualViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getScrollDuration() {
        return SCROLL_DURATION;
    }
}
