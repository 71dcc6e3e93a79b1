/*
 * Writes the chosen video appointment slot into the pay screen's time field as readable text for
 * display and as a date-plus-time tag.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceTimesFragment;
import me.garsavio.model.data.PhoneHour;

final class TimeSelectListener implements PhoneServiceTimesFragment.TimeSelectCallback {
    final VideoServicePayActivity activity;

    TimeSelectListener(VideoServicePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSelected(PhoneHour hour, PhoneHour.PhoneAskTime time) {
        // The label joins the date string, weekday and time with spaces. The tag joins getDate()
        // and the time, keeping the stored value apart from the display wording.
        this.activity.mTime.setText(hour.getDateStr() + " " + hour.getWeekday() + " " + time.getTime());
        this.activity.mTime.setTag(hour.getDate() + " " + time.getTime());
    }
}
