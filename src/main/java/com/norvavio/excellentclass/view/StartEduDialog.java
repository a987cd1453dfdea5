/*
 * A start-up permission dialog that shows a notice with two tappable agreement titles and
 * agree/decline buttons, and forwards every tap to one EduDialogListener. onCreate inflates the
 * data-bound layout and routes both buttons to onClick. It also turns the two bracketed titles
 * found in the string resource into coloured ClickableSpans. The listener is read at tap time, so
 * setOnClick may be called before or after the dialog is shown, and each callback is skipped while
 * it is null. newInstance builds the dialog with the dialog_theme style.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogStartEduUserPermissionBinding;

public class StartEduDialog extends android.support.v7.app.AlertDialog {

    private DialogStartEduUserPermissionBinding mBinding;

    private EduDialogListener listener;

    public StartEduDialog(@NonNull Context context) {
        super(context);
    }

    public StartEduDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StartEduDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Callbacks come from the two buttons (onConfirm, onCancel) and from the two links in the
     * notice text (onProtocol, onPrivacy).
     */
    public interface EduDialogListener {

        void onConfirm();

        void onCancel();

        void onProtocol();

        void onPrivacy();

    }

    public void setOnClick(EduDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_start_edu_user_permission, null, false);
        // Both buttons share one handler that dispatches on the view id.
        mBinding.btnAgree.setOnClickListener(this::onClick);
        mBinding.btnNot.setOnClickListener(this::onClick);

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, so the
        // links would not respond.
        mBinding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        String str = getContext().getResources().getString(R.string.start_contract_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ClickableSpan service_agreement_span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onProtocol();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling, then replaces the colour with the accent green
                // and removes the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#14C98F"));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the first occurrence of the licence-agreement title, so the string
        // resource must contain that exact text.
        builder.setSpan(service_agreement_span,
                str.indexOf("《软件最终用户许可协议》"), str.indexOf("《软件最终用户许可协议》") + "《软件最终用户许可协议》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacy_agreement_span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onPrivacy();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#14C98F"));
                ds.setUnderlineText(false);
            }
        };
        // Works the same way as the span above, but for the privacy-policy title.
        builder.setSpan(privacy_agreement_span,
                str.indexOf("《隐私政策》"), str.indexOf("《隐私政策》") + "《隐私政策》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTips.setText(builder);

        setContentView(mBinding.getRoot());
        // Only outside touches are blocked here. Neither button dismisses the dialog itself, so
        // closing it is left to the listener.
        setCanceledOnTouchOutside(false);
    }

    public void onClick(View view) {
        // Ids other than the two buttons fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_not:
                if (listener != null) {
                    listener.onCancel();
                }
                break;

            case R.id.btn_agree:
                if(listener!=null){
                    listener.onConfirm();
                }
                break;
        }
    }

    public static StartEduDialog newInstance(Context context) {
        StartEduDialog dialog = new StartEduDialog(context, R.style.dialog_theme);
        return dialog;
    }

}
