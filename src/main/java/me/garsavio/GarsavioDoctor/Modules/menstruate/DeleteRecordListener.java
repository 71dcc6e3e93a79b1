package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.app.AlertDialog;
import android.widget.RadioGroup;

import java.util.Date;

import me.garsavio.GarsavioDoctorHD.R;

/**
 * Reacts to a check change in the activity's radio group for a day that has a record. When the
 * positive action is checked and ensureRecordId accepts the record id, it shows a yes/no dialog.
 * Both buttons go to one DeleteConfirmListener, which reads the record id and date from this
 * object.
 */
final class DeleteRecordListener implements RadioGroup.OnCheckedChangeListener {
    final CalendarActivity activity;
    final String recordId;
    final Date date;

    DeleteRecordListener(CalendarActivity activity, String recordId, Date date) {
        this.activity = activity;
        this.recordId = recordId;
        this.date = date;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        if (this.activity.isRadioChecked(this.activity.mPositiveLayout, this.activity.mPositiveActionView, checkedId) && this.activity.ensureRecordId(this.recordId)) {
            new AlertDialog.Builder(this.activity).setMessage(R.string.menstruate_dialog_ensure_delete_record).setPositiveButton(R.string.yes, listener).setNegativeButton(R.string.no, listener).show();
        }
    }
}
