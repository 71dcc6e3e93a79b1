/*
 * When its button turns on, marks the adapter entry at the stored index as checked, and turning
 * the button off calls nothing.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.widget.CompoundButton;

final class TimeSlotCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddRegTimeSelectAdapter adapter;
    final int index;

    TimeSlotCheckListener(AddRegTimeSelectAdapter addRegTimeSelectAdapter, int index) {
        this.adapter = addRegTimeSelectAdapter;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.adapter.setChecked(this.index);
        }
    }
}
