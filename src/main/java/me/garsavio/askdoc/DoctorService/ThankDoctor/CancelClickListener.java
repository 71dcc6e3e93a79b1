/*
 * Click listener that hands each click, with its view, to the activity's onClickCancle method; the
 * constructor also stores the processor passed in alongside the activity.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ThankDoctorMorePriceActivity activity;
    final ThankDoctorMorePriceActivity$$Processor processor;

    CancelClickListener(ThankDoctorMorePriceActivity$$Processor processor, ThankDoctorMorePriceActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickCancle(view);
    }
}
