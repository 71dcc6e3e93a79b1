/*
 * Forwards a click to the activity's toSelectCoupon method with the clicked view; the processor
 * reference is only stored by the constructor.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class CouponSelectClickListener implements View.OnClickListener {
    final ClinicServicePayActivity$$Processor processor;
    final ClinicServicePayActivity activity;

    CouponSelectClickListener(ClinicServicePayActivity$$Processor clinicServicePayActivity$$Processor_,ClinicServicePayActivity activity) {
        this.processor = clinicServicePayActivity$$Processor_;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toSelectCoupon(v);
    }
}
