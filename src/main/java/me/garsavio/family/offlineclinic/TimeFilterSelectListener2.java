/*
 * Applies a time filter choice: mTimeTv shows the selected label, while the activity's time filter
 * is reset with selectedRaw, so the shown text and the value sent can differ.
 */
package me.garsavio.family.offlineclinic;

final class TimeFilterSelectListener2 implements TimeFilterWindow.TimeFilterSelectListener {
    final FindExpertHeaderFragment fragment;

    TimeFilterSelectListener2(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(String selected, String selectedRaw) {
        this.fragment.mTimeTv.setText(selected);
        this.fragment.mActivity.resetTime(selectedRaw);
    }
}
