/*
 * Runnable posted by NotificationAudience for the delayed first display; it redraws using the
 * owner's stored context.
 */
package me.garsavio.pedometer.remoteviews;

final class NotificationRefreshTask implements Runnable {
    final NotificationAudience mOwner;

    NotificationRefreshTask(NotificationAudience owner) {
        super();
        mOwner = owner;
    }

    @Override
    public final void run() {
        mOwner.showNotification(mOwner.mAppContext);
    }
}
