/*
 * Holds the Context a ContextProcessor was bound to and forwards each received intent to that
 * processor's chained dispatch.
 */
package me.garsavio.g7anno.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ContextReceiver extends BroadcastReceiver {
    final ContextProcessor processor;
    final Context context;

    ContextReceiver(ContextProcessor processor, Context context) {
        super();
        this.processor = processor;
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // this.context is the bound object, not the context argument supplied by the broadcast
        // system.
        processor.onReceiveBroadcast(this.context, intent);
    }
}
