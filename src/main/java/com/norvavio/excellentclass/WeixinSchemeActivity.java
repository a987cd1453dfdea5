/*
 * Handles links that use the weixinexcellentclass scheme: it reads the action query parameter and,
 * if present, passes it to Utils.urlJump, then closes itself in every case.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norvavio.excellentclass.util.Utils;

/**
 * 微信 scheme 跳转
 *
 */

public class WeixinSchemeActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // A missing Uri or any other scheme skips the jump and goes straight to finish.
        if (uri != null && "weixinexcellentclass".equals(uri.getScheme())) {
            // 1.获取参数判断跳转
            String path = uri.getQueryParameter("action");
            if (!Utils.isNull2(path)) {
                // 2.跳转
                Utils.urlJump(this, 4, path, null);
            }
        }
        finish();
    }
}
