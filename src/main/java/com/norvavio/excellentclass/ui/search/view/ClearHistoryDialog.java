package com.norvavio.excellentclass.ui.search.view;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogClearHistoryLayoutBinding;
import com.norvavio.excellentclass.interfaces.CommonDialogCallback;

/**
 * Asks before the whole search history is cleared. The buttons only report to the callback; the
 * caller dismisses the dialog.
 */
public class ClearHistoryDialog extends DialogFragment {

    private CommonDialogCallback dialogCallback;

    public void setDialogCallback(CommonDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogClearHistoryLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_clear_history_layout, container, false);
        binding.tvCancel.setOnClickListener(v -> {
            if (dialogCallback != null) {
                dialogCallback.onClickCancel();
            } else {
                dismissAllowingStateLoss();
            }
        });
        binding.tvConfirm.setOnClickListener(v -> {
            if (dialogCallback != null) {
                dialogCallback.onClickConfirm();
            } else {
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
