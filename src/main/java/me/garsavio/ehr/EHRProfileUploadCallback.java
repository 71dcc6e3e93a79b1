/*
 * Handles the reply to a profile upload: success marks the ProfileRecord rows of the member given
 * at construction as uploaded, while failure does nothing and leaves them pending for the next
 * sync. It never changes mRunning, because the record chain ends the run.
 */
package me.garsavio.ehr;

import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.model.network.NetworkOperation;

final class EHRProfileUploadCallback implements NetworkOperation.OperationListener {
    final EHRDataManager manager;
    final int memberId;

    EHRProfileUploadCallback(EHRDataManager manager, int memberId) {
        super();
        this.manager = manager;
        this.memberId = memberId;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        EhrDatabase.updateNotUploadRecord(ProfileRecord.class, this.memberId);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
    }
}
