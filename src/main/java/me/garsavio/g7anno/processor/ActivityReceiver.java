/*
 * Bridges LocalBroadcastManager deliveries to an ActivityProcessor's chained dispatch, holding the
 * processor and the activity it was created for.
 */
package me.garsavio.g7anno.processor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActivityReceiver extends BroadcastReceiver {
    final ActivityProcessor processor;
    final Activity activity;

    ActivityReceiver(ActivityProcessor processor, Activity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The stored activity is passed on, rather than the context this callback receives.
        processor.onReceiveBroadcast(activity, intent);
    }
}
