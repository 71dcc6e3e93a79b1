/*
 * Forwards every click on the view it is attached to into the clinic doctor pay fragment's
 * onNowClick handler, passing the clicked view along unchanged.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.view.View;

final class ClinicDoctorPayNowButtonListener implements View.OnClickListener {
    ClinicDoctorPayNowButtonListener(ClinicDoctorPayFragment$$Processor target, ClinicDoctorPayFragment payFragment) { this.processor = target; this.fragment = payFragment; }

    public final void onClick(View view) {
        this.fragment.onNowClick(view);
    }

    final ClinicDoctorPayFragment fragment;
    final ClinicDoctorPayFragment$$Processor processor;
}
