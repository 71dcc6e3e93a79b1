/*
 * Broadcast receiver that passes a segment id carried in incoming intents to
 * LiveActionBarFragment.onUpdateSegmentId.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class SegmentIdReceiver
        extends BroadcastReceiver {
    final LiveActionBarFragment$$ReceiverRegistrar registrar;
    final LiveActionBarFragment fragment;
    /**
     * Extras from every broadcast are merged here, so an id from an earlier intent persists when a
     * later one omits it.
     */
    private Bundle mBundle = new Bundle();

    SegmentIdReceiver(LiveActionBarFragment$$ReceiverRegistrar registrar, LiveActionBarFragment fragment) {
        this.registrar = registrar;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle intentBundle = new Bundle();
        if (intent.getExtras() != null) {
            intentBundle.putAll(intent.getExtras());
        }
        this.mBundle.putAll(intentBundle);
        // The key is "java.lang.String"; before any intent supplies it, null is passed.
        this.fragment.onUpdateSegmentId((String) this.mBundle.get("java.lang.String"));
    }
}
