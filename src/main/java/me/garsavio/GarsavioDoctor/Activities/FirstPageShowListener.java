/*
 * Picasso callback that logs the StartFirstPageUserShow event once the first-page image loads; a
 * failed load logs nothing.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.model.utils.EventLogger;

final class FirstPageShowListener extends com.squareup.picasso.Callback.EmptyCallback {
    final WelcomeActivity activity;

    FirstPageShowListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("StartFirstPageUserShow");
    }
}
