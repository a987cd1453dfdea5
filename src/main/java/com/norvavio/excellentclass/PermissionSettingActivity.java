/*
 * A privacy settings screen whose switches write booleans to SharedPreferences as soon as they
 * change. It offers a shortcut to the system app settings and two feature flags that default to on
 * and off. A developer section with a test-server switch, the stored push client id and the
 * channel value appears only when "use_dev_mode" is true. Toggling the test-server switch sets
 * envChanged, and onBackPressed then offers reStartApp, which schedules a relaunch and ends the
 * process.
 */
package com.norvavio.excellentclass;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.norvavio.excellentclass.databinding.ActivityPermissionSettingBinding;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.SlideButton;

public class PermissionSettingActivity extends BaseActivity {
    private ActivityPermissionSettingBinding binding;
    /**
     * Set once the test-server switch is toggled during this visit and never cleared, so back
     * still prompts even if the switch is turned back.
     */
    private boolean envChanged = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_setting);
        binding.commonTitleBarLeftButtonNew.setText("隐私设置");
        // The back arrow calls finish() directly, so it does not go through the restart prompt in
        // onBackPressed.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Drawable tutuTop = getResources().getDrawable(R.drawable.icon_viewver);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first to a
        // 23dp square placed at the end of the text.
        tutuTop.setBounds(0, 0, Utils.dp2px(23), Utils.dp2px(23));
        binding.tvSetting.setCompoundDrawables(null, null, tutuTop, null);
        binding.layoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showApplicationSettingInterface(PermissionSettingActivity.this);
            }
        });

        // Defaults to true when never saved.
        Boolean isOpenWps = SharedPreferencesUtil.getBoolean(this, "wps_dw_open_state", true);
        binding.slideButton.setChecked(isOpenWps);
        binding.slideButton.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                SharedPreferencesUtil.saveBoolean(PermissionSettingActivity.this, "wps_dw_open_state", isChecked);
            }
        });
        // Defaults to false when never saved.
        Boolean isBackgroundPlay = SharedPreferencesUtil.getBoolean(this, "wps_background_play_state", false);
        binding.backgroundPlayButton.setChecked(isBackgroundPlay);
        binding.backgroundPlayButton.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                SharedPreferencesUtil.saveBoolean(PermissionSettingActivity.this, "wps_background_play_state", isChecked);
            }
        });

        // Also called from onResume, so the developer section reflects flags changed while the
        // screen was away.
        initDevViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDevViews();
    }

    private void initDevViews() {
        Boolean useTestEnv = SharedPreferencesUtil.getBoolean(this, "use_test_env", false);
        binding.slideButtonTestServer.setChecked(useTestEnv);
        binding.slideButtonTestServer.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean useTestEnv) {
                SharedPreferencesUtil.saveBoolean(PermissionSettingActivity.this, "use_test_env", useTestEnv);
                envChanged = true;
            }

        });

        // Shows "unknown" when no id is stored; a tap copies the value read here to the clipboard.
        String geTuiClientId = SharedPreferencesUtil.getString(PermissionSettingActivity.this, "ge_tui_client_id", "unknown");
        binding.tvClientId.setText(geTuiClientId);

        Boolean useDevMode = SharedPreferencesUtil.getBoolean(this, "use_dev_mode", false);
        // The three developer panels all follow the same use_dev_mode flag.
        binding.layoutTestServer.setVisibility(useDevMode ? View.VISIBLE : View.GONE);
        binding.getuiPanel.setVisibility(useDevMode ? View.VISIBLE : View.GONE);

        binding.sourcePanel.setVisibility(useDevMode ? View.VISIBLE : View.GONE);
        binding.tvClientId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", geTuiClientId));
                Utility.showToast(v.getContext(), "已经复制到剪贴板");
            }
        });

        binding.tvSource.setText(Utils.getChannelNumAll(getApplicationContext()));
    }

    @Override
    public void onBackPressed() {
        // Only a test-environment change triggers the prompt; cancelling closes the dialog and
        // keeps the screen open.
        if (envChanged) {
            new AlertDialog.Builder(this).setMessage("系统检测到您已经切换了使用环境，为了确保生效，app需要重启")
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton(Html.fromHtml("退出并重启应用"), (dialog, which) -> {
                        reStartApp();
                    })
                    .setNegativeButton("取消", (dialog, which) ->
                            dialog.dismiss())
                    .show();
        } else {
            super.onBackPressed();
        }

    }

    public void reStartApp() {
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        PendingIntent mPendingIntent;
        // The pending intent wraps the app's launch intent and is set to fire after 2000 ms of
        // wall-clock time. System.exit then ends the process, so the alarm starts the app about
        // two seconds later; an RTC alarm does not wake a sleeping device.
        mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, mPendingIntent);
        System.exit(0);
    }
}
