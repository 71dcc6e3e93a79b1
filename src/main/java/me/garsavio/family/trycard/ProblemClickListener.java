/*
 * Click listener that the processor sets on the trial problem row. It forwards each click to
 * gotoProblemDetail, which creates or opens the trial problem depending on its status.
 */
package me.garsavio.family.trycard;

import android.view.View;

final class ProblemClickListener implements View.OnClickListener {
    final ClinicDoctorTrycardHomeActivity$$Processor processor;
    final ClinicDoctorTrycardHomeActivity activity;

    ProblemClickListener(ClinicDoctorTrycardHomeActivity$$Processor processor, ClinicDoctorTrycardHomeActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoProblemDetail(view);
    }
}
