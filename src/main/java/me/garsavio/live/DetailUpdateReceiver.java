/*
 * Receives broadcasts with live detail data and, while the action bar fragment has a view, passes
 * the detail, room info, live info and an Integer from the extras to renderView. Extras are merged
 * into a bundle kept across broadcasts, so a value missing from one broadcast is read from an
 * earlier one, or is null if none has arrived.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.garsavio.live.model.LiveDetail;

final class DetailUpdateReceiver extends BroadcastReceiver {
    /**
     * Lives as long as the receiver; putAll overwrites matching keys but never removes old ones.
     */
    private Bundle mBundle = new Bundle();
    final LiveActionBarFragment fragment;
    final LiveActionBarFragment$$ReceiverRegistrar receiverRegistrar;

    DetailUpdateReceiver(LiveActionBarFragment$$ReceiverRegistrar receiverRegistrar,
                                LiveActionBarFragment target) {
        this.receiverRegistrar = receiverRegistrar;
        this.fragment = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle args = new Bundle();
        if (intent.getExtras() != null) {
            args.putAll(intent.getExtras());
        }
        // Copying into a fresh bundle first means a broadcast with no extras adds nothing and
        // leaves earlier values in place.
        mBundle.putAll(args);

        // Extras are keyed by the class name of the target method's parameters
        Bundle argsRef = mBundle;
        if (!(fragment instanceof Fragment)) {
            throw new IllegalArgumentException("target must be Fragment for fragment refresher");
        }
        // Only render while the fragment has a view
        if (fragment.getView() != null) {
            fragment.renderView((LiveDetail) argsRef.get("me.garsavio.live.model.LiveDetail"),
                    (LiveDetail.RoomInfo) argsRef.get("me.garsavio.live.model.LiveDetail.RoomInfo"),
                    (LiveDetail.LiveInfo) argsRef.get("me.garsavio.live.model.LiveDetail.LiveInfo"),
                    (Integer) argsRef.get("java.lang.Integer"));
        }
    }
}
