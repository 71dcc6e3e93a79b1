/*
 * Forwards a submit click to the activity's onClickSubmit, passing the clicked view through
 * unchanged.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener
{
    final DoctorSelectActivity$$Processor processor;
    final DoctorSelectActivity activity;

    SubmitClickListener(DoctorSelectActivity$$Processor processor, DoctorSelectActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.onClickSubmit(v);
    }
}
