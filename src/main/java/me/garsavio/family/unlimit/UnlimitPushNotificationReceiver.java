/*
 * Raises a new-message notification from a push broadcast: the chat info in the
 * "unlimited_chat_info" extra goes to NotificationHelper.notifyMsg, and a JSON error is printed
 * and dropped.
 */
package me.garsavio.family.unlimit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.family.unlimit.chat.NotificationHelper;
import me.garsavio.push.UnLimitedChatInfo;

import org.json.JSONException;

/**
 * 收到推送后发出新消息通知
 */
public class UnlimitPushNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getExtras() != null) {
			UnLimitedChatInfo info = (UnLimitedChatInfo) intent.getExtras().get("unlimited_chat_info");
			try {
				NotificationHelper.notifyMsg(context, info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
