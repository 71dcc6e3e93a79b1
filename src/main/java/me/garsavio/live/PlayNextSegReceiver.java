/*
 * Receives a broadcast and passes the String found in its extras to the intro fragment's
 * onPlayNextSeg.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class PlayNextSegReceiver extends BroadcastReceiver {
    /**
     * Kept across broadcasts and merged with each new one, so if a broadcast lacks the String key,
     * the last received value is passed again.
     */
    private Bundle mBundle = new Bundle();
    final LiveIntroFragment fragment;
    final LiveIntroFragment$$ReceiverRegistrar receiverRegistrar;

    PlayNextSegReceiver(LiveIntroFragment$$ReceiverRegistrar receiverRegistrar,
                                LiveIntroFragment target) {
        this.receiverRegistrar = receiverRegistrar;
        this.fragment = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle args = new Bundle();
        // A broadcast without extras adds nothing to the kept bundle.
        if (intent.getExtras() != null) {
            args.putAll(intent.getExtras());
        }
        mBundle.putAll(args);

        // Extras are keyed by the class name of the target method's parameter
        Bundle argsRef = mBundle;
        fragment.onPlayNextSeg((String) argsRef.get("java.lang.String"));
    }
}
