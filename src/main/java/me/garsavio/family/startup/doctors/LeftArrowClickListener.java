/*
 * Forwards a click on its view to OnlineDocServiceTimeActivity.onClickLeftArrow, which handles
 * moving back through the service-time pages.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

final class LeftArrowClickListener implements android.view.View.OnClickListener {
    final  OnlineDocServiceTimeActivity$$Processor processor;
    final OnlineDocServiceTimeActivity activity;

    LeftArrowClickListener(OnlineDocServiceTimeActivity$$Processor temporaryprocessor, OnlineDocServiceTimeActivity temporaryactivity) {
        processor = temporaryprocessor;
        activity = temporaryactivity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed as is to the activity handler.
        activity.onClickLeftArrow(view);
    }
}
