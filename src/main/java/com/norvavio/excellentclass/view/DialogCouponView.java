/*
 * A bare View subclass with only the single-context constructor.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.view.View;

class DialogCouponView extends View {
    public DialogCouponView(Context context) {
        super(context);
    }
}
