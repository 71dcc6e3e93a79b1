/*
 * Handles the reply to a profile list fetch. A success stores the list, keeping the current
 * selection, and a failure flags the patient profile list for refresh; either way the optional
 * callback is told afterwards.
 */
package me.garsavio.model.datamanager;

import java.util.ArrayList;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.RefreshUtils;

final class PatientProfileFetchListener implements NetworkOperation.OperationListener {
    final PatientDataManager manager;
    final CachedDataManager.RemoteDataListener callback;

    PatientProfileFetchListener(PatientDataManager manager, CachedDataManager.RemoteDataListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        ArrayList<PatientProfileInfo> profiles = (ArrayList) result.getData();

        // A null payload is treated as an empty list, so neither the stored list nor the callback
        // gets null on success.
        if (profiles == null) {
            profiles = new ArrayList<PatientProfileInfo>();
        }

        this.manager.setPatientProfiles(profiles);

        if (this.callback != null)
            this.callback.onGetRemoteDataFinish(profiles, null);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        RefreshUtils.setRefresh(RefreshUtils.RefreshType.PATIENT_PROFILE_LIST);

        if (this.callback != null)
            this.callback.onGetRemoteDataFinish(null, exception);
    }
}
