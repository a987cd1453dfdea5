package com.norvavio.excellentclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

import java.util.Calendar;

public class About extends BaseActivity {
    private Context mContext;
    /**
     * Counts taps on the info area for the whole life of the activity and is never reset, so once
     * it passes five every further tap shows the toast.
     */
    private int mCopyRightClickTime = 0;

    //感知登出事件
    private LogoutReceiver logoutReceiver;
    /**
     * Finishes this screen when the logout broadcast arrives; it checks the same action string
     * that the filter in onCreate registers.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_course_logout".equals(intent.getAction())) {
                About.this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.about);
        setTitle("关于");
        String currentVersion = Utils.getVersionName(this);
        TextView version = (TextView) findViewById(R.id.version_txt);
        // The version name fills the placeholder in the version_txt string resource.
        version.setText(getResources().getString(R.string.version_txt, currentVersion));

        View checkUpate = findViewById(R.id.check_update);
        View functionIntroduce = findViewById(R.id.function_introduce);
        View functionLogout = findViewById(R.id.function_logout);
        View functionSetting = findViewById(R.id.function_setting);

        //用户协议
        View functionUserAgreement = findViewById(R.id.function_user_agreement);
        //平台功能服务协议
        View platformAgreement = findViewById(R.id.function_platform_agreement);

        //注册退出监听
        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter;
        intentFilter = new IntentFilter();
        intentFilter.addAction("wps_course_logout");
        // Registered here and unregistered in onDestroy; these two calls must stay paired so the
        // receiver does not outlive the activity.
        registerReceiver(logoutReceiver, intentFilter);


        checkUpate.setOnClickListener(v -> {
            if (Utils.isNetConnect(mContext)) {
                // The session id is appended to the constant feedback base URL as an extra query
                // parameter; request code 100 is shared by all four web rows, so a result cannot
                // be told apart by its code alone.
                InnerWebViewActivity.startToLoadWebUrlWithResult(
                        About.this,
                        Const.FEEDBACK_WEB_URL + "&wpsSid=" + Utils.getWpsId(mContext),
                        "帮助与反馈",100 );
            } else {
                Utility.showToast(mContext,"未联网");
            }

        });

        functionIntroduce.setOnClickListener(v -> {
            if (Utils.isNetConnect(mContext)) {
                InnerWebViewActivity.startToLoadWebUrlWithResult(
                        About.this,
                        "https://www.course-site.example/privacy/privacyprotect/",
                        "隐私政策",100 );
            } else {
                Utility.showToast(mContext,"未联网");
            }
        });

        functionLogout.setOnClickListener(v -> {
            if (Utils.isNetConnect(mContext)) {
                Utils.startLogoutActivity(this);
            } else {
                Utility.showToast(mContext,"未联网");
            }
        });

        functionSetting.setOnClickListener(v -> {
            if(Utils.isNetConnect(mContext)){
                Utils.startPermissionSettingActivity(this);
            }else {
                Utility.showToast(mContext,"未联网");
            }
        });

        functionUserAgreement.setOnClickListener(v -> {
            if(Utils.isNetConnect(mContext)){
                InnerWebViewActivity.startToLoadWebUrlWithResult(
                        About.this,
                        "https://www.course-site.example/privacy/edu",
                        "ClassHub精品课软件最终用户许可协议",100 );
            }else {
                Utility.showToast(mContext,"未联网");
            }
        });

        platformAgreement.setOnClickListener(v -> {
            if (Utils.isNetConnect(mContext)){
                InnerWebViewActivity.startToLoadWebUrlWithResult(
                        About.this,
                        "https://www.course-site.example/privacy/lesson/",
                        "ClassHub精品课平台服务使用协议",100 );
            }else {
                Utility.showToast(mContext,"未联网");
            }
        });

        // The logout row is shown only to a logged-in user; visibility is decided once during
        // onCreate.
        if (Utils.isLogin()) {
            functionLogout.setVisibility(View.VISIBLE);
        } else {
            functionLogout.setVisibility(View.GONE);
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        final String copyRightTxt = getResources().getString(R.string.copyright_txt1, year);
        TextView copyRight = (TextView) findViewById(R.id.copy_right);
        copyRight.setText(copyRightTxt);

        View infoArea = findViewById(R.id.info_area);
        infoArea.setOnClickListener(v -> {
            mCopyRightClickTime++;
            // Greater than five means the sixth tap is the first one to show the channel number
            // toast.
            if (mCopyRightClickTime > 5) {
                Utility.showToast(mContext, Utils.getChannelNumAll(mContext));

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消广播的注册
        if(null != logoutReceiver) unregisterReceiver(logoutReceiver);
    }
}
