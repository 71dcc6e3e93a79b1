/*
 * Handles taps on push notifications: onReceive takes the intent to open from the real_intent
 * extra, logs a PushMsgClick event, then starts that intent.
 */
package me.garsavio.GarsavioDoctor.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Map;

import me.garsavio.model.utils.EventLogger;

public class NotificationClickReceiver extends BroadcastReceiver {
    public static final String REAL_INTENT = "real_intent";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent realIntent = intent.getParcelableExtra(REAL_INTENT);

        if (realIntent != null) {
            pushClickCount(context, realIntent);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(realIntent);
        }
    }

    private void pushClickCount(Context context, Intent intent) {
        String msgType = intent.getStringExtra("MsgType");
        String msgTitle = intent.getStringExtra("MsgTitle");

        // Logging happens only when both MsgType and MsgTitle extras are non-empty; a missing one
        // skips logging but the activity still opens.
        if (!TextUtils.isEmpty(msgType) && !TextUtils.isEmpty(msgTitle)) {
            Map<String, String> params = new ArrayMap<>();
            params.put("MsgType", msgType);
            params.put("MsgTitle", msgTitle);
            EventLogger.getInstance(context.getApplicationContext()).addEvent("PushMsgClick", params);
        }
    }
}
