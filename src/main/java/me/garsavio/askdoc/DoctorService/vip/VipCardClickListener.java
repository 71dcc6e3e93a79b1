/*
 * Click listener the generated processor attaches to the submit button. Each click hands the
 * clicked view to VipCardActivity.submit.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.view.View;

final class VipCardClickListener implements View.OnClickListener {

    final VipCardActivity$$Processor processor;

    final VipCardActivity activity;

    VipCardClickListener(VipCardActivity$$Processor processor, VipCardActivity vipcardactivity) {
        this.processor = processor;
        activity = vipcardactivity;
    }

    public final void onClick(View view) {
        activity.submit(view);
    }
}
