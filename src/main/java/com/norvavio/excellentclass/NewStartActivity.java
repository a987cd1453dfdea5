/*
 * Gates app start on acceptance of the user licence and privacy terms. onCreate asks Utils for the
 * stored acceptance state and takes one of two paths. When the terms are already accepted,
 * startStartActivty runs the one-time protocol setup, opens the next screen and closes this one.
 * Otherwise runAgree shows a consent layout whose text links to the two documents. Its agree
 * button stores acceptance and joins the accepted path, while its disagree button leaves the
 * screen open.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velberia.support.stat.StatAgent;
import com.norvavio.excellentclass.databinding.NewStartLayoutBinding;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;

public class NewStartActivity extends Activity {


    @Override
    protected void onCreate(@Nullable @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean cibaProtocolState =  Utils.getCibaProtocolState();
        if (cibaProtocolState) {
            startStartActivty();
        } else {
            runAgree();
        }
    }

    private void startStartActivty() {
        // Setup is skipped when the application's flag already reports it done, so re-entering
        // this path does not repeat it.
        if (!WpsApp.getApplication().initProtocolData) {
            WpsApp.getApplication().initProtocolData();
        }
        // The status bar tint is applied only on API level 23 and above, so older devices keep
        // their default color.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        Utils.startNewActivity(NewStartActivity.this);
        // Finishing removes this gate from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void runAgree() {
        // Acts as the content view only on the consent path; the accepted path never inflates a
        // layout.
        NewStartLayoutBinding ssLayoutBinding = DataBindingUtil.setContentView(this, R.layout.new_start_layout);
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder("根据相关政策，在您使用之前我们诚恳地告知您，" +
                    "为了确保WSP精品课服务的正常运行，我们需要使用您的部分信息，请查看并同意软件最终用户许可协议及隐私政策");

            // The span ranges cover the two document titles at the end of the text
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Utils.isNetConnect(NewStartActivity.this)) {

                        InnerWebViewActivity.startToLoadWebUrlWithResult(
                                NewStartActivity.this,
                                "https://www.wps.cn/privacy/wpsedu",
                                "最终用户许可协议", 100);
                    } else {
                        Toast.makeText(NewStartActivity.this, "未联网", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.protocol_text_color));
                    ds.setUnderlineText(true);
                }
            }, 59, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (Utils.isNetConnect(NewStartActivity.this)) {
                        ProtocolActivity.startToLoadWebUrlWithResult(
                                NewStartActivity.this,
                                "https://www.wps.cn/privacy/privacyprotect/",
                                "隐私政策", 100);
                    } else {
                        Toast.makeText(NewStartActivity.this, "未联网", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.protocol_text_color));
                    ds.setUnderlineText(true);
                }
            }, 70, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // A highlight color of 0 is transparent, so a tapped link leaves no colored background
            // behind.
            ssLayoutBinding.tipsTv.setHighlightColor(0);
            ssLayoutBinding.tipsTv.setText(ssb);
            // Without LinkMovementMethod the ClickableSpan onClick handlers never receive taps.
            ssLayoutBinding.tipsTv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // A failure here only logs; the buttons below are still wired, so the user can still
            // answer.
            e.printStackTrace();
        }
        ssLayoutBinding.agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance is saved before navigating, so it is stored even though this activity
                // then finishes.
                SharedPreferencesUtil.saveBoolean(NewStartActivity.this, "wps_protocol_state", true);
                startStartActivty();
            }
        });
        ssLayoutBinding.notAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen stays open after the toast, so the user can still tap agree.
                Toast.makeText(NewStartActivity.this, "WPS精品课服务需要您的授权才能开启", Toast.LENGTH_SHORT).show();
                try {
                    // Any exception from stopping StatAgent is caught and logged so it cannot
                    // crash the consent screen.
                    StatAgent.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
