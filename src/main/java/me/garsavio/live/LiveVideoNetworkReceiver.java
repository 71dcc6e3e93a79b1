/*
 * Broadcast receiver that passes the NetworkInfo extra of each broadcast to the fragment's
 * checkNetworkSateChange.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class LiveVideoNetworkReceiver extends BroadcastReceiver {
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive after the fragment's view is gone are ignored, so the check only
        // runs while there is a view to update.
        if (this.mFragment.getView() != null) {
            this.mFragment.checkNetworkSateChange((NetworkInfo) intent.getParcelableExtra("networkInfo"));
        }
    }

    LiveVideoNetworkReceiver(LiveVideoFragment2 liveVideoFragment2) {
        super();
        this.mFragment = liveVideoFragment2;
    }
}
