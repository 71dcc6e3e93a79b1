/*
 * Broadcast receiver that merges each intent's extras into a bundle kept for its lifetime. It then
 * passes the Integer stored under the java.lang.Integer key to the action bar fragment's
 * toggleFloatLayerVisibility.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class ToggleFloatLayerReceiver extends BroadcastReceiver {
    private Bundle mBundle;
    final LiveActionBarFragment$$ReceiverRegistrar mRegistrar;
    final LiveActionBarFragment mFragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle intentBundle = new Bundle();
        if (intent.getExtras() != null) {
            intentBundle.putAll(intent.getExtras());
        }
        this.mBundle.putAll(intentBundle);
        // Because the bundle keeps earlier extras, a broadcast without this key reuses the last
        // value received; if none has ever arrived, the fragment gets null.
        this.mFragment.toggleFloatLayerVisibility((Integer) this.mBundle.get("java.lang.Integer"));
    }

    ToggleFloatLayerReceiver(LiveActionBarFragment$$ReceiverRegistrar liveActionBarFragment$$ReceiverRegistrar, LiveActionBarFragment liveActionBarFragment) {
        super();
        this.mRegistrar = liveActionBarFragment$$ReceiverRegistrar;
        this.mBundle = new Bundle();
        this.mFragment = liveActionBarFragment;
    }
}
