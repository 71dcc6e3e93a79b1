/*
 * Completes a suggestion submission, and both outcomes dismiss the progress dialog first. Failure
 * shows the suggest_faild toast. Success stores 1 in preferences under the key from getScroredKey,
 * finishes the activity and then opens FeedbackActivity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.model.network.NetworkOperation;

final class SuggestionSubmitCallback implements NetworkOperation.OperationListener {
    SuggestionSubmitCallback(final SuggestionActivity activity, final ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.progressDialog.dismiss();
        PreferenceUtils.set(this.activity.getApplicationContext(), this.activity.getScroredKey(), 1);

        activity.finish();
        // FeedbackActivity starts with h0 set to 1 and k1 set to the activity's from value. The
        // finishing activity is still used as the starting context.
        NV.o(this.activity, FeedbackActivity.class, "h0", 1, "k1", activity.from);
    }

    public final void operationExecutedFailed(NetworkOperation op, Exception e) {
        this.progressDialog.dismiss();
        this.activity.showToast(AppResourceIds.StringRes2.suggest_faild);
    }

    final SuggestionActivity activity;
    final ProgressDialogFragment progressDialog;
}
