/*
 * Ties a web operation to the activity's progress dialog: start shows it with the loading string
 * and end dismisses it, so the dialog covers just the time the operation runs.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.WebOperationCallback;

final class ProgressDialogWebListener implements WebOperationCallback {
    final ProblemDetailActivity361 activity;

    ProgressDialogWebListener(ProblemDetailActivity361 problemDetailActivity) {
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
