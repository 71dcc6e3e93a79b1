/*
 * Applies one day and time part chosen in the time popup: the label shows the day name and the
 * part, the popup closes, and the filter listener receives both.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class TimePartClickListener implements View.OnClickListener {
    final DayPartClickListener dayPartListener;
    final int partIndex;

    TimePartClickListener(DayPartClickListener dayPartClickListener, int partIndex) {
        this.dayPartListener = dayPartClickListener;
        this.partIndex = partIndex;
    }

    @Override
    public final void onClick(View view) {
        this.dayPartListener.filterFragment.mTimeView.setText(
                AppointDoctorFilterFragment.FILTER_DAY_WEEK[this.dayPartListener.index] + " " + AppointDoctorFilterFragment.FILTER_TIME_PART[this.partIndex]);
        if (this.dayPartListener.filterFragment.mTimeWindow != null) {
            this.dayPartListener.filterFragment.mTimeWindow.dismiss();
        }
        if (this.dayPartListener.filterFragment.mOnFilterListener != null) {
            // The day index is reduced modulo 7 while the label uses it unchanged, e.g. index 9
            // shows FILTER_DAY_WEEK[9] but reports day 2.
            this.dayPartListener.filterFragment.mOnFilterListener.onSelectTime(this.dayPartListener.index % 7, AppointDoctorFilterFragment.FILTER_TIME_PART[this.partIndex]);
        }
    }

}
