/*
 * Handles a tap in the copy choice dialog: when the tapped button's title equals the copy string,
 * the post's plain content goes to the clipboard and a success toast is shown.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.DialogInterface;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class CopyChoiceClickListener implements DialogInterface.OnClickListener {
    final CopyMenuLongClickListener menuListener;
    final ChoiceDialogFragment fragment;
    final ProblemPost post;

    CopyChoiceClickListener(CopyMenuLongClickListener copyMenuLongClickListener, ChoiceDialogFragment choiceDialog, ProblemPost problemPost) {
        this.menuListener = copyMenuLongClickListener;
        this.fragment = choiceDialog;
        this.post = problemPost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // The button is matched by its title, not its index, so the check still holds if more
        // buttons are added before it; any other title does nothing.
        if (this.fragment.getButtonTitles().get(position).equals(this.menuListener.activity.getString(AppResourceIds.StringRes2.myproblem_copy))) {
            ((android.text.ClipboardManager) this.menuListener.activity.getSystemService("clipboard")).setText(this.post.getPlainContent());
            this.menuListener.activity.showToast(AppResourceIds.StringRes2.myproblem_copy_success);
        }
    }
}
