package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogMemoryUnavailableBinding;
import com.norvavio.excellentclass.util.Utils;

/**
 * Tells the user that the storage is too full to download.
 */
public class MemoryUnavailableAlertDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogMemoryUnavailableBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.dialog_memory_unavailable, null, false);
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = Utils.dp2px(280);
        dialog.getWindow().setAttributes(params);
        binding.confirmButton.setOnClickListener(v -> dismiss());
        return dialog;
    }
}
