/*
 * Click handler, built with a processor and AssessActivity, that forwards the clicked view to the
 * activity's onShieldViewClicked.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class ShieldClickListener implements View.OnClickListener {
    final AssessActivity$$Processor processor;
    final AssessActivity activity;

    ShieldClickListener(AssessActivity$$Processor processor, AssessActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onShieldViewClicked(v);
    }
}
