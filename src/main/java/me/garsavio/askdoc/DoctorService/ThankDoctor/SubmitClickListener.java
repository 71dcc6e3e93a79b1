/*
 * Click listener that passes each click, with its view, to the share activity's onSubmitClick
 * method; it also holds the processor given to its constructor.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final ThankDoctorShareActivity activity;
    final ThankDoctorShareActivity$$Processor processor;

    SubmitClickListener(ThankDoctorShareActivity$$Processor processor, ThankDoctorShareActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSubmitClick(view);
    }
}
