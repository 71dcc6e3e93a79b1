/*
 * Handles a tap in the choice dialog shown for a problem post, matching the tapped button's title
 * against string resources. The copy option puts the post's plain text on the clipboard and shows
 * a toast. The resend option posts a ResendPostEvent and logs an analytics event. The delete
 * option posts a ViewPostEvent, and cancel closes the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.askdoc.R;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class ProblemActionClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final ChoiceDialogFragment fragment;
    final ProblemActionHelper presenter;
    final ProblemPost post;

    ProblemActionClickListener(ProblemActionHelper problemActionHelper, ChoiceDialogFragment choiceDialogFragment, Context context, ProblemPost problemPost) {
        this.presenter = problemActionHelper;
        this.fragment = choiceDialogFragment;
        this.context = context;
        this.post = problemPost;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Buttons are identified by their title text, so the titles in the dialog must equal these
        // resource strings exactly; a title that matches none does nothing.
        String title = this.fragment.getButtonTitles().get(which);
        if (title.equals(this.context.getString(R.string.myproblem_copy))) {
            ((ClipboardManager) this.context.getSystemService("clipboard")).setText(this.post.getPlainContent());
            ToastHelper.getInstance(this.presenter.mActivity).showToast(R.string.myproblem_copy_success);
        } else if (title.equals(this.context.getString(R.string.myproblem_resend))) {
            this.presenter.mEventBus.post(new ProblemEvents.ResendPostEvent(this.post));
            FlurryLogger.logFlurry("AskContentResend", "msg_type", this.post.getContentTypeText(), "op", "resend");
        } else if (title.equals(this.context.getString(R.string.myproblem_delete))) {
            // The delete option only posts an event with the post; any removal is left to whoever
            // handles ViewPostEvent.
            this.presenter.mEventBus.post(new ProblemEvents.ViewPostEvent(this.post));
        } else if (title.equals(this.context.getString(R.string.cancel))) {
            dialog.cancel();
        }
    }
}
