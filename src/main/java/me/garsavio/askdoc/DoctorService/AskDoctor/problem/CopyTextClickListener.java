/*
 * Copies the activity's mToCopyText to the clipboard when a dialog option is chosen.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.DialogInterface;
import android.text.ClipboardManager;

final class CopyTextClickListener implements DialogInterface.OnClickListener {
    final ProblemDetailActivity361 activity;

    CopyTextClickListener(ProblemDetailActivity361 problemDetailActivity) {
        this.activity = problemDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Option index 1 leaves the clipboard untouched; every other index, including 0, copies
        // the text.
        if (which == 1) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");
        clipboard.setText(this.activity.mToCopyText);
    }
}
