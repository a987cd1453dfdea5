/*
 * Asks the user to buy a course, using course, chapter, freelearn and buy values read from the
 * fragment arguments. A "class#buy" click event is logged when the fragment is created. A
 * "class#buy#sure" event is logged when the buy image is tapped and a listener is set. The close
 * icon dismisses the dialog. The buy tap only calls the listener, which must close the dialog if
 * needed.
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
import com.norvavio.excellentclass.databinding.DialogHintToBuyBinding;
import com.norvavio.excellentclass.util.Utils;

public class HintToBuyDialog extends DialogFragment {
    private Context mContext;
    private OnHintToBuyClickListener mOnHintToBuyClickListener;
    /**
     * Kept from getArguments; when no arguments are set, the four string fields stay null and are
     * logged as null.
     */
    private Bundle bundle;
    /**
     * Filled from arguments of the same names and copied into every logged event.
     */
    private String freelearn, buy;
    private String courseId;
    private String chapterId;

    public void setOnHintToBuyClickListener(OnHintToBuyClickListener onHintToBuyClickListener) {
        mOnHintToBuyClickListener = onHintToBuyClickListener;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            freelearn = bundle.getString("freelearn");
            buy = bundle.getString("buy");
            courseId = bundle.getString("courseId");
            chapterId=bundle.getString("chapterId");
        }
        // Runs after the arguments are read, so the logged event carries this course and chapter.
        uploadChick("class#buy");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogHintToBuyBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.dialog_hint_to_buy, null, false);
        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = Utils.dp2px(254);
        window.setAttributes(params);
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        binding.ivToBuy.setOnClickListener(v -> {
            // The "sure" event is logged only when a listener is set, and after it runs.
            if (mOnHintToBuyClickListener != null) {
                mOnHintToBuyClickListener.onClick();
                uploadChick("class#buy#sure");
            }
        });
        return dialog;
    }

    public interface OnHintToBuyClickListener {
        void onClick();
    }

    /**
     * Builds a "button_click" event holding the given path and the values from the arguments, then
     * passes it to WpsApp.throwWokInDebug with the current context.
     */
    protected void uploadChick(String path) {
        String userAccountMember = Utils.getUserAccountMember();
        // The local name buy shadows the field, which is why the field is read as this.buy below.
        EventParcel buy = EventParcel.newBuilder()
                .eventName("button_click")
                .eventType(EventType.GENERAL)
                .eventParam("path", path)
                .eventParam("courseId", courseId)
                .eventParam("chapterId", chapterId)
                .eventParam("memberstate", userAccountMember == null ? "no" : "yes")
                .eventParam("member_type", userAccountMember)
                .eventParam("freelearn", freelearn)
                .eventParam("buy", this.buy)
                .build();
        WpsApp.throwWokInDebug(getContext(), buy);
    }
}
