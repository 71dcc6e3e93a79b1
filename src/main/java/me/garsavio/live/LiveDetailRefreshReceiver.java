/*
 * Broadcast receiver that refreshes a LiveVideoFragment2 with a LiveDetail carried in the
 * broadcast. It merges the intent's extras into a bundle held for its lifetime. If the fragment
 * still has a view, it reads the object stored under the LiveDetail class name and passes it to
 * refreshView.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.garsavio.live.model.LiveDetail;

final class LiveDetailRefreshReceiver extends BroadcastReceiver {
    private Bundle mBundle;
    final LiveVideoFragment2$$ReceiverRegistrar mRegistrar;
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle;
        Bundle intentBundle = new Bundle();
        if (intent.getExtras() != null) {
            intentBundle.putAll(intent.getExtras());
        }
        // Extras build up in the held bundle, so a broadcast without the detail key reuses the
        // detail from an earlier broadcast.
        this.mBundle.putAll(intentBundle);
        bundle = this.mBundle;
        if (!(this.mFragment instanceof Fragment)) {
            throw new IllegalArgumentException("target must be Fragment for fragment refresher");
        }
        // Without a view the refresh is skipped, but the merged extras stay in the bundle.
        if (this.mFragment.getView() != null) {
            // A value of another type under this key would make the cast throw ClassCastException.
            this.mFragment.refreshView((LiveDetail) bundle.get("me.garsavio.live.model.LiveDetail"));
        }
    }

    LiveDetailRefreshReceiver(LiveVideoFragment2$$ReceiverRegistrar liveVideoFragment2$$ReceiverRegistrar, LiveVideoFragment2 liveVideoFragment2) {
        super();
        this.mRegistrar = liveVideoFragment2$$ReceiverRegistrar;
        this.mBundle = new Bundle();
        this.mFragment = liveVideoFragment2;
    }
}
