/*
 * Receives the result of a ProblemDeleter run started from ProblemHistoryFragment. On success, it
 * dismisses the progress dialog and posts a ProblemDeleteRunnable to the UI thread to drop the
 * problem from the list. On failure, it dismisses the dialog and shows a delete-failed toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.problem.delete.ProblemDeleter;
import me.garsavio.model.data.UserProblem;

final class ProblemDeleteCallback implements ProblemDeleter.DeleteProblemCallback {
    final ProgressDialogFragment dialog;
    final UserProblem problem;
    final ProblemHistoryFragment fragment;

    ProblemDeleteCallback(ProblemHistoryFragment problemHistoryFragment, ProgressDialogFragment progressDialogFragment, UserProblem userProblem) {
        this.fragment = problemHistoryFragment;
        this.dialog = progressDialogFragment;
        this.problem = userProblem;
    }

    @Override
    public final void onDeleteProblemReturn(ProblemDeleter problemDeleter, Exception exc) {
        if (exc == null) {
            try {
                // An IllegalArgumentException from dismiss is swallowed, so the list update still
                // runs.
                this.dialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
            // The adapter change is posted to the UI thread, where adapter updates must happen;
            // this callback's thread is not assumed.
            this.fragment.getActivity().runOnUiThread(new ProblemDeleteRunnable(this));
            return;
        }
        try {
            this.dialog.dismiss();
        } catch (IllegalArgumentException e) {
        }
        // On failure the list is left unchanged.
        this.fragment.showToast(AppResourceIds.StringRes2.delete_problem_fail);
    }
}
