package com.norvavio.excellentclass.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.norvavio.excellentclass.util.Utils;

public class AppStoreDialog extends Dialog {

    /**
     * The three constructors only pass their arguments to Dialog; create() uses the one that takes
     * a theme resource.
     */
    public AppStoreDialog(@NonNull Context context)
    {
        super(context);
    }
    public AppStoreDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
    }
    protected AppStoreDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener)
    {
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
         *  @description 获取word文字的回调
         */
        public interface DialogResult
        {
            void getWordCountResult(String result);
        }

        public interface CancelInteface {
            void cancel();
        }

        public AppStoreDialog create() {

            LayoutInflater inflater = LayoutInflater.from(context);

            // The dialog is a final local so the click listeners below can capture it and dismiss
            // it.
            final AppStoreDialog dialog = new AppStoreDialog(context, R.style.push_animation_dialog_style);
            View layout = inflater.inflate(R.layout.app_dialog_layout, null);

            ImageView imageView= (ImageView) layout.findViewById(R.id.image1);
            imageView.setImageResource(R.drawable.app_store_title);


            ImageView close = (ImageView) layout.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The key includes the string from Utils.getDayTime(false), so there is one
                    // count per day. For example, two closes on the same day store 1 and then 2.
                    // On a later day the key is new, so the count starts again from the default 0.
                    String day=Utils.getDayTime(false);
                    int count=Utils.getInteger(context,"USER_TAB_POST_app"+day,0)+1;
                    Utils.saveInteger(context,"USER_TAB_POST_app"+day,count);
                    if (dialog != null) dialog.dismiss();
                }
            });

            TextView textView3= (TextView) layout.findViewById(R.id.content);
            textView3.setText("WPS精品课的成长需要您的支持\n" +
                    "请留下您的评价，帮助我们做的更好");

            TextView goAppStore= (TextView) layout.findViewById(R.id.go_app_store);
            goAppStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Counting happens before the try block, so a click is counted even when the
                    // market cannot be opened.
                    String day=Utils.getDayTime(false);
                    int count=Utils.getInteger(context,"USER_TAB_POST_app"+day,0)+1;
                    Utils.saveInteger(context,"USER_TAB_POST_app"+day,count);
                    try {
                        // The package name comes from the context, so the link always points at
                        // the listing of the app that is running.
                        String uri = "market://details?id=" + context.getPackageName();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        context.startActivity(intent);
                        // The dialog closes only if startActivity returns normally. On an
                        // exception it stays open and the toast uses the application context.
                        if (dialog != null) dialog.dismiss();
                    } catch (Exception e) {
                        Utility.showToast(WpsApp.getApplication(),"跳转应用商店失败");
                    }

                }
            });

            // Wrap_content in both directions lets the inflated layout decide the dialog's size.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }
    }
}
