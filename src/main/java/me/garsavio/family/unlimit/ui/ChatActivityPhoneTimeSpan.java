/*
 * Clickable text span inside an alert dialog that opens the phone-time screen and then dismisses
 * that dialog.
 */
package me.garsavio.family.unlimit.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class ChatActivityPhoneTimeSpan extends ClickableSpan {
    final ChatActivity chatActivity;
    final CYAlertDialogFragment dialog;

    ChatActivityPhoneTimeSpan(ChatActivity activity, CYAlertDialogFragment cYAlertDialogFragment) {
        this.chatActivity = activity;
        this.dialog = cYAlertDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Navigation is requested first, and the dialog is dismissed only after it.
        this.chatActivity.gotoPhoneTime();
        this.dialog.dismiss();
    }
}
