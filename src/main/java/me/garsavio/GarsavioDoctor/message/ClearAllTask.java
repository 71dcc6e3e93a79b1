/*
 * Deletes messages on a worker thread with a new MessageSync, then returns how many new messages
 * remain. onPostExecute runs on the main thread: it sets the message badge to that count,
 * broadcasts ACTION_ACTIONBAR_BADGE locally, and refreshes the list fragment if there is one. It
 * reads mMessageTypeInfo and mMessageListFragment straight from the activity.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.model.badge.BadgeManager;

/**
 * Deletes every message shown by the list (all messages in the overview), then refreshes the list
 * and the message badges.
 */
final class ClearAllTask extends AsyncTask<Void, Void, Integer> {
    final MessageListActivity activity;

    ClearAllTask(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        MessageSync sync = new MessageSync(this.activity.getApplicationContext());
        // If the type info or its sub type list is null, every message is deleted instead of only
        // those sub types.
        if (this.activity.mMessageTypeInfo != null && this.activity.mMessageTypeInfo.subTypeList != null) {
            sync.deleteAll(this.activity.mMessageTypeInfo.subTypeList);
        } else {
            sync.deleteAll();
        }
        // The count is read after deleting, so the badge shows what is left.
        return Integer.valueOf(sync.getNewCount());
    }

    @Override
    protected final void onPostExecute(Integer newCount) {
        BadgeManager.setMessageBadgeNum(newCount.intValue());
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE"));
        // With no list fragment, only the badges are updated.
        if (this.activity.mMessageListFragment != null) {
            this.activity.mMessageListFragment.refresh();
        }
    }
}
