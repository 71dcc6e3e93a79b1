/*
 * Broadcast receiver that copies each intent's extras into a bundle it keeps for its whole
 * lifetime, then tells the fragment that a live chat push arrived.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class LiveChatPushReceiver2 extends BroadcastReceiver {
    private Bundle mBundle;
    final LiveVideoFragment2$$ReceiverRegistrar mRegistrar;
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        if (intent.getExtras() != null) {
            bundle.putAll(intent.getExtras());
        }
        // The kept bundle is never cleared, so keys from earlier broadcasts stay unless a later
        // intent overwrites them; onLiveChatPush itself receives none of this data.
        this.mBundle.putAll(bundle);
        this.mFragment.onLiveChatPush();
    }

    LiveChatPushReceiver2(LiveVideoFragment2$$ReceiverRegistrar liveVideoFragment2$$ReceiverRegistrar, LiveVideoFragment2 liveVideoFragment2) {
        super();
        this.mRegistrar = liveVideoFragment2$$ReceiverRegistrar;
        this.mBundle = new Bundle();
        this.mFragment = liveVideoFragment2;
    }
}
