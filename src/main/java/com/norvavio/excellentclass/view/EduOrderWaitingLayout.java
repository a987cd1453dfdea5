/*
 * Shows a 15-minute countdown that asks the user to finish payment. init arms it by posting a
 * message to a handler tied to this view. handleMessage then decrements the remaining seconds,
 * redraws the text and reposts itself every second until time runs out or the running flag is
 * cleared. stop and detaching from the window clear that flag, so the next queued tick does
 * nothing and the chain ends. A later init starts again from 15 minutes.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavio.excellentclass.R;

public class EduOrderWaitingLayout extends LinearLayout implements Handler.Callback {

    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;

    /**
     * While showing is true, init returns without doing anything, so repeated calls do not post a
     * second chain of ticks.
     */
    private volatile boolean showing = false;

    Handler handler = new Handler(this);

    /**
     * Remaining seconds; 15 * 60 = 900.
     */
    private volatile long midTime = 15 * 60;

    private volatile boolean runing = false;

    public EduOrderWaitingLayout(Context context) {
        super(context);
    }

    public EduOrderWaitingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EduOrderWaitingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EduOrderWaitingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public synchronized void init() {
        if (!showing) {
            runing = true;
            midTime = 15 * 60;
            // The first tick runs as soon as the looper reaches it; after that, each tick
            // schedules the next one a second later.
            handler.sendEmptyMessageDelayed(200, 0);
            showing = true;
        }
    }

    public void stop() {
        runing = false;
        showing = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A tick that arrives after runing is cleared does not repost, which is how stop and
        // detach end the chain.
        if (msg.what == 200 && runing) {
            if (midTime > 0) {
                midTime--;
                // Example: midTime 899 gives minute 14 and second 59, shown as 14分59秒.
                int minute = (int) (midTime / 60) % 60;
                int second = (int) (midTime % 60);
                String strTime = minute + "分" + second + "秒";
                tvTimeOut.setText(Html.fromHtml(String.format("<span color='#999999'>请在 <font color='#FF0000'>%s</font> 内完成支付</span>", strTime)));
                handler.sendEmptyMessageDelayed(200, 1000);
            } else {
                tvTimeOut.setText(Html.fromHtml("<font color='#999999'>请尽快完成支付</font>"));
                // At zero no new tick is posted and showing is cleared, so init may start a new
                // countdown.
                showing = false;
            }
        }
        // Returning false passes the message on to the Handler's own handleMessage, which this
        // plain Handler does not override.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        runing = false;
        showing = false;
    }
}
