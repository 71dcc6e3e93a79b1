/*
 * Click listener that forwards each click to onClickAppoint on the held
 * AppointDoctorDetailActivity, passing the clicked view through unchanged.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class AppointClickListener implements View.OnClickListener {
    final AppointDoctorDetailActivity doctorActivity;
    final AppointDoctorDetailActivity$$Processor processor;

    /**
     * The activity must be non-null, because onClick dereferences it without a check.
     */
    AppointClickListener(AppointDoctorDetailActivity$$Processor processor,
            AppointDoctorDetailActivity activity) {
        this.processor = processor;
        this.doctorActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        doctorActivity.onClickAppoint(v);
    }
}
