/*
 * Applies a choice from the time filter window to the header and the clinic list.
 */
package me.garsavio.family.offlineclinic;

final class TimeFilterSelectHandler implements TimeFilterWindow.TimeFilterSelectListener {

    final FindClinicHeaderFragment fragment;

    @Override // me.garsavio.family.offlineclinic.TimeFilterWindow.TimeFilterSelectListener
    public final void onSelected(String label, String times) {
        // The label is only shown on screen, while the separate times string is what the activity
        // filters the clinic list by.
        this.fragment.mTimeTv.setText(label);
        this.fragment.mActivity.resetTimeForClinic(times);
    }

    TimeFilterSelectHandler(FindClinicHeaderFragment findClinicHeaderFragment) {
        this.fragment = findClinicHeaderFragment;
    }
}
