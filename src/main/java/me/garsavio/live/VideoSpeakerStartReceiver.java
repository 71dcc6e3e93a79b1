/*
 * Broadcast receiver for LiveDetailActivity that collects each intent's extras into one bundle
 * kept across broadcasts and then tells the activity via onReceiveNeedPush.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class VideoSpeakerStartReceiver extends BroadcastReceiver {

    /**
     * Grows across broadcasts; a key sent again replaces its earlier value.
     */
    private Bundle mBundle = new Bundle();

    final LiveDetailActivity liveDetailActivity;
    final LiveDetailActivity$$ReceiverRegistrar receiverRegistrar;

    VideoSpeakerStartReceiver(final LiveDetailActivity$$ReceiverRegistrar receiverRegistrar, final LiveDetailActivity mActivity) {
        this.receiverRegistrar = receiverRegistrar;
        this.liveDetailActivity = mActivity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Extras are copied into a fresh bundle first, so an intent without extras adds nothing.
        final Bundle extras = new Bundle();
        if (intent.getExtras() != null) {
            extras.putAll(intent.getExtras());
        }
        this.mBundle.putAll(extras);
        // The activity is notified after the extras are merged, on every broadcast, even one with
        // no extras.
        this.liveDetailActivity.onReceiveNeedPush();
    }
}
