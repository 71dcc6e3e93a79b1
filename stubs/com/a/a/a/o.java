/*
 * Obfuscated name of the Qiniu upload SDK's ResponseInfo, kept for the app's callers; hands on to
 * com.qiniu.android.http.ResponseInfo of the served SDK.
 */
package com.a.a.a;

import com.qiniu.android.http.ResponseInfo;

public final class o {
    private final ResponseInfo info;
    /** error: the server's or the SDK's error text, null on success. */
    public final String lY;

    public o(ResponseInfo info) {
        this.info = info;
        this.lY = info.error;
    }

    public boolean isOK() {
        return info.isOK();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
