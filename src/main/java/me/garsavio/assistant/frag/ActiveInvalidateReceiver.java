/*
 * Broadcast receiver that, for any intent it is registered for, makes the active pedometer
 * fragment redraw through invalidate; the intent's action and extras are never read.
 */
package me.garsavio.assistant.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActiveInvalidateReceiver extends BroadcastReceiver {
    ActiveInvalidateReceiver(PedometerActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.invalidate();
    }

    private final PedometerActiveFragment fragment;
}
