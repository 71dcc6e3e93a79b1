/*
 * Click handler that passes a tap to AppointTimeActivity.goForwardDate, along with the clicked
 * view; it is built with the activity's processor and the activity, and it calls only the
 * activity.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class ForwardDateClickListener implements View.OnClickListener {
    final AppointTimeActivity$$Processor processor;
    final AppointTimeActivity activity;

    ForwardDateClickListener(AppointTimeActivity$$Processor appointTimeActivity$$Processor, AppointTimeActivity appointTimeActivity) {
        this.processor = appointTimeActivity$$Processor;
        this.activity = appointTimeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.goForwardDate(view);
    }
}
