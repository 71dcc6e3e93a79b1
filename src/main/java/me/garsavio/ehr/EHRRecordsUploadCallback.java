package me.garsavio.ehr;

import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.tool.HealthTool;
import me.garsavio.model.network.NetworkOperation;

/**
 * Success marks all tool tables as uploaded for the default id read now. Rows added during the
 * request are marked too. Success or failure ends the run.
 */
final class EHRRecordsUploadCallback implements NetworkOperation.OperationListener {
    final EHRDataManager manager;

    EHRRecordsUploadCallback(EHRDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        int defaultId = ProfileManager.getInstance().getDefaultId();
        for (int i = 0, len = HealthTool.NAMES.length; i < len; i++) {
            EhrDatabase.updateNotUploadRecord(HealthTool.getClassBy(i), defaultId);
        }
        this.manager.mRunning = false;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.manager.mRunning = false;
    }
}
