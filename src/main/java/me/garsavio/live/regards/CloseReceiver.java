/*
 * Closes the rewards dialog when the local dismiss broadcast arrives after a successful money
 * payment, first notifying the fragment's success callback if one is set.
 */
package me.garsavio.live.regards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseReceiver extends BroadcastReceiver {
    final LiveRewardsDialogFragment fragment;
    CloseReceiver(LiveRewardsDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.mPayOKCallback != null) {
            fragment.mPayOKCallback.onSuccess();
        }
        fragment.dismissAllowingStateLoss();

    }
}
