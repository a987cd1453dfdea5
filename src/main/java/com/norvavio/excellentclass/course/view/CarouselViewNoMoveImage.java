/*
 * A compound view that inflates carous_layout, holding a BilingualViewPager carousel and a
 * KMoveImage indicator, and auto-advances the pager on a Handler timer. initViewPage installs the
 * adapter and starts playback. refreshView or updateViewParams sizes the pager and attaches the
 * page listener that keeps the indicator in step. setPlaying is the single switch for the timer.
 * Touches, attach and detach, and window visibility all go through it, so at most one advance is
 * pending after each start.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utils;

/**
 * 轮播图ViewPager
 */

public class CarouselViewNoMoveImage extends LinearLayout{
    /**
     * Filled in by ButterKnife when onFinishInflate runs, so it is null before that.
     */
    @BindView(R.id.head_view_page)
    BilingualViewPager mViewPager;
    @BindView(R.id.imageView)
    KMoveImage kMoveImage;

    private View carousView;

    /**
     * Tracks whether the advance runnable is scheduled; setPlaying compares against it so the
     * runnable is posted only on a change from stopped to playing.
     */
    public boolean isPlaying;
    private Handler mHandler = new Handler();
    /**
     * Extra milliseconds added to the 3000 ms base delay, so the next advance waits until the
     * current scroll animation has finished.
     */
    private Integer mFeedbackTime = 0;

    public CarouselViewNoMoveImage(Context context) {
        super(context);
        init();
    }

    public CarouselViewNoMoveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here, after the view is inflated from XML, and not in the constructors.
        ButterKnife.bind( this);
    }

    private void init() {
        carousView = LayoutInflater.from(getContext())
                .inflate(R.layout.carous_layout, null);
        addView(carousView);
    }

    public void refreshView(){
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        LayoutParams layoutParams = (LayoutParams) mViewPager.getLayoutParams();
        DisplayMetrics screenMetrics = Utils.getScreenMetrics(getContext());
        // Sizes the pager from the screen width minus 28dp. Example at density 2 on a 1080 px wide
        // screen: 1080 − 56 = 1024 px.
        int widthPixels = (int) (screenMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, metrics));
        // Height is 32.6% of that width plus 8dp. In the example, 1024 × 0.326 ≈ 333.8, plus 16 px
        // gives 349 px after truncation.
        layoutParams.height = (int) (widthPixels *0.326f+ TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
        mViewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics));
        mViewPager.setLayoutParams(layoutParams);
        commonParams();
    }

    public void updateViewParams(){
        LayoutParams layoutParams =(LayoutParams) mViewPager.getLayoutParams();

        // A fixed 136dp height, unlike refreshView, which scales the height with the screen width.
        layoutParams.height = Utils.dip2px(WpsApp.getApplication(),136f);
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.setPageMargin(Utils.dip2px(getContext(),14f));
        commonParams();
    }




    private void commonParams(){
        // Turning off child and padding clipping lets neighbouring pages, separated by the 14dp
        // page margin, draw outside the pager's bounds.
        mViewPager.setClipChildren(false);
        mViewPager.setClipToPadding(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position onto the real item count for the indicator. For example,
                // with dataSize 3, position 7 highlights item 1.
                int whichNumber = position%dataSize;
                kMoveImage.updateView(whichNumber,0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Starts at 1, so the timer does not advance until initViewPage supplies a larger size.
     */
    public Integer dataSize = 1;

    public void  initViewPage(PagerAdapter pagerAdapter,int size) {
        // With a null adapter nothing changes, and playback is not started.
        if (pagerAdapter == null) {
            return;
        }
        this.dataSize = size;
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive, so the off-screen page limit grows with the number of items.
        mViewPager.setOffscreenPageLimit(size);
        kMoveImage.setCutNumber(size);
        kMoveImage.setNormalColor(R.color.image_no_selected_color);
        kMoveImage.setSelectColor(R.color.image_selected_color);
        if (mViewPager.getCurrentItem() > 0) {
            // When the pager is not on the first page, the animated jump back to 0 takes one
            // scroll duration per page. For example, from item 2 with a 500 ms duration this adds
            // 1000 ms to the first delay.
            mFeedbackTime = mViewPager.getCurrentItem() * mViewPager.getScrollDuration();
        }

        mViewPager.setCurrentItem(0, true);
        kMoveImage.updateView(0,0);
        setPlaying(true);
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        setPlaying(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        setPlaying(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        setPlaying(true);
                        break;
                    default:break;
                }
                // Returns false so the pager still receives the touch and can scroll; the listener
                // only pauses and resumes the timer.
                return false;
            }
        });

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // INVISIBLE and other values leave the playing state as it is; only GONE and VISIBLE
        // switch it.
        if (visibility == View.GONE) {
            setPlaying(false);
        } else if (visibility == View.VISIBLE) {
            setPlaying(true);
        }
        super.onWindowVisibilityChanged(visibility);
    }
    private Runnable mShowViewPagerOneByOne = new Runnable() {
        @Override
        public void run() {
            // Reset first, so when no advance happens the next run waits only the 3000 ms base
            // delay.
            mFeedbackTime = 0;
            if (mViewPager != null && mViewPager.getAdapter() != null
                    && mViewPager.getAdapter().getCount() > 1&&dataSize>1) {
                if (mViewPager.getCurrentItem() + 1 == mViewPager.getAdapter()
                        .getCount()) {
                    // On the last page it jumps back to page 0 without animation. It then adds one
                    // scroll duration per remaining page, for example 500 × (5 − 1) = 2000 ms with
                    // 5 pages.
                    mViewPager.setCurrentItem(0, false);
                    mFeedbackTime = mViewPager.getScrollDuration()
                            * (mViewPager.getAdapter().getCount() - 1);
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1,
                            true);
                    // A normal step waits one scroll duration beyond the base delay, for example
                    // 500 + 3000 = 3500 ms.
                    mFeedbackTime = mViewPager.getScrollDuration();
                }
            }
            // Reschedules itself only while playing; once setPlaying(false) runs, the loop ends
            // after the current run.
            if (mHandler != null && isPlaying) {
                mHandler.postDelayed(mShowViewPagerOneByOne, mFeedbackTime
                        + 3000);
            }
        }
    };
    public synchronized void setPlaying(boolean isPlaying) {
        if (mHandler != null) {
            // Posts only on a change from stopped to playing, so repeated setPlaying(true) calls
            // do not stack several runnables on the handler.
            if (!this.isPlaying && isPlaying) {
                mHandler.postDelayed(mShowViewPagerOneByOne, mFeedbackTime
                        + 3000);
                this.isPlaying = true;
            } else if (this.isPlaying && !isPlaying) {
                // The null token removes every pending callback and message on this handler, not
                // just the advance runnable.
                mHandler.removeCallbacksAndMessages(null);
                this.isPlaying = false;
            }
        }

    }
}
