/*
 * Network callback for the detail activity. On success it moves on to the next screen, and on
 * failure it shows the network-error toast. The operation, its result and the exception are not
 * read.
 */
package me.garsavio.ehr.tool;

import me.garsavio.ehr.AppResources.EHRStrings;
import me.garsavio.model.network.NetworkOperation;

final class SyncCallback implements NetworkOperation.OperationListener {
  final EHRToolDetailActivity activity;

  SyncCallback(EHRToolDetailActivity activityParam)
  {
    activity = activityParam;
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
      activity.gotoNextActivity();
  }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        activity.showToast(EHRStrings.network_error);
    }
}
