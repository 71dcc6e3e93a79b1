/*
 * Handles a button press in the delete dialog built by EHRToolHistoryLongClickListener and deletes
 * the record that was captured when that dialog was shown.
 */
package me.garsavio.ehr.tool;

import android.content.DialogInterface;

import me.garsavio.ehr.db.EHRRecord;

final class EHRToolDeleteConfirmListener
    implements DialogInterface.OnClickListener
{

    final EHRToolHistoryLongClickListener listener;
    final EHRRecord record;

    EHRToolDeleteConfirmListener(EHRToolHistoryLongClickListener listener, EHRRecord record)
    {
        this.listener = listener;
        this.record = record;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        // Only a which value of 1 deletes; any other value does nothing.
        if(which == 1)
            listener.activity.localDeleteRecord(record);
    }
}
