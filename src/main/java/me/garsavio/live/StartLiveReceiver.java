/*
 * Receives a broadcast and passes the LiveItem found in its extras to the list fragment's
 * onStartTipClick.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.live.model.LiveItem;

final class StartLiveReceiver extends BroadcastReceiver {
    /**
     * Merged with every broadcast and never cleared, so a broadcast without a LiveItem extra
     * repeats the last item received; before any item arrives, the call gets null.
     */
    private Bundle mBundle = new Bundle();
    final LiveListFragment fragment;
    final LiveListFragment$$ReceiverRegistrar receiverRegistrar;

    StartLiveReceiver(LiveListFragment$$ReceiverRegistrar receiverRegistrar,
                                LiveListFragment target) {
        this.receiverRegistrar = receiverRegistrar;
        this.fragment = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle args = new Bundle();
        if (intent.getExtras() != null) {
            args.putAll(intent.getExtras());
        }
        mBundle.putAll(args);

        // Extras are keyed by the class name of the target method's parameter
        Bundle argsRef = mBundle;
        fragment.onStartTipClick((LiveItem) argsRef.get("me.garsavio.live.model.LiveItem"));
    }
}
