package com.norvavio.excellentclass.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.norvavio.excellentclass.LoginOutActivity;

/**
 * Confirmation before the account is deleted (LoginOutActivity). "确定注销" reports onConfrom,
 * "取消" and a back press report onCancel.
 */
public class LogoutDailog {

    public static AlertDialog makeDialog(Activity activity, LoginOutActivity.LoginOutCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("注销账号")
                .setMessage("注销后，账号下的已购课程、学习记录、知米余额和优惠券将被清除且无法恢复，确定要注销吗？")
                .setPositiveButton("确定注销", (d, which) -> {
                    if (callback != null) {
                        callback.onConfrom();
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
