/*
 * Posts and removes chat notifications through the system NotificationManager. notifyMsg builds an
 * intent for ChatActivity that pairs the push's doctor_id with "f4" and true with "k1", then
 * passes it to displayNotification with the push's notificationId and title. cancelNotification
 * must be given that same notificationId to remove the entry. getSelfId reads the signed-in user's
 * id from the account stored for the app context.
 */
package me.garsavio.family.unlimit.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.unlimit.ui.ChatActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.push.UnLimitedChatInfo;

import org.json.JSONException;

public final class NotificationHelper {


    public static int getSelfId() {
        return UserAccount.getUser(GarsavioApp.getAppContext()).getUserId();
    }

    public static void notifyMsg(Context context, UnLimitedChatInfo unLimitedChatInfo) throws JSONException {
        String title = unLimitedChatInfo.title;
        Intent buildIntent = NV.buildIntent(context.getApplicationContext(), ChatActivity.class, "f4", unLimitedChatInfo.doctor_id, "k1", Boolean.valueOf(true));
        displayNotification(context, unLimitedChatInfo.notificationId, buildIntent, title);
    }

    /**
     * A notification posted under another id is left in place.
     */
    public static void cancelNotification(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    /**
     * Posting under an id that is already showing replaces that notification instead of adding a
     * second one.
     */
    public static void displayNotification(Context context, int id, Intent intent, CharSequence charSequence) {
        Notification notification;
        PendingIntent pendingIntent;
        // The same text is used as title and body, and below as the ticker.
        notification = new Notification.Builder(context).setContentTitle(charSequence).setContentText(charSequence).getNotification();
        // The request code is always 1, so all chat notifications share one PendingIntent, and
        // each new post overwrites the extras of earlier ones.
        pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.icon = AppResourceIds.DrawableRes2.push;
        notification.tickerText = charSequence;
        notification.when = System.currentTimeMillis();
        // The notification clears itself when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Each OR adds one system default (sound, vibration, lights) while keeping the bits
        // already set.
        notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
        notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;
        notification.defaults = notification.defaults | Notification.DEFAULT_LIGHTS;
        notification.contentIntent = pendingIntent;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }


}
