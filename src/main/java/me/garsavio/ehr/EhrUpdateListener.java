/*
 * Forwards every status change of the update model to onCreateOrUpdateEhr, the same handler the
 * save model uses.
 */
package me.garsavio.ehr;

import me.garsavio.model.DataModel;

final class EhrUpdateListener implements DataModel.ModelStatusListener {
    final EhrCreateArchivesActivity activity;

    EhrUpdateListener(EhrCreateArchivesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onModelStatusChanged(DataModel dataModel, int mode, Exception e) {
        this.activity.onCreateOrUpdateEhr(dataModel, mode, e);
    }
}
