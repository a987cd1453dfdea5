package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Guide shown the first time the free zone opens: what the zone offers, closed with one button.
 */
public class FreeZoneGuideDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_free_zone_guide, null, false);
        Dialog dialog = new Dialog(getContext(), R.style.push_animation_dialog_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.btn_free_zone_guide_ok).setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }
}
