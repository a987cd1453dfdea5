/*
 * Shows a bottom-sheet dialog with the coupon-exchange layout, full width and as tall as its
 * content. The course field is set either by the constructor or, in onCreate, from the arguments
 * under "course". onCreateDialog only inflates and sizes the window; it binds no course data to
 * the view.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;

public class CourseExchangeCouponDialog extends DialogFragment {

    private CourseDetailData courseDetailData;

    public CourseExchangeCouponDialog() {
    }

    /**
     * Sets only the field, not the arguments, so onCreate overwrites courseDetailData with
     * whatever the arguments hold.
     */
    public CourseExchangeCouponDialog(CourseDetailData courseDetailData) {
        this.courseDetailData = courseDetailData;
    }

    /**
     * Stores the given GoodData in the arguments under "goodData".
     */
    public static CourseExchangeCouponDialog newInstance(GoodData data) {
        CourseExchangeCouponDialog dialog = new CourseExchangeCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodData", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires non-null arguments, and leaves the field null when no "course" entry exists.
        courseDetailData = bundle.getParcelable("course");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_course_coupon_exchange_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //可以设置显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }
}
