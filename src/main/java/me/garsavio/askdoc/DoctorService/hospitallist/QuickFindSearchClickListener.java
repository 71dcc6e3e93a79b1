/*
 * Click listener set by the processor on the quick-find container; each tap is forwarded to
 * HospitalQuickFindActivity.onClickSearch with the tapped view.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.view.View;

final class QuickFindSearchClickListener implements View.OnClickListener {
    final HospitalQuickFindActivity$$Processor processor;
    final HospitalQuickFindActivity activity;

    QuickFindSearchClickListener(HospitalQuickFindActivity$$Processor $pc, HospitalQuickFindActivity a) {
        processor = $pc;
        activity = a;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickSearch(view);
    }
}
