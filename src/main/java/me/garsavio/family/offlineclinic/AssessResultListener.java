/*
 * Handles the reply to an assessment post sent from ClinicAssessActivity and reports the outcome
 * through toasts on that activity. A request whose CommonPostResult is accepted closes the screen.
 * A rejected one keeps the screen open and shows the server's errMsg. A failed request shows a
 * generic failure text.
 */
package me.garsavio.family.offlineclinic;

import android.app.Activity;

import me.garsavio.family.AppResourceIds;
import me.garsavio.family.appoint.CommonPostResult;
import me.garsavio.model.network.NetworkOperation;

final class AssessResultListener implements NetworkOperation.OperationListener {
    final ClinicAssessActivity activity;

    AssessResultListener(ClinicAssessActivity clinicAssessActivity) {
        this.activity = clinicAssessActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // Marks the activity result as RESULT_OK before the server verdict is read, so the
        // caller sees OK even when the server rejects the assessment.
        this.activity.setResult(Activity.RESULT_OK);
        // Cast without a null check, so the operation must deliver a CommonPostResult here.
        CommonPostResult commonPostResult = (CommonPostResult) operationResult.getData();
        if (commonPostResult.isSuccess) {
            this.activity.showToast(AppResourceIds.StringRes2.assess_success);
            this.activity.finish();
            // The return stops the error toast below from also showing.
            return;
        }
        this.activity.showToast(commonPostResult.errMsg);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        // The activity's result is not set on this path, unlike on success.
        this.activity.showToast(AppResourceIds.StringRes2.problemcomment_comment_faild);
    }
}
