/*
 * Applies a choice from the county popup: it shows the chosen text in the clinic filter label and
 * resets the activity's clinic list to that county.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.R;

final class ClinicFilterSelectListener implements SelectPopupWindow.OneSelectListener {

    final FindClinicHeaderFragment fragment;

    @Override // me.garsavio.family.offlineclinic.SelectPopupWindow.OneSelectListener
    public final void onSelected(String county) {
        this.fragment.mClinicTv.setText(county);
        // When the chosen text equals the filter's default caption, an empty county is sent so
        // that no county filter is applied.
        if (this.fragment.getResources().getString(R.string.offline_clinic_filter_clinic).equals(county)) {
            this.fragment.mActivity.resetCountyForClinic("");
        } else {
            this.fragment.mActivity.resetCountyForClinic(county);
        }
    }

    ClinicFilterSelectListener(FindClinicHeaderFragment findClinicHeaderFragment) {
        this.fragment = findClinicHeaderFragment;
    }
}
