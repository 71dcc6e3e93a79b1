/*
 * Handles the reply to the deletion upload. Success removes the default profile's pending
 * EHRDelete rows and continues the chain with fetchEHRRecords. Failure keeps the rows pending and
 * ends the run by clearing mRunning.
 */
package me.garsavio.ehr;

import me.garsavio.ehr.db.EHRDelete;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.model.network.NetworkOperation;

final class EHRDeleteCallback implements NetworkOperation.OperationListener {
    final EHRDataManager manager;

    EHRDeleteCallback(EHRDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        EhrDatabase.deleteMemberRecord(EHRDelete.class, this.manager.getDefaultId());
        this.manager.fetchEHRRecords();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.manager.mRunning = false;
    }
}
