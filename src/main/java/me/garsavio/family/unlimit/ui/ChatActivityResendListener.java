/*
 * Confirmation-dialog handler that resends one stored message through the chat screen's message
 * agent, reporting through the screen's shared send callback.
 */
package me.garsavio.family.unlimit.ui;

import android.content.DialogInterface;

import me.garsavio.family.unlimit.model.UnlimitMsg;

final class ChatActivityResendListener implements DialogInterface.OnClickListener {
    final ChatActivity chatActivity;
    final UnlimitMsg msg;

    ChatActivityResendListener(ChatActivity activity, UnlimitMsg unlimitMsg) {
        this.chatActivity = activity;
        this.msg = unlimitMsg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any button index other than 1 leaves the message unsent.
        if (which == 1) {
            this.chatActivity.mMsgAgent.resendMsg(this.chatActivity, this.msg, this.chatActivity.sendCallback);
        }
    }
}
