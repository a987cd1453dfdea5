package com.norvavio.excellentclass.dialog;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogOpenNotificationLayoutBinding;

/**
 * Offered after subscribing to a radio while notifications are off: "去开启" opens the app's
 * notification settings, the close button just dismisses.
 */
public class OpenNotificationDialog extends DialogFragment {

    public OpenNotificationDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DialogOpenNotificationLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_open_notification_layout, container, false);
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvOpenNotification.setOnClickListener(v -> {
            openNotificationSettings();
            dismissAllowingStateLoss();
        });
        return binding.getRoot();
    }

    private void openNotificationSettings() {
        if (getContext() == null) {
            return;
        }
        String packageName = getContext().getPackageName();
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
