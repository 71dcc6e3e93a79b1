/*
 * Refreshes the sport section whenever this receiver gets a broadcast, calling the fragment's
 * invalidate() and ignoring the intent's contents and extras.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SportInvalidateReceiver extends BroadcastReceiver {

    final HomeAssistantSportFragment fragment;

    SportInvalidateReceiver(HomeAssistantSportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.fragment.invalidate();
    }
}
