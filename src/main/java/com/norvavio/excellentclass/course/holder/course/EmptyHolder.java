/*
 * Fills the empty-state row of the purchased-course list. It picks either a not-logged-in prompt
 * or a no-courses prompt from the bound item's type, and it sends the one button to the matching
 * ICourseClickListener callback.
 */
package com.norvavio.excellentclass.course.holder.course;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.purchased.ICourseClickListener;

public class EmptyHolder extends BaseRecyclerHolder<CourseMultipleType> {

    private TextView tv_hint;
    private ImageView iv_empty;
    private Button btn_empty;
    private ICourseClickListener courseClickListener;


    public EmptyHolder(@NonNull View itemView, ICourseClickListener clickListener) {
        super(itemView);
        this.courseClickListener = clickListener;
        tv_hint = itemView.findViewById(R.id.tv_purchased_empty_holder_hint);
        iv_empty = itemView.findViewById(R.id.iv_purchased_empty_holder);
        btn_empty = itemView.findViewById(R.id.btn_purchased_empty_holder);
    }

    @Override
    public void onBind(@NonNull int pos, @NonNull CourseMultipleType t) {
        // Item type 0 gets the not-logged-in prompt; every other type is treated as having no
        // courses.
        if (t.getItemType() == 0) {
            tv_hint.setText(itemView.getContext().getString(R.string.purchased_course_no_login_text));
            iv_empty.setImageResource(R.drawable.icon_no_login);
            btn_empty.setText("立即登录");
        } else {
            tv_hint.setText(itemView.getContext().getString(R.string.purchased_course_no_course_text));
            iv_empty.setImageResource(R.drawable.icon_no_course);
            btn_empty.setText("去选课");
        }

        // The click listener is replaced on each bind and checks the type of the item bound at
        // that moment, so the button's text and its action always match. A null listener makes the
        // button do nothing.
        btn_empty.setOnClickListener(v -> {
            if (t.getItemType() == 0) {
                if (courseClickListener != null) {
                    courseClickListener.onLoginClick();
                }
            } else {
                if (courseClickListener != null) {
                    courseClickListener.onNoCourseClick();
                }
            }
        });
    }
}
