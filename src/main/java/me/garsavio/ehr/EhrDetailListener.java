/*
 * Reacts to the detail model: status 3 passes the loaded EhrDetail to refreshUI, status 5 shows
 * the loading fragment's error, and other statuses are ignored.
 */
package me.garsavio.ehr;

import me.garsavio.ehr.model.EhrDetail;
import me.garsavio.model.DataModel;

final class EhrDetailListener implements DataModel.ModelStatusListener {
    final EhrCreateArchivesActivity activity;

    EhrDetailListener(EhrCreateArchivesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onModelStatusChanged(DataModel dataModel, int mode, Exception e) {
        if (mode == 3) {
            this.activity.refreshUI((EhrDetail) dataModel.getData());
        } else if (mode == 5) {
            this.activity.getLoadingFragment().showError();
        }
    }
}
