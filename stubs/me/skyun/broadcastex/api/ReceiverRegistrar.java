/*
 * Stand-in for the broadcastex library's ReceiverRegistrar (no registry serves it). Each
 * Xxx$$ReceiverRegistrar in the app subclasses it and registers its receivers with
 * registerReceiver; BroadcastSender finds the registrar by name, runs it, and later unregisters
 * what it registered. Receivers are registered with LocalBroadcastManager, where the app's pushes
 * and IntentEx broadcasts are sent.
 */
package me.skyun.broadcastex.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ReceiverRegistrar<T> {

    /** One registration: the receiver, where it was registered, and the view it is bound to. */
    static final class Entry {
        final Context context;
        final BroadcastReceiver receiver;
        final IntentFilter filter;
        final int viewId;

        Entry(Context context, BroadcastReceiver receiver, IntentFilter filter, int viewId) {
            this.context = context;
            this.receiver = receiver;
            this.filter = filter;
            this.viewId = viewId;
        }
    }

    final List<Entry> mEntries = new ArrayList<>();

    /**
     * Registers every receiver of target and returns them.
     */
    protected abstract List<BroadcastReceiver> registerReceivers(Context context, T target);

    /**
     * Registers receiver for the given actions and categories. A sticky registration is also
     * handed the last broadcast of its actions (BroadcastSender delivers it on the next flush), so
     * a screen made after the data was sent still gets it. A non-zero viewId binds the receiver,
     * a BroadcastReceiverEx, as click listener of that view in BroadcastSender.bindView.
     */
    protected void registerReceiver(Context context, T target, BroadcastReceiver receiver,
            String[] actions, String[] categories, boolean sticky, int viewId) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        for (String category : categories) {
            filter.addCategory(category);
        }
        // An activity broadcast carries its activity as a category (see IntentEx), so receivers of
        // an activity's screens take that category too: they get the broadcasts of their own
        // activity and the plain ones, not those of another activity.
        if (context instanceof Activity) {
            filter.addCategory(context.toString());
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mEntries.add(new Entry(context, receiver, filter, viewId));
        if (sticky) {
            for (String action : actions) {
                Intent last = BroadcastSender.getInstance().getSticky(action);
                if (last != null && filter.matchCategories(last.getCategories()) == null) {
                    BroadcastSender.getInstance().queue(context, receiver, last);
                }
            }
        }
    }

    void unregisterAll() {
        for (Entry entry : mEntries) {
            LocalBroadcastManager.getInstance(entry.context).unregisterReceiver(entry.receiver);
        }
        mEntries.clear();
    }
}
