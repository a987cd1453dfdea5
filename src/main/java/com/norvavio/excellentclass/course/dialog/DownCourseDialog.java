/*
 * Builds a themed dialog that shows a course download link and copies it to the system clipboard
 * on request. Builder.setText stores the link, and create() inflates the layout, writes the link
 * into a text view and wires the close and copy buttons. The text view gets the link once, when
 * create() runs, so setText has to be called first. The copy listener reads the Builder's url
 * field when it is clicked, which means a later setText changes what is copied but not what is
 * shown.
 */
package com.norvavio.excellentclass.course.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utility;

public class DownCourseDialog extends Dialog {

    public DownCourseDialog(@NonNull Context context) {
        super(context);
    }

    public DownCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DownCourseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private copyInteface copyInteface;

        public interface copyInteface {
            void copyInteface();
        }

        public Builder setReStartWordPlanInterface(copyInteface copyInteface) {
            this.copyInteface = copyInteface;
            return this;
        }

        /**
         * @description 获取word文字的回调
         */
        public interface DialogResult {
            void getWordCountResult(String result);
        }

        public interface CancelInteface {
            void cancel();
        }

        /**
         * Defaults to an empty string, so create() without setText shows blank text and copies an
         * empty string rather than failing.
         */
        private String url = "";

        public Builder setText(String str) {
            this.url = str;
            return this;
        }

        public DownCourseDialog create() {

            LayoutInflater inflater = LayoutInflater.from(context);

            // Same dialog style as the store dialog. The final local is captured by both
            // listeners.
            final DownCourseDialog dialog = new DownCourseDialog(context, R.style.push_animation_dialog_style);
            View layout = inflater.inflate(R.layout.copy_course_dialog_layout, null);

            ImageView close = (ImageView) layout.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) dialog.dismiss();
                }
            });

            TextView textView3 = (TextView) layout.findViewById(R.id.down_url);
            // String concatenation turns a null url into the text "null" instead of throwing.
            textView3.setText("" + url);


            TextView goAppStore = (TextView) layout.findViewById(R.id.copy_url);
            goAppStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //创建ClipboardManager对象
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建ClipData对象
                    ClipData clipData = ClipData.newPlainText("text", url);
                    //添加ClipData对象到ClipboardManager中
                    clipboardManager.setPrimaryClip(clipData);
                    // The toast and the dismiss run unconditionally right after setPrimaryClip,
                    // with no check that the copy took effect.
                    Utility.showToast(WpsApp.getApplication(),"复制成功");
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }
    }
}
