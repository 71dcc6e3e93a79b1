/*
 * Handles the buttons of the resend confirmation dialog that ProblemActionHandler.showRepostDialog
 * builds for one post. Confirming logs an analytics event and posts a ResendPostEvent; any other
 * button dismisses the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.DialogInterface;

import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class ResendDialogListener implements DialogInterface.OnClickListener {
    final CYAlertDialogFragment fragment;
    final ProblemActionHandler owner;
    final ProblemPost post;

    ResendDialogListener(ProblemActionHandler loggerOne, ProblemPost problemPost, CYAlertDialogFragment fragment) {
        this.owner = loggerOne;
        this.post = problemPost;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // 1 is the confirm button of CYAlertDialogFragment
        if (which == 1) {
            // The early return skips the dismiss below, so on confirm this listener does not close
            // the dialog itself.
            FlurryLogger.logFlurry("AskContentResend", "op", "resend", "msg_type", this.post.getContentTypeText());
            this.owner.mEventBus.post(new ProblemEvents.ResendPostEvent(this.post));
            return;
        }
        // Reached for every index other than 1, so the dialog closes without a resend.
        this.fragment.dismiss();
    }
}
