/*
 * Forwards every status change of the save model, with its mode and exception, to the activity's
 * onCreateOrUpdateEhr.
 */
package me.garsavio.ehr;

import me.garsavio.model.DataModel;

final class EhrSaveListener implements DataModel.ModelStatusListener {
    final EhrCreateArchivesActivity activity;

    EhrSaveListener(EhrCreateArchivesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onModelStatusChanged(DataModel dataModel, int mode, Exception e) {
        this.activity.onCreateOrUpdateEhr(dataModel, mode, e);
    }
}
