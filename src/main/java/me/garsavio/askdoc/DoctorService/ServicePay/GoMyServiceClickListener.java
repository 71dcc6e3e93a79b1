/*
 * Click handler that forwards a tap, with the clicked view, to the pay-success activity's
 * onClickGoMyService. It keeps the processor that created it alongside the activity.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.view.View;

final class GoMyServiceClickListener implements View.OnClickListener {
    final MultiGraphPaySuccessActivity$$Processor processor;
    final MultiGraphPaySuccessActivity activity;

    GoMyServiceClickListener(MultiGraphPaySuccessActivity$$Processor multiGraphPaySuccessActivity$$Processor, MultiGraphPaySuccessActivity multiGraphPaySuccessActivity) {
        this.processor = multiGraphPaySuccessActivity$$Processor;
        this.activity = multiGraphPaySuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickGoMyService(view);
    }
}
