/*
 * Handles the buttons of the resend confirmation dialog: one button logs an analytics event and
 * posts a ResendPostEvent for the post, and every other button dismisses the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.DialogInterface;

import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class ProblemResendClickListener implements DialogInterface.OnClickListener {
    final CYAlertDialogFragment dialog;
    final ProblemActionHelper presenter;
    final ProblemPost post;

    ProblemResendClickListener(ProblemActionHelper problemActionHelper, ProblemPost problemPost, CYAlertDialogFragment alDialogFragment) {
        this.presenter = problemActionHelper;
        this.post = problemPost;
        this.dialog = alDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Only a which of 1 triggers the resend; any other value, including the standard negative
        // or neutral constants, just dismisses.
        if (which == 1) {
            FlurryLogger.logFlurry("AskContentResend", "op", "resend", "msg_type", this.post.getContentTypeText());

            this.presenter.mEventBus.post(new ProblemEvents.ResendPostEvent(this.post));
        } else {
            this.dialog.dismiss();
        }
    }
}
