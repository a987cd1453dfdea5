package com.norvavio.excellentclass.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

/**
 * Asks whether a purchased course should be removed from the list. The confirm button reports to
 * the interface set on the builder; cancel only closes the dialog.
 */
public class DeleteCourseDialog extends Dialog {

    public DeleteCourseDialog(@NonNull Context context) {
        super(context);
    }

    public DeleteCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private deleteInteface deleteInteface;

        public interface deleteInteface {
            void deleteInteface();
        }

        public Builder setReStartWordPlanInterface(deleteInteface deleteInteface) {
            this.deleteInteface = deleteInteface;
            return this;
        }

        public DeleteCourseDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final DeleteCourseDialog dialog = new DeleteCourseDialog(context, R.style.delete_course_dialog_style);
            View layout = inflater.inflate(R.layout.delete_course_dialog_layout, null);

            TextView cancel = layout.findViewById(R.id.tv_delete_course_cancel);
            cancel.setOnClickListener(v -> dialog.dismiss());

            TextView confirm = layout.findViewById(R.id.tv_delete_course_confirm);
            confirm.setOnClickListener(v -> {
                if (deleteInteface != null) {
                    deleteInteface.deleteInteface();
                } else {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
