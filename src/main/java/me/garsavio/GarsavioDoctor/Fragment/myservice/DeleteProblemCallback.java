/*
 * Receives the result of a problem deletion. Every return dismisses the progress dialog first. On
 * success, RemoveItemRunnable is posted to the activity's UI thread to drop the item from the
 * fragment's adapter; on failure, a delete-failed toast is shown instead.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.problem.delete.ProblemDeleter;

final class DeleteProblemCallback implements ProblemDeleter.DeleteProblemCallback {
    final HistoryServiceFragment fragment;
    final ProgressDialogFragment progressDialog;
    final ServiceHistoryRequest.ServiceHistoryItem item;

    DeleteProblemCallback(HistoryServiceFragment fragment, ProgressDialogFragment progressDialog, ServiceHistoryRequest.ServiceHistoryItem item) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.item = item;
    }

    @Override
    public final void onDeleteProblemReturn(ProblemDeleter model, Exception exception) {
        if (exception == null) {
            // An IllegalArgumentException from dismiss is swallowed so a failing dismiss never
            // blocks the list update or the toast that follows.
            try {
                this.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
            // The adapter change is posted to the UI thread so the list is touched there,
            // whichever thread delivers this callback; getActivity must be non-null at this point.
            this.fragment.getActivity().runOnUiThread(new RemoveItemRunnable(this));
            return;
        }
        try {
            this.progressDialog.dismiss();
        } catch (IllegalArgumentException e2) {
        }
        this.fragment.showToast(R.string.delete_problem_fail);
    }
}
