/*
 * Dialog button handler that finishes the WelcomeActivity it holds; the which argument is ignored,
 * so every button closes it.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    DialogFinishListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
