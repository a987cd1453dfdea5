/*
 * Stand-in for the Alipay SDK's AuthTask in the tests only (it comes first on the test class path).
 * The real one goes to the Alipay app or Alipay's servers, which this host has neither of. Like the
 * SDK without them, it answers that nothing was paid ("4000"); a test may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** The resultStatus authV2 answers. */
    public static volatile String resultStatus = "4000";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
