/*
 * Handles live chat push broadcasts. It copies each broadcast's extras into mBundle and then calls
 * the fragment's onLiveChatPush, which takes no arguments.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class LiveChatPushReceiver3 extends BroadcastReceiver {

    final LiveVideoFragment$$ReceiverRegistrar registrar;
    final LiveVideoFragment fragment;

    LiveChatPushReceiver3(LiveVideoFragment$$ReceiverRegistrar registrar, LiveVideoFragment fragment) {
        super();
        this.registrar = registrar;
        this.fragment = fragment;
    }

    /**
     * This bundle lives as long as the receiver and is never cleared, so keys pile up across
     * broadcasts and a later value replaces an earlier one.
     */
    private Bundle mBundle = new Bundle();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        // A broadcast without extras still reaches onLiveChatPush; only the copy step is skipped.
        if (intent.getExtras() != null) {
            bundle.putAll(intent.getExtras());
        }

        mBundle.putAll(bundle);

        fragment.onLiveChatPush();
    }
}
