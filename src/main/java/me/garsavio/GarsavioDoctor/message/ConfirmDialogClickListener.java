/*
 * Turns a click in a confirm dialog into a call on a delete-confirm callback and then always
 * dismisses the dialog.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteConfirmCallback;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmCallback callback;
    final ChoiceDialogFragment dialog;
    final MessageListFragment fragment;

    ConfirmDialogClickListener(MessageListFragment fragment, DeleteConfirmCallback deleteConfirmCallback, ChoiceDialogFragment choiceDialogFragment) {
        this.fragment = fragment;
        this.callback = deleteConfirmCallback;
        this.dialog = choiceDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Index 0 is the only value that confirms. Any other value, including the negative codes
        // that DialogInterface uses for standard buttons, goes to the cancel path.
        if (which == 0) {
            this.callback.onConfirmButton();
        } else {
            this.callback.onCancelButton();
        }
        this.dialog.dismiss();
    }
}
