/*
 * Shows or removes a persistent warning notification about heap dumps. displayNotification posts
 * it only when the stored heap-data flag is set, and tapping it opens MemoryListActivity.
 * cancelNotification removes it by the same R.id.memory_notification id, so both methods must keep
 * that id in step.
 */
package me.garsavio.statistic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import me.garsavio.statistic.activities.MemoryListActivity;
import me.garsavio.statistic.util.StatisticPrefs;
import me.garsavio.GarsavioDoctorHD.R;

/**
 * 发送内存溢出的notification
 */
public final class MemoryNotification {

  public static void displayNotification(Context context) {
    // The flag is set just before a heap dump thread starts, so with no recorded dump nothing is
    // posted.
    if (!StatisticPrefs.isExistHeapData(context)) {
      return;
    }
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    builder.setOngoing(true);
    builder.setPriority(NotificationCompat.PRIORITY_MAX);
    builder.setSmallIcon(R.drawable.icon);
    builder.setContentTitle(context.getString(R.string.warn));
    builder.setContentInfo(context.getString(R.string.memory_over));
    builder.setContentText(context.getString(R.string.notification_memory_over_tip));
    Notification notification   = builder.build();
    PendingIntent pendingIntent = PendingIntent.getActivity(context,
        0, new Intent(context, MemoryListActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
    // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update one pending intent
    // rather than create new ones.
    notification.contentIntent = pendingIntent;
    // Assigning flags replaces whatever the builder set, leaving the notification non-clearable
    // and ongoing.
    notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

    notification.when = 0;
    notificationManager.notify(R.id.memory_notification, notification);
  }

  public static void cancelNotification(Context context) {
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancel(R.id.memory_notification);
  }

}
