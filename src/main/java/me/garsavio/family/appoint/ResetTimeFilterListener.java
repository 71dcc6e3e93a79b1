/*
 * Clears the time filter: the label goes back to the first FILTER_DAY_WEEK entry, the popup
 * closes, and the filter listener receives day -1 with an empty part.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class ResetTimeFilterListener implements View.OnClickListener {
    final AppointDoctorFilterFragment filterFragment;

    ResetTimeFilterListener(AppointDoctorFilterFragment appointDoctorFilterFragment) {
        this.filterFragment = appointDoctorFilterFragment;
    }

    @Override
    public final void onClick(View view) {
        this.filterFragment.mTimeView.setText(AppointDoctorFilterFragment.FILTER_DAY_WEEK[0]);
        if (this.filterFragment.mTimeWindow != null) {
            this.filterFragment.mTimeWindow.dismiss();
        }
        if (this.filterFragment.mOnFilterListener != null) {
            // In DoctorFilterChangeListener this reloads the list unless mDate is already -1 and
            // mTime is empty.
            this.filterFragment.mOnFilterListener.onSelectTime(-1, "");
        }
    }

}
