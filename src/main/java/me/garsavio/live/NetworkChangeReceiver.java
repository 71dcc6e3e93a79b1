/*
 * Broadcast receiver for LiveVideoFragment that passes each broadcast's NetworkInfo extra to
 * checkNetworkSateChange.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final LiveVideoFragment mFragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // There is no view check here, and an intent without the networkInfo extra yields null,
        // which is passed on as it is.
        NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        mFragment.checkNetworkSateChange(networkInfo);
    }

    NetworkChangeReceiver(LiveVideoFragment liveVideoFragment) {
        super();
        this.mFragment = liveVideoFragment;
    }
}
