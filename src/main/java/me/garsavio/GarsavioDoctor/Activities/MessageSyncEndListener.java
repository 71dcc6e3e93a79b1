/*
 * At the end of a message sync, reads the new message count from mMessageManager. Only when the
 * count is positive does it store the count in BadgeManager and refresh the action bar badge; the
 * sync's result flag is ignored.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.model.badge.BadgeManager;

final class MessageSyncEndListener implements MessageSync.SyncListener {
    final MainActivity activity;

    MessageSyncEndListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.GarsavioDoctor.message2.MessageSync.SyncListener
    public final void onSyncEnd(boolean result) {
        int count = this.activity.mMessageManager.getNewCount();
        if (count > 0) {
            BadgeManager.setMessageBadgeNum(count);
            this.activity.sendActionbarBadge();
        }
    }
}
