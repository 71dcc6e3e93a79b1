/*
 * Handles the reply to a create-or-edit profile request. On success the returned profile is merged
 * into the manager's local list before the optional callback receives it; on failure the callback
 * receives only the exception.
 */
package me.garsavio.model.datamanager;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.network.NetworkOperation;

final class PatientProfileAddListener implements NetworkOperation.OperationListener {
    final PatientDataManager manager;
    final PatientDataManager.PatientOperationListener callback;

    PatientProfileAddListener(PatientDataManager manager, PatientDataManager.PatientOperationListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The operation's data must be a PatientProfileInfo, or this cast throws.
        PatientProfileInfo profile = (PatientProfileInfo) result.getData();
        this.manager.addProfileLocally(profile);

        if (this.callback != null)
            this.callback.onPatientOperationFinish(profile, null);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        if (this.callback != null)
            this.callback.onPatientOperationFinish(null, exception);
    }
}
