package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The "ask the teacher" button at the screen edge; it slides mostly out while the list flings
 * down and back in on the way up.
 */
public class AskImageView extends AppCompatImageView {
    private boolean shown = true;

    public AskImageView(Context context) {
        super(context);
    }

    public AskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param show true slides the button in, false slides it two thirds out to the right */
    public void startAnimation(boolean show) {
        if (shown == show) {
            return;
        }
        shown = show;
        animate().translationX(show ? 0 : getWidth() * 2f / 3f).setDuration(300).start();
    }
}
