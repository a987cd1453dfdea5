package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Page indicator of the banner: one short bar per page, the current page's bar in the select
 * colour.
 */
public class KMoveImage extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int cutNumber = 1;
    private int currentIndex = 0;
    private int offset = 0;
    private int normalColor = 0xFFDDDDDD;
    private int selectColor = 0xFFF48F00;

    public KMoveImage(Context context) {
        super(context);
    }

    public KMoveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KMoveImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Number of pages shown by the indicator.
     */
    public void setCutNumber(int cutNumber) {
        this.cutNumber = Math.max(cutNumber, 1);
        invalidate();
    }

    public void setNormalColor(@ColorRes int colorRes) {
        this.normalColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setSelectColor(@ColorRes int colorRes) {
        this.selectColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /**
     * @param index  the page now shown
     * @param offset how far (in pixels) the selected bar is moved towards the next one
     */
    public void updateView(int index, int offset) {
        this.currentIndex = index;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = dp(12);
        float gap = dp(4);
        float height = getHeight();
        if (height <= 0) {
            return;
        }
        float total = cutNumber * barWidth + (cutNumber - 1) * gap;
        float start = (getWidth() - total) / 2f;
        float radius = height / 2f;
        for (int i = 0; i < cutNumber; i++) {
            float left = start + i * (barWidth + gap);
            rect.set(left, 0, left + barWidth, height);
            paint.setColor(normalColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        int index = cutNumber > 0 ? Math.max(0, Math.min(currentIndex, cutNumber - 1)) : 0;
        float left = start + index * (barWidth + gap) + offset;
        rect.set(left, 0, left + barWidth, height);
        paint.setColor(selectColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
