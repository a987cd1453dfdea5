package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download state icon of a chapter: 0 not downloaded, 1 waiting, 2 paused, 3 done, 4 running with
 * a progress ring (progress 0..1). States 0 and 3 show the given drawables when set.
 */
public class DownloadProgressView extends View {
    private static final int COLOR_TRACK = 0xFFDDDDDD;
    private static final int COLOR_PROGRESS = 0xFF2DB36A;
    private static final int COLOR_TEXT = 0xFF666666;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int state;
    private float progress;
    private Drawable normalDrawable;
    private Drawable completeDrawable;

    public DownloadProgressView(Context context) {
        super(context);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setNormalStateResource(int resId) {
        normalDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setCompleteStateResource(int resId) {
        completeDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        Drawable icon = state == 0 ? normalDrawable : state == 3 ? completeDrawable : null;
        if (icon != null) {
            icon.setBounds((int) (cx - size / 2f), (int) (cy - size / 2f), (int) (cx + size / 2f), (int) (cy + size / 2f));
            icon.draw(canvas);
            return;
        }
        float stroke = Math.max(2f, size / 12f);
        float r = size / 2f - stroke;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(state == 3 ? COLOR_PROGRESS : COLOR_TRACK);
        canvas.drawCircle(cx, cy, r, paint);
        if (state == 2 || state == 4) {
            paint.setColor(COLOR_PROGRESS);
            oval.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
        }
        // ↓ download, … waiting, ▶ paused (tap resumes), ✓ done, ‖ running (tap pauses)
        String mark = state == 1 ? "…" : state == 2 ? "▶" : state == 3 ? "✓" : state == 4 ? "‖" : "↓";
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(state == 3 ? COLOR_PROGRESS : COLOR_TEXT);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mark, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
