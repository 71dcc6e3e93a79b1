/*
 * Stand-in for the Qiyu SDK's user description (com.qiyukf.unicorn.api.YSFUserInfo).
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** JSON array of {key, value, …} entries. */
    public String data;
}
