/*
 * Stand-in for the WeChat SDK's BaseReq: the common part of every request handed to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
