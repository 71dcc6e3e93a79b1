/*
 * When its button turns on, checks the adapter entry one past the stored index, so index 4 calls
 * setChecked(5); turning it off does nothing.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.widget.CompoundButton;

final class TimeSlotNextCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddRegTimeSelectAdapter adapter;
    final int index;

    TimeSlotNextCheckListener(AddRegTimeSelectAdapter addRegTimeSelectAdapter, int index) {
        this.adapter = addRegTimeSelectAdapter;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.adapter.setChecked(this.index + 1);
        }
    }
}
