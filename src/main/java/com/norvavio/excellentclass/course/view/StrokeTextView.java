package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * TextView on a rounded background with a fill colour and a stroke colour (the interest tags of
 * the onboarding page).
 */
public class StrokeTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setCornerRadius(dp(4));
        setBackground(background);
    }

    /**
     * @param solidColor  fill colour
     * @param strokeColor border colour
     */
    public void setSolidColor2(int solidColor, int strokeColor) {
        background.setColor(solidColor);
        background.setStroke((int) dp(1), strokeColor);
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
