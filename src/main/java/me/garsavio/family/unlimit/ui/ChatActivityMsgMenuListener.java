/*
 * Handles a choice from a message's menu dialog by matching the chosen button title against
 * localized strings. Copy puts the message text on the clipboard, resend goes through the message
 * agent with the chat screen's shared send callback, delete removes the message from the screen,
 * and cancel closes the dialog.
 */
package me.garsavio.family.unlimit.ui;

import android.content.ClipboardManager;
import android.content.DialogInterface;

import me.garsavio.family.AppResourceIds;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class ChatActivityMsgMenuListener implements DialogInterface.OnClickListener {
    final ChatActivity chatActivity;
    final ChoiceDialogFragment choiceDialog;
    final UnlimitMsg msg;

    ChatActivityMsgMenuListener(ChatActivity activity, ChoiceDialogFragment choiceDialogFragment, UnlimitMsg unlimitMsg) {
        this.chatActivity = activity;
        this.choiceDialog = choiceDialogFragment;
        this.msg = unlimitMsg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The title is looked up by index, but the action is chosen by its text. The dialog can
        // therefore list any subset of these options in any order, and a title matching none of
        // them does nothing.
        String title = this.choiceDialog.getButtonTitles().get(which);
        if (title.equals(this.chatActivity.getString(AppResourceIds.StringRes2.myproblem_copy))) {
            ((ClipboardManager) this.chatActivity.getSystemService("clipboard")).setText(this.msg.content.text);
        } else if (title.equals(this.chatActivity.getString(AppResourceIds.StringRes2.myproblem_resend))) {
            this.chatActivity.mMsgAgent.resendMsg(this.chatActivity, this.msg, this.chatActivity.sendCallback);
        } else if (title.equals(this.chatActivity.getString(AppResourceIds.StringRes2.myproblem_delete))) {
            this.chatActivity.deleteMsg(this.msg);
        } else if (title.equals(this.chatActivity.getString(AppResourceIds.StringRes2.cancel))) {
            dialogInterface.cancel();
        }
    }
}
