/*
 * Copies each broadcast's extras into mBundle and then calls the fragment's onVideoSegClick with
 * the String stored under the key "java.lang.String".
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class VideoSegReceiver extends BroadcastReceiver {

    final LiveVideoFragment$$ReceiverRegistrar registrar;
    final LiveVideoFragment fragment;

    VideoSegReceiver(LiveVideoFragment$$ReceiverRegistrar registrar, LiveVideoFragment fragment) {
        super();
        this.registrar = registrar;
        this.fragment = fragment;
    }

    /**
     * Never cleared, so values from earlier broadcasts stay until a later one overwrites the same
     * key.
     */
    private Bundle mBundle = new Bundle();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        if (intent.getExtras() != null) {
            bundle.putAll(intent.getExtras());
        }
        mBundle.putAll(bundle);

        // The value is cast to String. It is null if no broadcast has supplied the key, and it
        // keeps the earlier value when a later broadcast omits it.
        fragment.onVideoSegClick( (String)mBundle.get("java.lang.String"));
    }


}
