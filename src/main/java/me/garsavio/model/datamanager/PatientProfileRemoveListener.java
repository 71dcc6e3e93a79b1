/*
 * Handles the reply to a profile delete request by removing the profile from the local list and
 * reporting to the callback, which must be non-null.
 */
package me.garsavio.model.datamanager;

import me.garsavio.model.network.NetworkOperation;

final class PatientProfileRemoveListener implements NetworkOperation.OperationListener
{
  final PatientDataManager manager;
  final int id;
  final PatientDataManager.PatientOperationListener callback;

  PatientProfileRemoveListener(PatientDataManager manager, int id, PatientDataManager.PatientOperationListener callback)
  {
    this.manager = manager;
    this.id = id;
    this.callback = callback;
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    // The local removal happens before the result is checked, so it also applies when a null
    // result is then reported as a failure with a plain Exception.
    this.manager.removeProfileLocally(this.id);

    if (result == null)
      operationExecutedFailed(null, new Exception());
    else
      this.callback.onPatientOperationFinish(null, null);
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    this.callback.onPatientOperationFinish(null, exception);
  }
}
