/*
 * Reacts to the filter popup's callbacks: showing does nothing, and dismissal calls the activity's
 * hideOrShowFilter with View.INVISIBLE.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class FilterDismissListener implements DoctorFilterFragment.OnPopupListener {

    final VolunteerDoctorListActivity actvity;

    FilterDismissListener(VolunteerDoctorListActivity activity) {
        super();
        this.actvity = activity;
    }

    @Override
    public void onShow(View view) {
    }

    @Override
    public void onDismiss() {
        actvity.hideOrShowFilter(View.INVISIBLE);
    }
}
