/*
 * Watches the activity's radio group. When the positive action is the one checked, it asks the
 * user to confirm creating a record for the stored date. A single CreateConfirmListener, holding
 * this object for its date and record id, handles both dialog buttons.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.app.AlertDialog;
import android.widget.RadioGroup;

import java.util.Date;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7network.RequestListener;

final class CreateRecordListener implements RadioGroup.OnCheckedChangeListener {
    final CalendarActivity activity;
    final Date date;
    final String recordId;

    CreateRecordListener(CalendarActivity activity, Date date, String recordId) {
        this.activity = activity;
        this.date = date;
        this.recordId = recordId;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A checked id other than the positive action does nothing, and no dialog is shown.
        if (this.activity.isRadioChecked(this.activity.mPositiveLayout, this.activity.mPositiveActionView, checkedId)) {
            RequestListener selectCallback = this.activity.getSelectActionCallback(this.date);
            CreateConfirmListener listener = new CreateConfirmListener(this, selectCallback);
            new AlertDialog.Builder(this.activity).setMessage(R.string.menstruate_dialog_ensure_create_record).setPositiveButton(R.string.yes, listener).setNegativeButton(R.string.no, listener).show();
        }
    }
}
