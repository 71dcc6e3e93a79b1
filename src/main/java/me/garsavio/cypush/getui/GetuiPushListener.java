/*
 * Passes Getui callbacks into this library. A client id goes to a new PushCallback instance, and
 * each message goes through PushHelper.receive with the sentinel that skips the duplicate check.
 */
package me.garsavio.cypush.getui;

import android.content.Context;

import me.garsavio.cypush.PushCallback;
import me.garsavio.cypush.PushHelper;
import me.garsavio.push.getui.PushListener;

/**
 * 推送信息回调
 */
public class GetuiPushListener implements PushListener {
    @Override
    public void onSetClientId(Context context, String clientId) {
        // Null when no instance or listener class exists, and then the id is dropped.
        PushCallback pushListener = PushHelper.getListener();
        if (pushListener != null) {
            pushListener.onSetClientId(context, clientId);
        }
    }

    @Override
    public void onHandlePushMessage(Context context, String json) {
        PushHelper.getInstance(context).receive(PushHelper.RECEIVE_WHATEVER, context, json);
    }
}
