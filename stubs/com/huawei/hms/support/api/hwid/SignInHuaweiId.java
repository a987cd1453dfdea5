/*
 * Stand-in for HMS SignInHuaweiId (com.huawei.*, not served here): the signed-in account's fields
 * the app reads.
 */
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String openId;
    private final String displayName;
    private final String photoUrl;
    private final String accessToken;

    public SignInHuaweiId(String openId, String displayName, String photoUrl, String accessToken) {
        this.openId = openId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
