/*
 * Stand-in for HMS Agent's SignInHandler (com.huawei.*, not served here).
 */
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface SignInHandler {
    void onResult(int retCode, SignInHuaweiId signInHuaweiId);
}
