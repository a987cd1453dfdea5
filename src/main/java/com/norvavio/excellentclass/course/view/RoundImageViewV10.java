package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class RoundImageViewV10 extends AppCompatImageView {

    private final float radius;

    public RoundImageViewV10(Context context) {
        this(context, null);
    }

    public RoundImageViewV10(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageViewV10(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
