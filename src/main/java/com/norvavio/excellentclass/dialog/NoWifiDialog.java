/*
 * Warns that the user is not on Wi-Fi before a course download, using course, chapter, freelearn
 * and buy values from the arguments for click events. A "class#download#networktips" event is
 * logged when the fragment is created. Each button calls its optional listener, then logs its own
 * "sure" or "cancel" event, then dismisses the dialog. The dialog spans the full screen width.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.DialogWifiHintBinding;
import com.norvavio.excellentclass.util.Utils;

public class NoWifiDialog extends DialogFragment {
    private Context mContext;
    /**
     * The confirm and cancel listeners share one interface type; each is called only by its own
     * button.
     */
    private OnDialogButtonClickListener mOnConfirmClickListener;

    private OnDialogButtonClickListener mOnCancelClickListener;
    private String buy;
    private String freeLearn;
    /**
     * Kept from getArguments; without arguments, the string fields stay null and are logged as
     * null.
     */
    private Bundle bundle;
    private String courseId;
    private String chapterId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            freeLearn = bundle.getString("freelearn");
            buy = bundle.getString("buy");
            courseId = bundle.getString("courseId");
            chapterId=bundle.getString("chapterId");
        }
        // Logged after the arguments are read, so the event carries the course and chapter.
        uploadChick("class#download#networktips");
    }

    public void setOnConfirmClickListener(OnDialogButtonClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnDialogButtonClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogWifiHintBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.dialog_wifi_hint, null, false);
        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        // Only outside touches are blocked; the fragment stays cancelable, so the back key still
        // closes the dialog without calling either listener or logging.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Uses the raw screen width in pixels, not a dp value like the other dialogs.
        params.width = Utils.getScreenMetrics(mContext).widthPixels; //屏幕宽
        window.setAttributes(params);

        binding.confirmButton.setOnClickListener(view -> {
            if (mOnConfirmClickListener != null) {
                // The listener runs before the event is logged and before the dialog closes.
                mOnConfirmClickListener.onClick();
            }
            uploadChick("class#download#networktips#sure");
            // Dismisses whether or not a listener was set.
            dismiss();
        });
        binding.cancelButton.setOnClickListener(view -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick();
            }
            uploadChick("class#download#networktips#cancel");
            dismiss();
        });
        return dialog;
    }



    public interface OnDialogButtonClickListener {
        void onClick();
    }

    /**
     * Builds a "button_click" event with the given path, the argument values, and membership
     * fields from getUserAccountMember, then hands it to WpsApp.throwWokInDebug.
     */
    protected void uploadChick(String path) {
        String userAccountMember = Utils.getUserAccountMember();
        EventParcel buy = EventParcel.newBuilder()
                .eventName("button_click")
                .eventType(EventType.GENERAL)
                .eventParam("path", path)
                .eventParam("courseId", courseId)
                .eventParam("chapterId", chapterId)
                .eventParam("memberstate", userAccountMember == null ? "no" : "yes")
                .eventParam("member_type", userAccountMember)
                .eventParam("freelearn", freeLearn)
                .eventParam("buy", this.buy)
                .build();
        WpsApp.throwWokInDebug(getContext(), buy);
    }
}
