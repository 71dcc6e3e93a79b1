/*
 * Handles the reply to one health-tool upload: success marks all HealthTool rows of the default
 * profile uploaded, failure leaves them pending, and neither touches mRunning.
 */
package me.garsavio.ehr;

import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.tool.HealthTool;
import me.garsavio.model.network.NetworkOperation;

final class EHRToolUploadCallback implements NetworkOperation.OperationListener {
    final EHRDataManager manager;

    EHRToolUploadCallback(EHRDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        EhrDatabase.updateNotUploadRecord(HealthTool.class, this.manager.getDefaultId());
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
    }
}
