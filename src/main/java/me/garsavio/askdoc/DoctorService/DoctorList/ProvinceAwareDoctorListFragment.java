/*
 * A doctor list fragment that, after each successful load, copies the result's province onto the
 * activity's filter fragment in short form.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;

public final class ProvinceAwareDoctorListFragment extends DoctorListFragment {
    final DoctorListActivity activity;

    ProvinceAwareDoctorListFragment(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.askdoc.DoctorService.DoctorList.DoctorListFragment
    protected final void onOperationExecutedSuccess(GetDoctorListResult result) {
        // An empty or null province leaves the current province label as it is.
        if (!TextUtils.isEmpty(result.province)) {
            this.activity.mFilterFragment.setProvinceView(this.activity.mFilterFragment.getShortProvinceName(result.province));
        }
    }
}
