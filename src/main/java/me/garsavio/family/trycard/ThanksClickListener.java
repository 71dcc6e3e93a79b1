/*
 * Click listener that the processor sets on the thanks text. It forwards each click to
 * onThanksClick, which opens the thank-doctor screen marked as paid for mDoctorId.
 */
package me.garsavio.family.trycard;

import android.view.View;

final class ThanksClickListener implements View.OnClickListener {
    final ClinicDoctorTrycardHomeActivity$$Processor processor;
    final ClinicDoctorTrycardHomeActivity activity;

    ThanksClickListener(ClinicDoctorTrycardHomeActivity$$Processor processor, ClinicDoctorTrycardHomeActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onThanksClick(view);
    }
}
