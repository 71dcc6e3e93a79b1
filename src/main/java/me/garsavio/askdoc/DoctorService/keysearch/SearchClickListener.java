package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

/**
 * Routes a click on its bound view to the held KeySearchDoctorListActivity's onClickSearch and
 * passes the clicked view through unchanged. It keeps no state beyond the two references set at
 * construction.
 */
final class SearchClickListener implements View.OnClickListener {
    final KeySearchDoctorListActivity$$Processor processor;
    final KeySearchDoctorListActivity activity;

    SearchClickListener(KeySearchDoctorListActivity$$Processor keySearchDoctorListActivity$$Processor, KeySearchDoctorListActivity keySearchDoctorListActivity) {
        this.processor = keySearchDoctorListActivity$$Processor;
        this.activity = keySearchDoctorListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.onClickSearch(v);
    }
}
