/*
 * Shows a course's resource URL in a fixed-height bottom sheet with a button that copies the URL
 * to the clipboard. The course comes from the arguments set by newInstance, is read in onCreate,
 * and is used by viewInit once onCreateDialog has inflated the binding.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.LayoutDownloadDocDialogBinding;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

public class TipsDialog extends DialogFragment {

  private CourseDetailData courseDetailData;
  private LayoutDownloadDocDialogBinding binding;

  /**
   * Sets the course and binding directly; onCreate overwrites courseDetailData when arguments
   * exist, and onCreateDialog always replaces binding with a new one.
   */
  public TipsDialog(CourseDetailData courseData, LayoutDownloadDocDialogBinding binding) {
    this.courseDetailData = courseData;
    this.binding = binding;
  }

  public TipsDialog() {
  }

  /**
   * Stores the course under "course", the key onCreate reads.
   */
  public static TipsDialog newInstance(CourseDetailData courseData) {
    TipsDialog tipsDialog = new TipsDialog();
    Bundle bundle = new Bundle();
    bundle.putParcelable("course", courseData);
    tipsDialog.setArguments(bundle);
    return tipsDialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // Without arguments, courseDetailData keeps whatever the constructor set.
    if (bundle != null) {
      courseDetailData = bundle.getParcelable("course");
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil
            .inflate(LayoutInflater.from(getContext()), R.layout.layout_download_doc_dialog, null, false);
    Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
    dialog.setContentView(binding.getRoot());
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // The height is a fixed 536 dp converted to pixels, unlike the content-high PayDialog sheet.
    layoutParams.height = Utils.dip2px(WpsApp.getApplication(), 536f);
    window.setAttributes(layoutParams);

    // Must run after binding is inflated, because viewInit writes into its views.
    viewInit();

    return dialog;
  }

  private void viewInit() {
    binding.tvDownloadUrl.setText(courseDetailData.getResourceUrl());

    // The URL is read again on each click, so the copy uses the current courseDetailData.
    binding.btnCopy.setOnClickListener(v -> {
      copyContentToClipboard(courseDetailData.getResourceUrl(), getContext());
      Utility.showToast(getContext(), "复制成功");
    });
  }

  /**
   * Replaces the primary clip with a plain-text clip labelled "Label" that holds the given
   * content.
   */
  public void copyContentToClipboard(String content, Context context) {
      ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clipData = ClipData.newPlainText("Label", content);
      cmb.setPrimaryClip(clipData);
  }
}
