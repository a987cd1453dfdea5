/*
 * Stand-in for HMS Agent's PayHandler (com.huawei.*, not served here).
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {
    void onResult(int retCode, PayResultInfo payResultInfo);
}
