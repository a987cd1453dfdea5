package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogEnsureBuytBinding;

/**
 * "Leave the checkout?" dialog of PayActivity's back button. Confirm runs the listener (which
 * leaves the page); cancel only closes the dialog. Same shape as NoWifiDialog.
 */
public class EnsureBuyDialog extends DialogFragment {
    private OnDialogButtonClickListener mOnConfirmClickListener;

    public EnsureBuyDialog() {
    }

    public void setOnConfirmClickListener(OnDialogButtonClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogEnsureBuytBinding binding = DialogEnsureBuytBinding.inflate(LayoutInflater.from(getContext()));
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        binding.confirmButton.setOnClickListener(v -> {
            dismiss();
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onClick();
            }
        });
        binding.cancelButton.setOnClickListener(v -> dismiss());
        return dialog;
    }

    public interface OnDialogButtonClickListener {
        void onClick();
    }
}
