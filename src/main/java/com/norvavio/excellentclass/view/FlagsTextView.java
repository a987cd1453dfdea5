/*
 * A TextView whose paint gets the strike-through flag once inflated, so its text is drawn crossed
 * out and antialiased.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class FlagsTextView extends AppCompatTextView {

	public FlagsTextView(Context context) {
		super(context);
	}

	public FlagsTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public FlagsTextView(Context context, @Nullable AttributeSet attrs,
	                     int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		getPaint().setAntiAlias(true);
		// The OR keeps the existing paint flags and adds strike-through. This runs only in
		// onFinishInflate, so an instance created in code rather than inflated is not struck
		// through.
		getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

}
