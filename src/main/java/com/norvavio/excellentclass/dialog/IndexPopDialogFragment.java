/*
 * Shows the home-page popup image described by a PopupBean passed as JSON under the "bean"
 * argument, and logs a "page_show" event for "homepage#popup" when created. Glide loads the image
 * while a progress bar shows, and the bar is hidden whether the load succeeds or fails. Tapping
 * the image passes the login state to the click listener and leaves the dialog open. The close
 * icon goes through dismissAllowingStateLoss, which is overridden to notify the dismiss listener
 * before closing.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.bean.PopupBean;
import com.norvavio.excellentclass.databinding.DialogIndexPopupBinding;
import com.norvavio.excellentclass.util.Utils;

/**
 * 首页进入弹窗对话框片段.
 */
public class IndexPopDialogFragment extends DialogFragment {

    private Context mContext;

    /**
     * Null when no arguments were given, yet onCreateDialog reads its image without a check, so
     * the "bean" argument is required.
     */
    private PopupBean mPopupBean;

    private OnPopupDismissListener mOnPopupDismissListener;

    private OnPopupClickListener mOnPopupClickListener;

    public void setOnPopupDismissListener(OnPopupDismissListener onPopupDismissListener) {
        mOnPopupDismissListener = onPopupDismissListener;
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        mOnPopupClickListener = onPopupClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPopupBean = new Gson().fromJson(bundle.getString("bean"), PopupBean.class);
        }
        // Logged once per fragment creation, before any dialog is built.
        uploadPageShow("page_show","homepage#popup");
    }

    /**
     * Builds a general event with only a name and a "path" parameter, and hands it to
     * WpsApp.throwWokInDebug.
     */
    void uploadPageShow(String eventName,String path) {
        EventParcel buy = EventParcel.newBuilder()
                .eventName(eventName)
                .eventType(EventType.GENERAL)
                .eventParam("path",path)
                .build();
        WpsApp.throwWokInDebug(getContext(), buy);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogIndexPopupBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.dialog_index_popup, null, false);
        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = Utils.dp2px(302);
        window.setAttributes(params);

        // Shown before the request starts; each of the two listener callbacks hides it again.
        binding.ydProgressbar.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(mPopupBean.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        binding.ydProgressbar.setVisibility(View.GONE);
                        // Returning false lets Glide still apply its normal failure handling to
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        binding.ydProgressbar.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into ivImage itself.
                        return false;
                    }
                }).into(binding.ivImage);
        binding.ivImage.setOnClickListener(view -> {
            // Read at tap time, so the listener sees the current login state rather than the state
            // when the popup opened.
            boolean isLogin = Utils.isLogin();
            if (mOnPopupClickListener != null) {
                mOnPopupClickListener.onPopupClick(isLogin);
            }
        });
        binding.ivClose.setOnClickListener(view -> {
            // The state-loss variant does not throw if the host has already saved its state, and
            // it fires the dismiss listener through the override below.
            dismissAllowingStateLoss();
        });

        // Both the dialog and the fragment are made non-cancelable, so back presses and outside
        // touches do not close the popup.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * Unlike dismissAllowingStateLoss, this path does not notify mOnPopupDismissListener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The listener runs before the dialog is torn down.
        if (mOnPopupDismissListener != null) {
            mOnPopupDismissListener.onDismiss();
        }
        super.dismissAllowingStateLoss();
    }

    public interface OnPopupClickListener {
        void onPopupClick(boolean isLogin);
    }

    public interface OnPopupDismissListener {
        void onDismiss();
    }
}
