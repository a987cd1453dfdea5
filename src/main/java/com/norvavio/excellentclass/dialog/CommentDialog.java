/*
 * Shows a full-width comment box pinned to the bottom of the screen that takes focus for typing
 * and keeps a live character counter. On confirm it passes the trimmed text to an optional
 * OnCommentCommitListener. Confirm and cancel both send a button_click analytics event built from
 * the fragment arguments; cancel also dismisses, while confirm only hides the soft keyboard.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.DialogCommentLayoutBinding;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

public class CommentDialog extends DialogFragment {

    /**
     * Kept as a field so the click and text listeners can reach the edit text and counter after
     * onCreateDialog returns.
     */
    private DialogCommentLayoutBinding mBinding;

    private OnCommentCommitListener commentCommitListener;
    private Bundle bundle;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Captured at dialog creation and read by both click handlers for chapterId, freelearn,
        // buy and courseId.
        bundle = getArguments();
        Dialog dialog = new Dialog(getContext(),R.style.BaseDialog);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_comment_layout,null,false);
        dialog.setContentView(mBinding.getRoot());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // ADJUST_RESIZE lets the window shrink above the soft keyboard, so the bottom-anchored
        // input stays visible while typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBinding.etComment.setFocusable(true);
        mBinding.etComment.setFocusableInTouchMode(true);
        mBinding.etComment.requestFocus();

        mBinding.tvConfirmComment.setOnClickListener((v)->{
            // Whitespace-only input is empty after trim, so "   " shows the toast and nothing is
            // committed or logged.
            if (mBinding.etComment.getText().toString().trim().isEmpty()){
               Utility.showToast(getContext(),"留言不能为空");
            }else {
                if (commentCommitListener != null){
                    // The listener receives the trimmed text, and nothing in this handler
                    // dismisses the dialog after a commit.
                    commentCommitListener.commitContent(mBinding.etComment.getText().toString().trim());
                }
                ControlSoftInput.hideSoftInput(getActivity());
                // memberstate is "no" when Utils.getUserAccountMember returns null and "yes"
                // otherwise; member_type carries the raw value.
                String loginType = Utils.getUserAccountMember();
                EventParcel eventParcel = EventParcel.newBuilder()
                        .eventName("button_click")
                        .eventType(EventType.GENERAL)
                        .eventParam("path","class#comment#sent")
                        .eventParam("chapterId",bundle.getString("chapterId"))
                        .eventParam("freelearn",bundle.getString("freelearn"))
                        .eventParam("buy",bundle.getString("buy"))
                        .eventParam("courseId",bundle.getString("courseId"))
                        .eventParam("coursetype","audio_course")
                        .eventParam("memberstate",loginType==null?"no":"yes")
                        .eventParam("member_type",loginType)
                        .build();
                WpsApp.throwWokInDebug(getContext(),eventParcel);
            }

        });
        // Cancel logs with path class#comment#cancel and then closes, dropping any typed text.
        mBinding.tvCancelComment.setOnClickListener((v)->{
            //      关闭点击
            String loginType = Utils.getUserAccountMember();
            EventParcel eventParcel = EventParcel.newBuilder()
                    .eventName("button_click")
                    .eventType(EventType.GENERAL)
                    .eventParam("path","class#comment#cancel")
                    .eventParam("chapterId",bundle.getString("chapterId"))
                    .eventParam("freelearn",bundle.getString("freelearn"))
                    .eventParam("buy",bundle.getString("buy"))
                    .eventParam("courseId",bundle.getString("courseId"))
                    .eventParam("coursetype","audio_course")
                    .eventParam("memberstate",loginType==null?"no":"yes")
                    .eventParam("member_type",loginType)
                    .build();
            WpsApp.throwWokInDebug(getContext(),eventParcel);
            dismiss();
        });

        mBinding.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the untrimmed length, so typing "hi " shows 3/200.
                mBinding.tvLength.setText(s.length()+"/200");
            }
        });

        return dialog;
    }

    /**
     * Optional; without a listener, a non-empty confirm still hides the keyboard and logs the
     * event.
     */
    public void setCommentCommitListener(OnCommentCommitListener commentCommitListener) {
        this.commentCommitListener = commentCommitListener;
    }

    /**
     * Receives only non-empty, trimmed text from the confirm button.
     */
    public interface OnCommentCommitListener{
        void commitContent(String commentContent);
    }


}
