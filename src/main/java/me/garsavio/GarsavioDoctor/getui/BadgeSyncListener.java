/*
 * After a message sync, onSyncEnd reads the new-message count from the MessageSync given at
 * construction. When that count is positive, it stores it in BadgeManager and sends an in-app
 * local broadcast for the action bar badge.
 */
package me.garsavio.GarsavioDoctor.getui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.model.badge.BadgeManager;

final class BadgeSyncListener implements MessageSync.SyncListener {
    final PushMessageReceiver owner;
    final MessageSync syncManager;
    final Context context;

    BadgeSyncListener(PushMessageReceiver pushMessageReceiver, MessageSync messageSync, Context context) {
        super();
        this.owner = pushMessageReceiver;
        this.syncManager = messageSync;
        this.context = context;
    }

    @Override
    public final void onSyncEnd(boolean succeeded) {
        Intent intent;
        // On failure or a zero count the stored badge number is left unchanged.
        if (succeeded) {
            int newCount = this.syncManager.getNewCount();
            if (newCount > 0) {
                BadgeManager.setMessageBadgeNum(newCount);
                intent = new Intent("me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE");
                LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
            }
        }
    }
}
