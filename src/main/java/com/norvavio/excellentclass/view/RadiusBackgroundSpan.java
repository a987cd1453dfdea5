/*
 * Draws a run of text as a pill, with a rounded rectangle in one colour behind the text in another
 * and padding on both sides, and builds a styled string whose title carries this span ahead of the
 * content. getSize reports the padded width and stores it in mSize. draw then reuses mSize for the
 * rectangle width, so it relies on getSize having run for the same text first.
 */
package com.norvavio.excellentclass.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

import com.norvavio.excellentclass.WpsApp;

/**
 * 自定义Span，实现圆角、带背景色、有内边距
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private int backgroundColor = 0;
    private int textColor = 0;
    private int mSize;

    /**
     * Serves both as the corner radius and as the horizontal padding on each side, so changing it
     * also widens the pill.
     */
    private static int CORNER_RADIUS = 12;  // 圆角半径，单位：像素

    public RadiusBackgroundSpan(int bgColor, int textColor) {
        super();
        this.backgroundColor = bgColor;
        this.textColor = textColor;
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Width is the measured text plus one radius on each side, so text measuring 50 px gives
        // 50 + 24 = 74 px.
        mSize = (int) (measureText(paint, text, start, end) + (CORNER_RADIUS * 2));
        return mSize;
    }

    /**
     * 重写的draw绘制
     * x为Span起始横坐标，top、bottom为所在行的上下边界，y为文字基线
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // 绘制面板的背景Paint色值
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);

        // (x, top + 1dp, x + mSize, bottom - 1dp)为背景圆角矩形的边界
        RectF oval = new RectF(x, top + dp2px(1), x + mSize, bottom -dp2px(1));// 设置个新的长方形
        canvas.drawRoundRect(oval, CORNER_RADIUS, CORNER_RADIUS, paint);

        // The paint passed in is changed in place and keeps the text colour afterwards. The text
        // starts one radius in from the left, which matches the padding added in getSize.
        paint.setColor(textColor);
        // (x + CORNER_RADIUS, y - CORNER_RADIUS / 2)为字体绘制的x, y坐标
        canvas.drawText(text, start, end, x + CORNER_RADIUS, y - CORNER_RADIUS / 2, paint);
    }

    public static int dp2px(float val) {
        float scale = WpsApp.getApplication().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 1 dp gives 2.75 + 0.5 = 3.25, truncated to
        // 3.
        return (int) (val * scale + 0.5f);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    public static SpannableStringBuilder getTitle(String title, String content) {
        // A null or empty title drops the content and returns an empty builder.
        if (!TextUtils.isEmpty(title)) {
            SpannableStringBuilder builder1 = new SpannableStringBuilder(title + " ");
            RadiusBackgroundSpan backgroundSpan =
                    new RadiusBackgroundSpan(Color.parseColor("#EDEEEF"), Color.parseColor("#555555"));
            // The span stops before the appended space, so for title "AB" only indices 0–2 of "AB
            // " get the pill, and the space is left as a plain gap.
            builder1.setSpan(backgroundSpan, 0,
                    (title + " ").length() - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sizeSpan11 = new AbsoluteSizeSpan(11, true);
            builder1.setSpan(sizeSpan11, 0, (title + " ").length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder2 = new SpannableStringBuilder(content);
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(Color.parseColor("#333333"));
            builder2.setSpan(colorSpan, 0, content.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
            builder2.setSpan(sizeSpan, 0, content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Appending in order keeps the title spans in place and shifts the content spans by
            // the title length plus one.
            SpannableStringBuilder returnText = new SpannableStringBuilder();
            returnText.append(builder1);
            returnText.append(builder2);
            return returnText;
        }
        return new SpannableStringBuilder("");
    }
}
