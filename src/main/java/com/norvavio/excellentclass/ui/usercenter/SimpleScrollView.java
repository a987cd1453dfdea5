package com.norvavio.excellentclass.ui.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SimpleScrollView extends ScrollView {
    public SimpleScrollView(Context context) {
        super(context);
    }

    public SimpleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnFlingListener onFlingListener;

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (onFlingListener != null) {
            onFlingListener.onFling(velocityX, velocityY);
        }
        return super.dispatchNestedPreFling(velocityX, velocityY);
    }

    public void setOnFlingListener(OnFlingListener onFlingListener) {
        this.onFlingListener = onFlingListener;
    }

    public interface OnFlingListener {
        void onFling(float velocityX, float velocityY);
    }
}
