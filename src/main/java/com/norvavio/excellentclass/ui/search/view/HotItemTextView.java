package com.norvavio.excellentclass.ui.search.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.norvavio.excellentclass.util.Utility;

/**
 * One keyword tag of the hot and history flows; the caller sets the background and the text.
 */
public class HotItemTextView extends AppCompatTextView {

    public HotItemTextView(Context context) {
        super(context);
        int h = Utility.dip2Px(context, 12);
        int v = Utility.dip2Px(context, 6);
        int m = Utility.dip2Px(context, 5);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#333333"));
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxWidth(Utility.dip2Px(context, 200));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(m, m, m, m);
        setLayoutParams(lp);
    }
}
