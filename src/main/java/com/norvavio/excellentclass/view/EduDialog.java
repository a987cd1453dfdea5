/*
 * Permission-agreement dialog. onCreate inflates its layout, wires the agree and decline buttons
 * to onClick, and turns two phrases of the tip text into blue underlined links. Every button and
 * link reports to the one listener set through setOnClick, and nothing happens when none is set.
 * The dialog never dismisses itself here; that is left to the listener.
 */
package com.norvavio.excellentclass.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvavio.excellentclass.R;

public class EduDialog extends Dialog {

    /**
     * Read at click time, so setOnClick works before or after the dialog is shown.
     */
    private EduDialogListener listener;

    public EduDialog(@NonNull Context context) {
        super(context);
    }

    public EduDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EduDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnClick(EduDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edu_user_permission, null);
        view.findViewById(R.id.btn_agree).setOnClickListener(this::onClick);
        view.findViewById(R.id.btn_not).setOnClickListener(this::onClick);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder sb = new SpannableStringBuilder("查看完整版在线服务协议和隐私协议");
        ClickableSpan clickableSpanOnline = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) listener.onSpanOnline();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpanPermission = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) listener.onSpanPermission();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }
        };
        // Offsets index the fixed 16-character string. 5 to 11 covers the six characters of the
        // online service agreement, index 11 is the joining character left out, and 12 to 16
        // covers the four-character privacy agreement. Editing the text means recomputing them.
        sb.setSpan(clickableSpanOnline, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(clickableSpanPermission, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new UnderlineSpan(), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new UnderlineSpan(), 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(sb);
        setContentView(view);
    }

    /**
     * Dispatches by view id; any id other than the two buttons is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                if (listener != null) listener.onConfirm();
                break;
            case R.id.btn_not:
                if (listener != null) listener.onCancel();
                break;
        }
    }

    /**
     * Plain factory using the default dialog theme.
     */
    public static EduDialog newInstance(Context context) {
        return new EduDialog(context);
    }

    public interface EduDialogListener {
        void onConfirm();

        void onCancel();

        void onSpanOnline();

        void onSpanPermission();
    }
}
