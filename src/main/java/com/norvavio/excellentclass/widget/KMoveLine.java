package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tab indicator: a short line under the current tab of cutNumber equal tabs that follows the
 * pager's scroll offset. Its width is widthScale of the view's width, its height heightScale of
 * the view's height.
 */
public class KMoveLine extends View {
    public boolean isShowBgLine = true;
    public boolean isRound = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int cutNumber = 1;
    private float heightScale = 1f;
    private float widthScale = 1f;
    private int color = 0xFFFF5A5A;
    private int bgColor = 0xFFEEEEEE;
    private float position;

    public KMoveLine(Context context) {
        super(context);
    }

    public KMoveLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateView(int index, float offset) {
        position = index + offset;
        invalidate();
    }

    public void setCutNumber(int cutNumber) {
        this.cutNumber = Math.max(1, cutNumber);
        invalidate();
    }

    public void setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        invalidate();
    }

    public void setmWidthScale(float widthScale) {
        this.widthScale = widthScale;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float lineHeight = h * heightScale;
        if (isShowBgLine) {
            paint.setColor(bgColor);
            canvas.drawRect(0, h - lineHeight, w, h, paint);
        }
        float cell = w / (float) cutNumber;
        float lineWidth = w * widthScale;
        float left = cell * position + (cell - lineWidth) / 2;
        rect.set(left, h - lineHeight, left + lineWidth, h);
        paint.setColor(color);
        float radius = isRound ? lineHeight / 2 : 0;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
