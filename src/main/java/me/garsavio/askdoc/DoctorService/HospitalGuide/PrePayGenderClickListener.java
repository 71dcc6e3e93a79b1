/*
 * Sends clicks on the gender control of HospGuidePrePayActivity to its onClickGender method with
 * the clicked view, which leads to the dialog handled by GenderDialogListener.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.view.View;

final class PrePayGenderClickListener implements View.OnClickListener {
    final HospGuidePrePayActivity$$Processor processor;
    final HospGuidePrePayActivity activity;

    PrePayGenderClickListener(HospGuidePrePayActivity$$Processor processor, HospGuidePrePayActivity hospGuidePrePayActivity) {
        this.processor = processor;
        this.activity = hospGuidePrePayActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickGender(view);
    }
}
