/*
 * Handles the choice dialog shown before deleting a problem. The first choice starts the
 * fragment's delete, and any other choice closes the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.DialogInterface;

import me.garsavio.model.data.UserProblem;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class ProblemDeleteDialogClickListener implements DialogInterface.OnClickListener {
    final ChoiceDialogFragment dialog;
    final UserProblem problem;
    final ProblemHistoryFragment fragment;

    ProblemDeleteDialogClickListener(ProblemHistoryFragment problemHistoryFragment, UserProblem userProblem, ChoiceDialogFragment choiceDialogFragment) {
        this.fragment = problemHistoryFragment;
        this.problem = userProblem;
        this.dialog = choiceDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which == 0 is the first listed choice. This path does not dismiss the dialog itself.
        if (which == 0) {
            this.fragment.doDeleteProblem(this.problem);
        } else {
            // Any other index, including negative button codes, just closes the dialog.
            this.dialog.dismiss();
        }
    }
}
