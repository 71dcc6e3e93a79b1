/*
 * Handles a tap on the live section's "more" button by logging a click event and sending a local
 * broadcast with the live-list action. Opening any screen is left to whatever receives that
 * broadcast.
 */
package me.garsavio.GarsavioDoctor.home.homeLive;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class HomeLiveMoreClickListener implements View.OnClickListener {

    final HomeLiveFragment fragment;

    HomeLiveMoreClickListener(HomeLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("HomePageMoreGarsavioLiveClick");
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_LIVE_LIST");
        // LocalBroadcastManager delivers the intent only inside this app's process.
        LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);

    }

}
