package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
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
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.comui.ShareAnimationLayout;
import com.norvavio.excellentclass.databinding.DialogShareBinding;

/**
 * Share bottom sheet: the ShareAnimationLayout panel (WeChat friend / moments / cancel) for one
 * ShareBean. Sharing, or cancel, closes the sheet. The optional button-name listener reports
 * which target was tapped ("sharewechat" / "sharepyq").
 */
public class ShareDialogFragment extends DialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_SHARE_URL = "shareUrl";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_IMAGE_URL = "imageUrl";

    private ShareBean shareBean;
    private ShareAnimationLayout.OnSharButtonNameListener buttonNameListener;

    public ShareDialogFragment() {
    }

    public static ShareDialogFragment newInstance(ShareBean bean) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putString(KEY_TITLE, bean.title);
            bundle.putString(KEY_SHARE_URL, bean.shareUrl);
            bundle.putString(KEY_CONTENT, bean.content);
            bundle.putString(KEY_IMAGE_URL, bean.imageUrl);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setButtonNameListener(ShareAnimationLayout.OnSharButtonNameListener listener) {
        this.buttonNameListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        shareBean = new ShareBean();
        if (bundle != null) {
            shareBean.title = bundle.getString(KEY_TITLE);
            shareBean.shareUrl = bundle.getString(KEY_SHARE_URL);
            shareBean.content = bundle.getString(KEY_CONTENT);
            shareBean.imageUrl = bundle.getString(KEY_IMAGE_URL);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogShareBinding binding = DialogShareBinding.inflate(LayoutInflater.from(getContext()));
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        binding.shareLayout.setData(shareBean, getActivity(), name -> {
            if (buttonNameListener != null) {
                buttonNameListener.buttonName(name);
            }
        });
        binding.shareLayout.setOnShareBeginListener(this::dismissAllowingStateLoss);
        return dialog;
    }
}
