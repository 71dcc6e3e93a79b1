/*
 * Sends an update of an existing record when the activity's positive radio action is checked and
 * ensureRecordId accepts the record id. Either date may be null, and a null date is sent as null
 * instead of being formatted. The reply goes to the callback that getUpdateRecordCallback builds
 * from the same two dates.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.widget.RadioGroup;

import java.util.Date;

import me.garsavio.GarsavioDoctor.Modules.menstruate.request.UpdateRecordRequest;
import me.garsavio.g7network.NetworkRequestQueue;

final class UpdateRecordListener implements RadioGroup.OnCheckedChangeListener {
    final CalendarActivity activity;
    final String recordId;
    final Date startDate;
    final Date endDate;

    UpdateRecordListener(CalendarActivity activity, String recordId, Date startDate, Date endDate) {
        this.activity = activity;
        this.recordId = recordId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (this.activity.isRadioChecked(this.activity.mPositiveLayout, this.activity.mPositiveActionView, checkedId) && this.activity.ensureRecordId(this.recordId)) {
            this.activity.showProgressDialog();
            // Set dates are formatted with the activity's DEFAULT_DATE_FORMATTER. The progress
            // dialog was shown before this, ahead of queuing the request.
            String dateStart = this.startDate == null ? null : this.activity.DEFAULT_DATE_FORMATTER.format(this.startDate);
            String dateEnd = this.endDate == null ? null : this.activity.DEFAULT_DATE_FORMATTER.format(this.endDate);
            NetworkRequestQueue.getInstance(this.activity.getApplicationContext()).sendRequest(new UpdateRecordRequest(dateStart, dateEnd, this.recordId), this.activity.getUpdateRecordCallback(this.startDate, this.endDate));
            this.activity.sendMenstruateCountlyEvent();
        }
    }
}
