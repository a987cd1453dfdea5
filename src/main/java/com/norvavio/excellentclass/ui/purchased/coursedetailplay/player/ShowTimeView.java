/*
 * Counts down seconds in orange HTML text with no label, refreshing once a second by posting the
 * view itself as a Runnable. beginRun draws the start value and schedules the first tick. Each
 * tick decrements and redraws until zero, when the timeout callback fires and the run flag clears.
 * stopRun only clears the flag, so ticking stops at the next post.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.player;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.Locale;

public class ShowTimeView extends AppCompatTextView implements Runnable {
    // 刷新间隔（毫秒）
    private static final int PERIOD = 1000;

    private long timeInSec;
    private boolean run = false;

    private TimeoutCallback mTimeoutCallback;

    public ShowTimeView(Context context) {
        super(context);
    }

    public ShowTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置计时时长（单位：秒）
     *
     * @param timeInSec 计时时长（单位：秒）
     */
    public void setTimeInSec(long timeInSec) {
        this.timeInSec = timeInSec;
    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        // With no positive count the text shows 00 : 00 and no tick is scheduled or callback
        // fired.
        if (timeInSec <= 0) {
            setText(getDisplayText());
            return;
        }
        // Clearing a pending tick before posting a new one keeps repeated beginRun calls from
        // running parallel countdowns.
        removeCallbacks(this);
        run = true;
        setText(getDisplayText());
        postDelayed(this, PERIOD);
    }

    public void setOnTimeout(TimeoutCallback callback) {
        this.mTimeoutCallback = callback;
    }

    public void stopRun() {
        run = false;
    }

    @Override
    public void run() {
        if (run) {
            ComputeTime();
            setText(getDisplayText());
            // After the timeout the flag is already false, yet one more tick is posted; it only
            // removes callbacks and does not redraw.
            postDelayed(this, PERIOD);
        } else {
            removeCallbacks(this);
        }
    }

    private Spanned getDisplayText() {
        StringBuilder stringBuilder = new StringBuilder();

        // Hours are shown only when positive and are not capped: 90061 seconds shows 25 : 01 : 01,
        // and 59 shows 00 : 59.
        long s = timeInSec % 60;
        long min = timeInSec / 60 % 60;
        long hour = timeInSec / 60 / 60;
        stringBuilder.append("<font color=\"#FF4D00\">");
        if (hour > 0) {
            stringBuilder.append(String.format(Locale.getDefault(), "%02d", hour)).append(" : ");
        }
        stringBuilder.append(String.format(Locale.getDefault(), "%02d", min)).append(" : ")
                .append(String.format(Locale.getDefault(), "%02d", s))
                .append("</font> ");
        return Html.fromHtml(stringBuilder.toString());
    }

    private void ComputeTime() {
        --timeInSec;
        if (timeInSec <= 0) {
            // 到时间了，结束吧啊
            timeInSec = 0;
            if (mTimeoutCallback != null) {
                mTimeoutCallback.onTimeout();
            }
            stopRun();
        }
    }

    public interface TimeoutCallback {
        void onTimeout();
    }
}
