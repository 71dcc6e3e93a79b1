/*
 * Receiver that caches the extras of each incoming broadcast. When its view is clicked, it asks
 * LiveActionBarFragment to share using the ShareInfo from those cached extras.
 */
package me.garsavio.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.garsavio.live.model.LiveDetail;
import me.skyun.broadcastex.api.BroadcastReceiverEx;

final class ShareVisibilityReceiver
        extends BroadcastReceiverEx {
    final LiveActionBarFragment$$ReceiverRegistrar registrar;
    final LiveActionBarFragment fragment;
    private Bundle mBundle = new Bundle();

    ShareVisibilityReceiver(LiveActionBarFragment$$ReceiverRegistrar registrar, int id, LiveActionBarFragment fragment) {
        super(id);
        this.registrar = registrar;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A click before any broadcast passes null share info; after that it uses the most
        // recently received value.
        this.fragment.onShareClick(view.getContext(), (LiveDetail.ShareInfo) this.mBundle.get("me.garsavio.live.model.LiveDetail.ShareInfo"));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle intentBundle = new Bundle();
        if (intent.getExtras() != null) {
            intentBundle.putAll(intent.getExtras());
        }
        // Nothing else happens on receive; the data waits until a click.
        this.mBundle.putAll(intentBundle);
    }
}
