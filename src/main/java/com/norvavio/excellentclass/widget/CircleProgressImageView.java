/*
 * An image view that shows its image rotated inside a circular clip, ringed by a progress arc
 * drawn clockwise from the top. onMeasure derives the ring rectangle, the centred drawable bounds
 * and the clip circle from the measured size, and onDraw uses all three. An endless ObjectAnimator
 * turns the image by calling setRotateValue, which requests a redraw on each frame.
 * startRotateAnim, stopRotateAnim and detaching from the window start, resume, pause or cancel
 * that animator. setProgress and setState redraw only while the animator is not running, since
 * animation frames already trigger redraws.
 */
package com.norvavio.excellentclass.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.Utils;

public class CircleProgressImageView extends android.support.v7.widget.AppCompatImageView {

    public static final int STATE_NORMAL = 0;//初始状态
    public static final int STATE_PAUSE = 1;//暂停状态
    public static final int STATE_PLAYING = 2;//播放状态

    /**
     * Ring stroke width in pixels, converted from dp once when the class loads.
     */
    private static final int CIRCLE_WIDTH = Utils.dp2px(4);
    private static final int INNER_CIRCLE_WIDTH = Utils.dp2px(1);
    private Paint mPaintInnerCircle;//内圈画笔
    private Paint mPaintOuterCircle;//外圈画笔
    private Drawable mDrawablePlay;
    private Drawable mDrawableComplete;//居中绘制的图片
    private Rect mDrawableRect;
    /**
     * Sets the arc sweep as 360 * mProgress degrees, so 0.25 draws a quarter ring of 90 degrees.
     */
    private float mProgress;//进度 0-1
    private RectF mRectF;
    private int mState;

    public CircleProgressImageView(Context context) {
        this(context, null);
    }

    public CircleProgressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRectF = new RectF();
        mDrawableRect = new Rect();
        mPaintInnerCircle = new Paint();
        mPaintOuterCircle = new Paint();
        mPaintInnerCircle.setAntiAlias(true);
        mPaintOuterCircle.setAntiAlias(true);
        mPaintOuterCircle.setStyle(Paint.Style.STROKE);
        mPaintOuterCircle.setStrokeWidth(CIRCLE_WIDTH);
        mPaintOuterCircle.setColor(Color.parseColor("#ff20d59b"));
        mPaintInnerCircle.setStyle(Paint.Style.STROKE);
        mPaintInnerCircle.setStrokeWidth(INNER_CIRCLE_WIDTH);
        mPaintInnerCircle.setColor(Color.parseColor("#CECECE"));
        mDrawablePlay = getResources().getDrawable(R.drawable.empty_drawable);
        mDrawableComplete = getResources().getDrawable(R.drawable.empty_drawable);
        setScaleType(ImageView.ScaleType.CENTER_CROP);

        // One turn takes 6000 ms, which is 60 degrees per second, linear and restarting from 0
        // forever. ObjectAnimator finds setRotateValue through the name "rotateValue", so renaming
        // that setter stops the rotation.
        mRotateAnim = ObjectAnimator.ofFloat(this, "rotateValue", 0f, 360f).setDuration(6000);
        mRotateAnim.setRepeatMode(ValueAnimator.RESTART);
        mRotateAnim.setRepeatCount(Animation.INFINITE);
        mRotateAnim.setInterpolator(new LinearInterpolator());
    }

    private ObjectAnimator mRotateAnim;

    private float rotateValue = 0;

    public void setProgress(float progress) {
        mProgress = progress;
        if (mRotateAnim == null || !mRotateAnim.isRunning()) {
            invalidate();
        }
    }

    public void setState(int state) {
        mState = state;
        if (mRotateAnim == null || !mRotateAnim.isRunning()) {
            invalidate();
        }
    }

    public void startRotateAnim() {
        // An animator that was never started is started, and one that is paused is resumed. A
        // running animator is left alone.
        if (!mRotateAnim.isStarted()) {
            mRotateAnim.start();
        } else if (mRotateAnim.isPaused()) {
            mRotateAnim.resume();
        }
    }

    public void stopRotateAnim() {
        // Pausing keeps the current angle, so a later startRotateAnim continues from there instead
        // of jumping back to 0.
        if (!mRotateAnim.isPaused()) {
            mRotateAnim.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the animator from calling back into a view that is no longer
        // in a window.
        if (mRotateAnim.isRunning()) {
            mRotateAnim.cancel();
        }
    }

    public void setRotateValue(float value) {
        rotateValue = value;
        // Schedules the redraw for the next display frame rather than drawing right away.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The rectangle is inset by half the stroke because the stroke is centred on the arc. With
        // width 100 px and an 8 px stroke the rectangle runs from 4 to 96 and the stroke covers 0
        // to 100.
        mRectF.set(CIRCLE_WIDTH / 2, CIRCLE_WIDTH / 2, width - CIRCLE_WIDTH / 2, height - CIRCLE_WIDTH / 2);
        // Centres the drawable at its intrinsic size; halving with integers can move it by one
        // pixel when the size is odd.
        mDrawableRect.set((width / 2 - mDrawableComplete.getIntrinsicWidth() / 2),
                (height / 2 - mDrawableComplete.getIntrinsicHeight() / 2),
                (width / 2 + mDrawableComplete.getIntrinsicWidth() / 2),
                (height / 2 + mDrawableComplete.getIntrinsicHeight() / 2));
        mDrawableComplete.setBounds(mDrawableRect);

        // 每次测量重新生成裁剪圆，避免多次测量时路径叠加
        mPath.reset();
        // The radius comes from the height alone, so on a non-square view the circle follows the
        // height. At height 100 px with an 8 px stroke the radius is 46 px, which puts the clip
        // edge on the ring's centre line.
        mPath.addCircle((float) width / 2f, (float) height / 2f, (float) height / 2f - CIRCLE_WIDTH / 2f, Path.Direction.CW);
    }

    /**
     * Initialised with the field, so the path already exists before the first onMeasure.
     */
    Path mPath = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        //画外层圆环
        canvas.drawArc(mRectF, -90, 360 * mProgress, false, mPaintOuterCircle);

        // Drawing order is the ring first, then the centred drawable without rotation, then the
        // rotated and clipped image on top.
        mDrawableComplete.draw(canvas);
        //绘制图片
        canvas.save();
        // The rotation and clip affect only the image from super.onDraw; restore removes them so
        // any later drawing is unaffected.
        canvas.rotate(rotateValue, (float) width / 2f, (float) height / 2f);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }

}
