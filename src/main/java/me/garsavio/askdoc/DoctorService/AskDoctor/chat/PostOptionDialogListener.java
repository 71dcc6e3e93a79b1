/*
 * Acts on the button chosen in the long-press option dialog that
 * ProblemActionHandler.showOptionDialog builds for one post. The tapped button is found by its
 * title, which is read from the fragment's title list by index and compared with localized
 * strings. The copy title puts the post's plain text on the clipboard and shows a toast. The
 * resend title posts a ResendPostEvent and logs an analytics event. The delete title posts a
 * ViewPostEvent, and the cancel title cancels the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class PostOptionDialogListener implements DialogInterface.OnClickListener {
    final Context context;
    final ChoiceDialogFragment fragment;
    final ProblemPost post;
    final ProblemActionHandler owner;

    PostOptionDialogListener(ProblemActionHandler logger, ChoiceDialogFragment fragment, Context context, ProblemPost post) {
        this.owner = logger;
        this.fragment = fragment;
        this.context = context;
        this.post = post;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes the fragment's button title list. Buttons are added only when they apply
        // to the post, so the same index means different actions for different posts; that is why
        // titles are compared instead of indices. For example, index 0 is copy for a text post but
        // resend for a removable image post.
        String buttonText = fragment.getButtonTitles().get(which);
        if (buttonText.equals(this.context.getString(AppResourceIds.StringRes2.myproblem_copy))) {
            ((ClipboardManager) this.context.getSystemService("clipboard")).setText(this.post.getPlainContent());
            ToastHelper.getInstance(this.owner.mActivity).showToast(AppResourceIds.StringRes2.myproblem_copy_success);
        } else if (buttonText.equals(this.context.getString(AppResourceIds.StringRes2.myproblem_resend))) {
            this.owner.mEventBus.post(new ProblemEvents.ResendPostEvent(this.post));
            FlurryLogger.logFlurry("AskContentResend", "msg_type", this.post.getContentTypeText(), "op", "resend");
        } else if (buttonText.equals(this.context.getString(AppResourceIds.StringRes2.myproblem_delete))) {
            this.owner.mEventBus.post(new ProblemEvents.ViewPostEvent(this.post));
        } else if (buttonText.equals(this.context.getString(AppResourceIds.StringRes2.cancel))) {
            dialog.cancel();
        }
    }
}
