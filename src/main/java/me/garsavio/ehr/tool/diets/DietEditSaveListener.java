/*
 * On click, calls save() on the activity's dinners and snacks fragments, stores mEditingRecord
 * through EhrDatabase.updateOrInsert, sends a local "ehrrecords" broadcast, and closes the
 * activity.
 */
package me.garsavio.ehr.tool.diets;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import me.garsavio.ehr.db.EhrDatabase;

final class DietEditSaveListener implements View.OnClickListener {
    final DietEditActivity activity;

    DietEditSaveListener(DietEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mDietEditDinnersFragment.save();
        activity.mDietEditSnacksFragment.save();
        // Runs after both fragment saves, so whatever they put into mEditingRecord is part of the
        // stored record.
        EhrDatabase.updateOrInsert(activity.mEditingRecord);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ehrrecords"));
        activity.finish();
    }
}
