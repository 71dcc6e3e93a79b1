/*
 * Broadcast receiver that forwards a banner on/off flag from incoming intents to
 * LiveActionBarFragment.onSetBanner.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class BannerReceiver
        extends BroadcastReceiver {
    final LiveActionBarFragment$$ReceiverRegistrar registrar;
    final LiveActionBarFragment fragment;
    /**
     * Extras build up here across broadcasts, so a key missing from the latest intent keeps its
     * earlier value.
     */
    private Bundle mBundle = new Bundle();

    BannerReceiver(LiveActionBarFragment$$ReceiverRegistrar registrar, LiveActionBarFragment fragment) {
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
        // Reads the key "java.lang.Boolean"; if no broadcast has carried it yet, null is passed.
        this.fragment.onSetBanner((Boolean) this.mBundle.get("java.lang.Boolean"));
    }
}
