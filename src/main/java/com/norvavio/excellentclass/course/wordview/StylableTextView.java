package com.norvavio.excellentclass.course.wordview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView used for the hint texts of the course pages (no data, no network).
 */
public class StylableTextView extends AppCompatTextView {

    public StylableTextView(Context context) {
        super(context);
    }

    public StylableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StylableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
