package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

/**
 * Sends the click on to the activity's submit handler; the processor is kept but not used here.
 */
final class SubmitClickListener implements View.OnClickListener
{
    final DoctorSelectActivity$$Processor processor;
    final DoctorSelectActivity activity;

    SubmitClickListener(DoctorSelectActivity$$Processor paramDoctorSelectActivity$$Processor, DoctorSelectActivity paramDoctorSelectActivity)
    {
        this.processor = paramDoctorSelectActivity$$Processor;
        this.activity = paramDoctorSelectActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.onClickSubmit(paramView);
    }
}
