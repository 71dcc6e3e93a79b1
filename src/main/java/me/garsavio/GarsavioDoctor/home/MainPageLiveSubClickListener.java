/*
 * Handles a click on the main page's live sub item by logging "HomePageLiveSubClick" and sending
 * an in-process local broadcast for the live list action. Whichever receiver is registered for
 * that action decides what to show.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class MainPageLiveSubClickListener implements View.OnClickListener {

    final MainPageFragment fragment;

    MainPageLiveSubClickListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("HomePageLiveSubClick");
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_LIVE_LIST"));
    }
}
