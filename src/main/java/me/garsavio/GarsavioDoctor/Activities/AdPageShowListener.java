/*
 * Picasso callback that logs the StartAdPageUserShow event once the ad image loads; a failed load
 * falls through to EmptyCallback and logs nothing.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.model.utils.EventLogger;

final class AdPageShowListener extends com.squareup.picasso.Callback.EmptyCallback {
    final WelcomeActivity activity;

    AdPageShowListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("StartAdPageUserShow");
    }
}
