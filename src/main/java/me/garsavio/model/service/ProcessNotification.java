/*
 * Posts and updates one progress notification, built with NotificationCompat under a randomly
 * chosen id. The setters only change the builder; nothing appears until show, update, finish or
 * fail calls notify. Each of those reuses the same id, so it replaces the previous version, and
 * cancel removes it. The class extends Notification but posts the builder's output, not itself.
 */
package me.garsavio.model.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import me.garsavio.G7Annotation.Navigator.NV;

public class ProcessNotification extends Notification {

    private static final int NOTIFICATION_BASE_ID = 29754;

    private Context mContext;
    private int mNotificationId = 0;
    private NotificationManager mManager = null;
    private NotificationCompat.Builder mBuilder = null;

    public ProcessNotification(Context context, int drawableResId) {
        mContext = context;
        mNotificationId = getRandomId();
        mManager = (NotificationManager)this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(drawableResId);
    }
    
    public ProcessNotification setContentTitle(String s) {
        mBuilder.setContentTitle(s);
        return this;
    }
    
    public ProcessNotification setContentText(String s) {
        mBuilder.setContentText(s);
        return this;
    }
    
    public ProcessNotification setNextActivityClass(Class<?> clazz) {
        Intent intent = NV.buildIntent(mContext, clazz);
        // Request code 0 with FLAG_UPDATE_CURRENT means notifications with matching intents share
        // one PendingIntent, and the newest extras replace earlier ones.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext , 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        return this;
    }

    public ProcessNotification setIntent(Intent intent) {
        PendingIntent contentIntent = PendingIntent.getActivity(mContext , 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        return this;
    }
    
    private int getRandomId() {
        // Math.random() times 100000 truncates to 0..99999, so ids fall between 29754 and 129753.
        return NOTIFICATION_BASE_ID + (int) (Math.random() * 100000);
    }

    public void show() {
        // Determinate bar out of 100, starting at 0; update expects a percentage in that range.
        mBuilder.setProgress(100, 0, false);
        mManager.notify(mNotificationId, mBuilder.build());
    }

    public void update(int progress) {
        mBuilder.setProgress(100, progress, false);
        mManager.notify(mNotificationId, mBuilder.build());
    }

    public void finish() {
        mBuilder.setContentText("下载完成");
        // A zero maximum removes the bar, and auto-cancel dismisses the notification when it is
        // tapped.
        mBuilder.setProgress(0, 0, false).setAutoCancel(true);
        mManager.notify(mNotificationId, mBuilder.build());
    }

    public void fail() {
        mBuilder.setContentText("下载失败");
        mBuilder.setProgress(0, 0, false).setAutoCancel(true);
        mManager.notify(mNotificationId, mBuilder.build());
    }

    public void cancel() {
        // Only this instance's id is cleared.
        mManager.cancel(mNotificationId);
    }

}
