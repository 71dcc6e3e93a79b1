/*
 * On a long press in the history list, offers to delete the pressed record through a
 * confirm/cancel alert dialog; the deletion itself happens in EHRToolDeleteConfirmListener.
 */
package me.garsavio.ehr.tool;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class EHRToolHistoryLongClickListener
    implements AdapterView.OnItemLongClickListener
{

    final EHRToolHistoryActivity activity;

    EHRToolHistoryLongClickListener(EHRToolHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The list position is used as the adapter index unchanged, and the record is captured now
        // so that the confirm listener holds it.
        EHRRecord ehrrecord = (EHRRecord)activity.mAdapter.getItem(position);
        CYAlertDialogFragment cyalertdialogfragment = new CYAlertDialogFragment();
        cyalertdialogfragment.setTitle("\u5220\u9664\u8BE5\u6761\u8BB0\u5F55?");
        cyalertdialogfragment.setButtons(activity.getString(AppResources.EHRStrings.confirm), activity.getString(AppResources.EHRStrings.cancel));
        cyalertdialogfragment.setOnButtonClickListener(new EHRToolDeleteConfirmListener(this, ehrrecord));
        cyalertdialogfragment.show(activity.getSupportFragmentManager(), "delete");
        // Returning true consumes the long press, so no ordinary item click follows.
        return true;
    }
}
