/*
 * Applies a clinic choice from the clinic filter window to the fragment's tab label and to its
 * shared filter info, then reports the change.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

final class ClinicChangedListener implements ClinicFilterWindow.ClinicChangeListener {
    final FindDoctorFilterFragment fragment;

    ClinicChangedListener(FindDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClinicChanged(String clinicNo, String secondClinicNo, String clinicName) {
        this.fragment.mClinicText.setText(clinicName);
        this.fragment.mFilterInfo.clinicNo = clinicNo;
        this.fragment.mFilterInfo.secondClinicNo = secondClinicNo;
        // Without a tab-change listener the filter info still changes, but nothing is notified.
        if (this.fragment.mFilterTabChangeListener != null) {
            this.fragment.mFilterTabChangeListener.onFilterTabChanged(this.fragment.mFilterInfo, this.fragment.mSortType);
        }
    }
}
