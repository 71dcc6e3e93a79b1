/*
 * Forwards every click on its view, with that view, to the held PhoneServicePayActivity's
 * onAppointServiceClick; both references are fixed at construction and nothing else is kept.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

final class AppointServiceClickListener implements View.OnClickListener {
    final PhoneServicePayActivity$$Processor processor;
    final PhoneServicePayActivity activity;

    AppointServiceClickListener(PhoneServicePayActivity$$Processor processor, PhoneServicePayActivity phoneServicePayActivity) {
        this.processor = processor;
        this.activity = phoneServicePayActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onAppointServiceClick(view);
    }
}
