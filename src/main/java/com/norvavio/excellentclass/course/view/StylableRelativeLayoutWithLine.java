package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * RelativeLayout on a rounded background with a border line (the gender and work options of the
 * onboarding pages).
 */
public class StylableRelativeLayoutWithLine extends RelativeLayout {

    private final GradientDrawable background = new GradientDrawable();

    public StylableRelativeLayoutWithLine(Context context) {
        this(context, null);
    }

    public StylableRelativeLayoutWithLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylableRelativeLayoutWithLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setCornerRadius(dp(6));
        setBackground(background);
    }

    /**
     * @param strokeColor border colour
     * @param solidColor  fill colour
     */
    public void setNewColor(int strokeColor, int solidColor) {
        background.setColor(solidColor);
        background.setStroke((int) dp(2), strokeColor);
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
