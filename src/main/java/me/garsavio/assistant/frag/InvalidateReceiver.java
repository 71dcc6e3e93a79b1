/*
 * Calls HealthDailyFragment.invalidate for every broadcast it receives and never reads the intent,
 * so only the filter it is registered with decides which broadcasts arrive.
 */
package me.garsavio.assistant.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws today's steps on every step change broadcast.
 */
final class InvalidateReceiver extends BroadcastReceiver {
    InvalidateReceiver(HealthDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.invalidate();
    }

    private final HealthDailyFragment fragment;
}
