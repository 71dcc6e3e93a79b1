/*
 * Click listener that the processor sets on the ratings view. It forwards each click to
 * gotoDoctorDetail, which opens the doctor detail screen for mDoctorId.
 */
package me.garsavio.family.trycard;

import android.view.View;

final class DoctorDetailClickListener implements View.OnClickListener {
    final ClinicDoctorTrycardHomeActivity$$Processor processor;
    final ClinicDoctorTrycardHomeActivity activity;

    DoctorDetailClickListener(ClinicDoctorTrycardHomeActivity$$Processor processor, ClinicDoctorTrycardHomeActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoDoctorDetail(view);
    }
}
