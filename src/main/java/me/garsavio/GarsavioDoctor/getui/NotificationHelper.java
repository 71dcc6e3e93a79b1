/*
 * Posts a notification whose tap goes through NotificationClickReceiver instead of opening
 * realIntent directly, so the receiver can log the click before starting it. The notification
 * cancels itself on tap, uses the default sound, vibration and lights, and is shown under the
 * caller's id.
 */
package me.garsavio.GarsavioDoctor.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.util.Locale;

import me.garsavio.GarsavioDoctorHD.R;

public final class NotificationHelper {
    public static void displayNotification(Context context, int id, Intent realIntent, String title, String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.notification)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                        | Notification.DEFAULT_LIGHTS);

        // The ticker is "title: text"; for example, title Reply and text Hi give "Reply: Hi". With
        // empty or null text the ticker is the title alone.
        if (!TextUtils.isEmpty(text)) {
            builder.setTicker(String.format(Locale.CHINA, "%s: %s", title, text));
        } else {
            builder.setTicker(title);
        }

        Intent receiverIntent = new Intent(context, NotificationClickReceiver.class);
        receiverIntent.putExtra(NotificationClickReceiver.REAL_INTENT, realIntent);

        // The request code is the notification id, so FLAG_UPDATE_CURRENT only rewrites the extras
        // of the PendingIntent belonging to the notification with this id.
        PendingIntent destIntent = PendingIntent.getBroadcast(
                context, id, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title).setContentText(text).setContentIntent(destIntent);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already on screen replaces that notification.
        nm.notify(id, builder.build());
    }
}
