/*
 * Forwards a click on its view to the activity's onClickFamousGrab with the clicked view; the
 * stored processor reference is not used here.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class FamousGrabClickListener implements View.OnClickListener {
    final DoctorQuickFindActivity$$Processor processor;
    final DoctorQuickFindActivity activity;

    FamousGrabClickListener(DoctorQuickFindActivity$$Processor processor, DoctorQuickFindActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickFamousGrab(view);
    }
}
