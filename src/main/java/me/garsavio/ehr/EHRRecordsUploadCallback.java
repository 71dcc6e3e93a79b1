package me.garsavio.ehr;

import java.util.ArrayList;

import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.model.network.NetworkOperation;

/**
 * Success marks the records that were sent as uploaded. Rows added during the request stay
 * pending for the next run. Success or failure ends the run.
 */
final class EHRRecordsUploadCallback implements NetworkOperation.OperationListener {
    final EHRDataManager manager;
    final ArrayList<EHRRecord> records;

    EHRRecordsUploadCallback(EHRDataManager manager, ArrayList<EHRRecord> records) {
        super();
        this.manager = manager;
        this.records = records;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        for (EHRRecord record : this.records) {
            EhrDatabase.updateNotUploadRecord(record);
        }
        this.manager.mRunning = false;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.manager.mRunning = false;
    }
}
