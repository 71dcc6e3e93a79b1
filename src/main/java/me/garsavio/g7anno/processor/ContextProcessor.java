/*
 * Processor for any Context that only handles local broadcasts. Actions from this processor and
 * every ancestor are merged into one IntentFilter, and one receiver is registered for them.
 * Incoming intents are dispatched to this processor's hook first, then to each ancestor's.
 */
package me.garsavio.g7anno.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ContextProcessor<T extends Context> extends BaseProcessor {
    // -- BroadcastReceiver
    protected final IntentFilter getBroadcastIntentFilter(T context) {
        // The filter stays null unless some processor returns a non-empty action array.
        IntentFilter filter = null;
        filter = addActions(filter, getBroadcastActions(context));
        @SuppressWarnings("unchecked")
        ContextProcessor<T> super_ = (ContextProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            filter = addActions(filter, super_.getBroadcastActions(context));
            super_ = (ContextProcessor<T>) super_.mSuperProcessor;
        }
        return filter;
    }

    private IntentFilter addActions(IntentFilter filter, String[] actions) {
        // Null or empty arrays leave the filter untouched, which may still be null.
        if (actions != null && actions.length > 0) {
            if (filter == null) {
                filter = new IntentFilter();
            }
            for (String action: actions) {
                filter.addAction(action);
            }
        }
        return filter;
    }

    protected String[] getBroadcastActions(T context) {
        return new String[0];
    }

    public final BroadcastReceiver createBroadcastReceiver(T context) {
        IntentFilter filter = getBroadcastIntentFilter(context);

        BroadcastReceiver receiver = null;
        // Registration happens only when some action exists; otherwise null is returned. The
        // returned receiver is what the caller needs to unregister.
        if (filter != null) {
            receiver = new ContextReceiver(this, context);
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }
        return receiver;
    }

    protected final void onReceiveBroadcast(T bindTo, Intent intent) {
        // Each processor up the chain handles every delivered intent, in subclass-to-ancestor
        // order.
        onReceiveBroadcastInternal(bindTo, intent);
        @SuppressWarnings("unchecked")
        ContextProcessor<T> super_ = (ContextProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.onReceiveBroadcastInternal(bindTo, intent);
            super_ = (ContextProcessor<T>) super_.mSuperProcessor;
        }
    }

    protected void onReceiveBroadcastInternal(T bindTo, Intent intent) {
    }
}
