/*
 * The start callback shows the activity's progress dialog labelled with the loading string, and
 * the end callback dismisses it, so the dialog stays up for exactly the span between the two
 * calls.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.WebOperationCallback;

final class AltProgressDialogWebListener implements WebOperationCallback {
    final ProblemDetailActivity361 activity;

    AltProgressDialogWebListener(ProblemDetailActivity361 problemDetailActivity) {
        this.activity = problemDetailActivity;
    }

    @Override
    public final void onWebOperationStart() {
        this.activity.showProgressDialog(this.activity.getString(AppResourceIds.StringRes2.loading));
    }

    @Override
    public final void onWebOperationEnd() {
        this.activity.dismissProgressDialog();
    }
}
