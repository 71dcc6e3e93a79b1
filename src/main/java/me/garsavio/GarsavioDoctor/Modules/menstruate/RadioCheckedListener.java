/*
 * Reacts to a radio check change for one calendar date. When the positive option is checked, it
 * creates a record for that date on the server.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.widget.RadioGroup;

import java.util.Date;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.GarsavioDoctor.Modules.menstruate.request.CreateRecordRequest;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CalendarActivity activity;
    final Date date;

    RadioCheckedListener(CalendarActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Only a change that isRadioChecked accepts for the positive layout and view sends a
        // request; other changes are ignored.
        if (this.activity.isRadioChecked(this.activity.mPositiveLayout, this.activity.mPositiveActionView, checkId)) {
            String dateStr = this.activity.DEFAULT_DATE_FORMATTER.format(this.date);
            // The progress dialog is shown before sending, and CreateRecordCallback dismisses it
            // on success and failure alike.
            this.activity.showProgressDialog();
            NetworkRequestQueue.getInstance(this.activity.getApplicationContext()).sendRequest(new CreateRecordRequest(dateStr), this.activity.getCreateRecordCallback(this.date));
            this.activity.sendMenstruateCountlyEvent();
        }
    }
}
