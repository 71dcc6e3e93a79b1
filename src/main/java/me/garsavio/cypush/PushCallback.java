/*
 * Callback contract that receives a push client id and each push message's JSON, both with a
 * Context.
 */
package me.garsavio.cypush;

import android.content.Context;

/**
 * 推送回调
 */
public interface PushCallback {
    void onSetClientId(Context context, String clientId);
    void onHandlePushMessage(Context context, String json);
}
