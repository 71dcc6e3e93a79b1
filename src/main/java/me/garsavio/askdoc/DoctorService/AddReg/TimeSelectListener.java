/*
 * Receives the date and slot chosen in the time dialog, stores both on AddRegEditInfoActivity, and
 * shows them in its time view.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.text.TextUtils;

import me.garsavio.model.data.askdoctor.AddRegTimeslot;

final class TimeSelectListener implements AddRegTimeSelectDialog.OnTimeSelectListener {
    final AddRegEditInfoActivity activity;

    TimeSelectListener(AddRegEditInfoActivity addRegEditInfoActivity) {
        this.activity = addRegEditInfoActivity;
    }

    @Override
    public final void onSelect(String date, String timeslot) {
        this.activity.mDate = date;
        this.activity.mSlot = timeslot;
        StringBuilder timeText = new StringBuilder(this.activity.mDate);
        // Without a slot only the date is shown; otherwise a space and the slot's description
        // follow the date.
        if (!TextUtils.isEmpty(this.activity.mSlot)) {
            timeText.append(" ");
            timeText.append(AddRegTimeslot.Timeslot.getSlotDesc(this.activity.mSlot));
        }
        this.activity.timeView.setText(timeText.toString());
    }
}
