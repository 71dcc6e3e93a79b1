/*
 * Stand-in for the live-stream player SDK's TXLivePlayConfig (not served by any registry): holds
 * the cache and retry settings the app gives the player.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    int mConnectRetryCount = 3;
    boolean mAutoAdjustCacheTime = true;
    float mCacheTime = 5;
    float mMaxAutoAdjustCacheTime = 5;
    float mMinAutoAdjustCacheTime = 1;

    public void setConnectRetryCount(int count) {
        mConnectRetryCount = count;
    }

    public void setAutoAdjustCacheTime(boolean auto) {
        mAutoAdjustCacheTime = auto;
    }

    public void setCacheTime(float seconds) {
        mCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        mMaxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        mMinAutoAdjustCacheTime = seconds;
    }
}
