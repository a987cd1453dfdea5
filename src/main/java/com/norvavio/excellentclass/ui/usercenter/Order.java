package com.norvavio.excellentclass.ui.usercenter;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Order created by order/app/weixin (WeChat PayReq fields) or order/huawei (HMS PayReq fields).
 * orderId (WeChat) / requestId (Huawei) is the app's order id that order/check_status takes.
 */
@Data
public class Order {
    // WeChat
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String _package;
    private String noncestr;
    private String timestamp;
    private String paySign;
    private String orderId;

    // Huawei
    private String productName;
    private String productDesc;
    private String merchantId;
    private String applicationID;
    private String amount;
    private String requestId;
    private String country;
    private String currency;
    private int sdkChannel;
    private String urlver;
    private String merchantName;
    private String serviceCatalog;
    private String url;
    private String sign;
}
