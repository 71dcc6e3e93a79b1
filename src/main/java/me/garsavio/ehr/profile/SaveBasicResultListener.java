/*
 * Handles the reply to a basic-profile upload. Success saves the record's basic fields locally and
 * closes the activity with RESULT_OK; failure shows a toast and leaves the activity open.
 */
package me.garsavio.ehr.profile;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.ehr.AppResources;
import me.garsavio.model.network.NetworkOperation;

final class SaveBasicResultListener implements NetworkOperation.OperationListener {

  final EHRModifyProfileActivity activity;

  final ProfileRecord record;

  SaveBasicResultListener(EHRModifyProfileActivity activity, ProfileRecord record) {
    this.activity = activity;
    this.record = record;
  }

  @Override public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
    // Set before saveBasic so that the stored uploaded column is 1.
    record.uploaded = true;
    record.saveBasic();
    activity.showToast(AppResources.EHRStrings.save_success);
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    NetworkOperation.HttpResponseException ex = (NetworkOperation.HttpResponseException)exception;
    // Falls back to the generic failure text when the exception is null or its text is empty.
    if (ex != null && !TextUtils.isEmpty(ex.toString())) {
      activity.showToast(ex.toString());
    } else {
      activity.showToast(AppResources.EHRStrings.save_failed);
    }
  }
}
