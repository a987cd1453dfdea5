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
import com.norvavio.excellentclass.databinding.DialogExchangeSuccessBinding;

/**
 * Shown by MyExchangeActivity after a successful exchange. The caller shows it with the exchanged
 * item's name as the fragment tag, and that name is what the dialog displays.
 */
public class ExchangeSuccessDialog extends DialogFragment {

    public ExchangeSuccessDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogExchangeSuccessBinding binding = DialogExchangeSuccessBinding.inflate(LayoutInflater.from(getContext()));
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        String name = getTag();
        binding.tvExchangeName.setText(name == null ? "" : "已兑换：" + name);
        binding.btnConfirm.setOnClickListener(v -> dismiss());
        return dialog;
    }
}
