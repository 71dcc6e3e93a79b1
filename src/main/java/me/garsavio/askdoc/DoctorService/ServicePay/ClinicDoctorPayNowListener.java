/*
 * Click listener that hands each click straight to the clinic doctor pay fragment's onNowClick
 * method, giving it the view that was clicked.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.view.View;

final class ClinicDoctorPayNowListener implements View.OnClickListener {
    ClinicDoctorPayNowListener(ClinicDoctorPayFragment$$Processor target, ClinicDoctorPayFragment payFragment) { this.processor = target; this.fragment = payFragment; }

    public final void onClick(View view) {
        this.fragment.onNowClick(view);
    }

    final ClinicDoctorPayFragment fragment;
    final ClinicDoctorPayFragment$$Processor processor;
}
