/*
 * Forwards a click to the activity's onPayment method with the clicked view; the processor
 * reference is only stored by the constructor.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class PaymentClickListener implements View.OnClickListener {
    final ClinicServicePayActivity$$Processor processor;
    final ClinicServicePayActivity activity;

    PaymentClickListener(ClinicServicePayActivity$$Processor clinicServicePayActivity$$Processor_, ClinicServicePayActivity activity) {
        this.processor = clinicServicePayActivity$$Processor_;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onPayment(v);
    }
}
