/*
 * Copies the activity's mToCopyText to the system clipboard for any dialog choice except index 1,
 * which does nothing.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.DialogInterface;
import android.text.ClipboardManager;

final class CopyTextDialogListener
        implements DialogInterface.OnClickListener {
    final BaseChatActivity activity;

    CopyTextDialogListener(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which != 1) {
            // The android.text ClipboardManager is used here, and its setText replaces the current
            // clipboard text.
            ClipboardManager clipboardManager = (ClipboardManager)this.activity.getSystemService("clipboard");
            clipboardManager.setText(this.activity.mToCopyText);
        }
    }
}
