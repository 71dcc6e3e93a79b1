/*
 * Time picker fragment for the pay screen: after the base handling of a pick, it checks the slot
 * against the activity's point time list. An accepted slot is written to the activity's
 * appointment time view, as a readable label plus a raw tag.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.PhoneHour;

public final class PayTimesFragment extends PhoneServiceTimesFragment {
    final PhoneServicePayActivity payActivity;

    PayTimesFragment(PhoneServicePayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    protected final void onTimeSelected(PhoneHour day, PhoneHour.PhoneAskTime time) {
        super.onTimeSelected(day, time);
        // The key is the date value, a space, then the time, so a date d and time t give "d t";
        // the tag below holds this same key.
        String phoneTime = new StringBuilder(String.valueOf(day.getDate())).append(" ").append(time.getTime()).toString();
        String phoneTimeStr;
        // When the point time list is not loaded yet, the pick is not applied;
        // getPointTimeSet(true) is requested instead and the user has to pick again.
        if (this.payActivity.mPointTimeList == null) {
            this.payActivity.getPointTimeSet(true);
        } else if (this.payActivity.matchPointTime(phoneTime)) {
            ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(AppResourceIds.StringRes2.phone_service_time_repeat);
        } else {
            phoneTimeStr = day.getDateStr();
            // The label uses the display date string and the weekday, while the tag keeps the raw
            // key that matchPointTime compares against.
            this.payActivity.mAppointTimeView.setText(phoneTimeStr + " " + day.getWeekday() + " " + time.getTime());
            this.payActivity.mAppointTimeView.setTag(phoneTime);
        }
    }
}
