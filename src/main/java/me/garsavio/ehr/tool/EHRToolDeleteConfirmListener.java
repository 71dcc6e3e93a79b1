package me.garsavio.ehr.tool;

import android.content.DialogInterface;

import me.garsavio.ehr.db.EHRRecord;

/**
 * Deletes the captured record only when the dialog reports button 1.
 */
final class EHRToolDeleteConfirmListener
    implements DialogInterface.OnClickListener
{

    final EHRToolHistoryLongClickListener this$1;
    final EHRRecord val$record;

    EHRToolDeleteConfirmListener(EHRToolHistoryLongClickListener listener, EHRRecord ehrrecord)
    {
        this$1 = listener;
        val$record = ehrrecord;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Any other button index, including cancel, leaves the record untouched.
        if(i == 1)
            this$1.this$0.localDeleteRecord(val$record);
    }
}
