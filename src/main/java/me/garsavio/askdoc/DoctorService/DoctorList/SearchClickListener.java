/*
 * Forwards each click to the activity's gotoSearch method, passing along the view that was
 * clicked.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final FindDoctorListActivity$$Processor processor;
    final FindDoctorListActivity activity;

    /**
     * Keeps the $$Processor and activity references given at construction; onClick calls
     * gotoSearch on the stored activity.
     */
    SearchClickListener(FindDoctorListActivity$$Processor findDoctorListActivity$$Processor, FindDoctorListActivity findDoctorListActivity) {
        this.processor = findDoctorListActivity$$Processor;
        this.activity = findDoctorListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.gotoSearch(view);
    }
}
