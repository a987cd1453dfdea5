/*
 * Shows an app update prompt built from an AppUpdateBean passed as JSON under the "bean" argument,
 * and downloads and installs the APK. The download target is named from the MD5 of the download
 * URL, so a finished earlier download of the same URL is found on disk and installed without
 * downloading again. Downloads go to a ".tmp" file that is renamed only on success, so the final
 * name only ever holds a complete file. Cancel, background-download and update clicks are reported
 * through optional listeners. The fragment dismisses itself only after launching the installer,
 * and not when the update type is 1.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.bean.AppUpdateBean;
import com.norvavio.excellentclass.databinding.DialogForceUpdateBinding;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileResumeCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 版本更新对话框片段.
 */
public class ForceUpdateDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and used to inflate the layout, build the Dialog and start the installer, so
     * those steps rely on the fragment being attached first.
     */
    private Context mContext;

    /**
     * Stays null when no arguments were set, but onCreateDialog reads its URL without a check, so
     * callers must always pass the "bean" string.
     */
    private AppUpdateBean mAppUpdateBean;

    private OnCancelClickListener mOnCancelClickListener;

    private OnDownloadClickListener mOnDownloadClickListener;

    private OnDownloadFinishListener mOnDownloadFinishListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    public void setOnDownloadClickListener(
            OnDownloadClickListener onDownloadClickListener) {
        mOnDownloadClickListener = onDownloadClickListener;
    }

    public OnDownloadFinishListener getOnDownloadFinishListener() {
        return mOnDownloadFinishListener;
    }

    public void setOnDownloadFinishListener(OnDownloadFinishListener onDownloadFinishListener) {
        mOnDownloadFinishListener = onDownloadFinishListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Gson rebuilds the bean from the JSON the caller stored under "bean".
            mAppUpdateBean = new Gson().fromJson(bundle.getString("bean"), AppUpdateBean.class);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogForceUpdateBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.dialog_force_update, null, false);
        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = Utils.dp2px(265);
        window.setAttributes(params);

        // Hashing the URL gives the same file name for the same URL, so the exists() check below
        // can find an earlier completed download.
        String fileName = MD5Calculator.calculateMD5(mAppUpdateBean.getUrl()) + ".apk";
        final File file = new File(Const.DOWNLOAD_PATH, fileName);

        binding.setBean(mAppUpdateBean);
        // The fragment does not dismiss itself here; closing is left to the cancel listener.
        binding.tvCancel.setOnClickListener(view -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onDismiss();
            }
        });

        binding.tvUpdate.setOnClickListener(view -> {
            // Swaps the button bar for the progress view at once, before any download starts;
            // downloadFail swaps them back.
            binding.llProgressView.setVisibility(View.VISIBLE);
            binding.llUpdateButtonBar.setVisibility(View.GONE);

            // A file under the final name exists only after a successful rename, so it is
            // installed directly. The early return also skips onUpdateClick in this case.
            if (file.exists()) {
                startInstall(file);
                return;
            } else {
                OkHttpUtils.get().url(mAppUpdateBean.getUrl()).build().execute(
                        new FileResumeCallBack(Const.DOWNLOAD_PATH, fileName + ".tmp") {
                            @Override
                            public void inProgress(float progress, long total) {
                                // The callback can outlive the fragment, so the binding is only
                                // updated while the fragment is still added.
                                if (isAdded()) {
                                    // Turns the fraction into a whole percent, truncating: 0.426
                                    // becomes 42 and 0.999 becomes 99.
                                    binding.setProgress((int) (progress * 100));
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (isAdded()) {
                                    downloadFail();
                                }
                            }

                            @Override
                            public void onResponse(File response) {
                                // Moves the finished temp file to the final name; if the rename
                                // fails, the failure path runs and the temp file is left as it is.
                                if (response.renameTo(file)) {
                                    startInstall(file);
                                } else {
                                    downloadFail();
                                }
                            }

                            private void downloadFail() {
                                // Shows a toast and restores the update buttons so the user can
                                // try again.
                                Utility.showToast(getContext(), "下载失败");
                                binding.llProgressView.setVisibility(View.GONE);
                                binding.llUpdateButtonBar.setVisibility(View.VISIBLE);
                            }
                        });
            }

            if (mOnDownloadClickListener != null) {
                mOnDownloadClickListener.onUpdateClick();
            }
        });

        binding.tvBackgroundDownload.setOnClickListener(view -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onDismiss();
            }
        });

        // With the fragment not cancelable, back presses and outside touches do not close the
        // dialog, so the buttons are the only way out.
        setCancelable(false);

        return dialog;
    }

    /**
     * Notifies the finish listener first, then opens the installer if the file still exists.
     * Update type 1 keeps the dialog open afterwards; any other type dismisses it.
     */
    final void startInstall(File file) {
        if (mOnDownloadFinishListener != null) {
            mOnDownloadFinishListener.onDownloadFinish();
        }

        Intent intent = getInstallApkIntent(file);
        if (intent != null) {
            mContext.startActivity(intent);
        }

        if (mAppUpdateBean.getUpdateType() != 1) {
            dismiss();
        }
    }

    /**
     * Returns null when the file is gone, and otherwise a view intent typed as an APK.
     * FLAG_ACTIVITY_NEW_TASK is set so the intent can start from the stored context.
     */
    private Intent getInstallApkIntent(File file) {
        if (!file.exists()) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String name = WpsApp.getApplication().getPackageName();
            Uri uriForFile = FileProvider.getUriForFile(mContext, name + ".fileProvider",
                    file);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return intent;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnCancelClickListener {
        void onDismiss();
    }

    public interface OnDownloadClickListener {
        void onUpdateClick();
    }

    public interface OnDownloadFinishListener {
        void onDownloadFinish();
    }
}
