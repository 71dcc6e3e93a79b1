/*
 * List item handler that pairs the fragment's current day, mOnlineTimes at mDayIndex, with the
 * clicked adapter item and passes both to onTimeSelected.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.PhoneHour;

final class TimeItemSelectListener implements AdapterView.OnItemClickListener {
    final PhoneServiceTimesFragment fragment;

    TimeItemSelectListener(PhoneServiceTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // mDayIndex must be a valid index into mOnlineTimes, and each adapter item must be a
        // PhoneAskTime, or the lookup or the cast fails.
        this.fragment.onTimeSelected(this.fragment.mOnlineTimes.get(this.fragment.mDayIndex), (PhoneHour.PhoneAskTime) this.fragment.mAdapter.getItem(position));
    }
}
