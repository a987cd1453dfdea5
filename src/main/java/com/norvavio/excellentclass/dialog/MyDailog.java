package com.norvavio.excellentclass.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A message with a confirm and a cancel button. Either callback may be null; the dialog closes
 * after either button.
 */
public class MyDailog {

    public interface OnDialogClickListener {
        void onClick();
    }

    public static AlertDialog makeDialog(Activity activity, String message,
                                         OnDialogClickListener confirmListener, String confirmText,
                                         OnDialogClickListener cancelListener, String cancelText) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onClick();
                    }
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onClick();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
