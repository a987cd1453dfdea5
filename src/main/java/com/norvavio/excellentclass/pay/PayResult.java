package com.norvavio.excellentclass.pay;

import java.util.Map;

/**
 * Result map of Alipay's AuthTask.authV2 ("resultStatus", "result", "memo"), plus "wpsOInfo",
 * the app's own order id that the caller puts into the map before handing it on.
 * resultStatus "9000" is success, "6001" is cancelled by the user.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String wpsOInfo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        wpsOInfo = rawResult.get("wpsOInfo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getWpsOInfo() {
        return wpsOInfo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
