/*
 * Applies a choice from the clinic filter popup: mClinicTv shows the chosen text, and the
 * activity's county filter is reset to that choice.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.AppResourceIds;

final class ClinicFilterSelectListener2 implements SelectPopupWindow.OneSelectListener {
    final FindExpertHeaderFragment fragment;

    ClinicFilterSelectListener2(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(String value) {
        this.fragment.mClinicTv.setText(value);
        // Choosing the entry equal to the offline_clinic_filter_clinic string clears the county
        // filter with an empty string instead of sending that label.
        if (this.fragment.getResources()
                .getString(AppResourceIds.StringRes2.offline_clinic_filter_clinic)
                .equals(value))
            this.fragment.mActivity.resetCounty("");
        else
            this.fragment.mActivity.resetCounty(value);
    }
}
