/*
 * Forwards each click to the activity's goBack method, passing along the view that was clicked.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final FindDoctorListActivity$$Processor processor;
    final FindDoctorListActivity activity;

    /**
     * Keeps the $$Processor and activity references given at construction; onClick calls goBack on
     * the stored activity.
     */
    BackClickListener(FindDoctorListActivity$$Processor findDoctorListActivity$$Processor, FindDoctorListActivity findDoctorListActivity) {
        this.processor = findDoctorListActivity$$Processor;
        this.activity = findDoctorListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.goBack(view);
    }
}
