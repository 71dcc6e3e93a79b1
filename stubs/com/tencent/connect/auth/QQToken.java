/*
 * Stand-in for the QQ SDK's token holder (com.tencent.connect.auth.QQToken).
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String mAppId;
    private String mAccessToken;
    private String mExpiresIn;
    private String mOpenId;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getExpiresIn() {
        return mExpiresIn;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    /**
     * Unlike the QQ SDK, which also checks the token's expiry, this stub never reads mExpiresIn.
     */
    public boolean isSessionValid() {
        return mAccessToken != null && mOpenId != null;
    }
}
