/*
 * Forwards every click on its view, with that view, to the held PhoneServicePayActivity's
 * onStartBtnClick; both references are fixed at construction.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

final class StartButtonClickListener implements View.OnClickListener {
    final PhoneServicePayActivity$$Processor processor;
    final PhoneServicePayActivity activity;

    StartButtonClickListener(PhoneServicePayActivity$$Processor processor, PhoneServicePayActivity phoneServicePayActivity) {
        this.processor = processor;
        this.activity = phoneServicePayActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onStartBtnClick(view);
    }
}
