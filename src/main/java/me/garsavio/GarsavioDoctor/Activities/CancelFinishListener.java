/*
 * Dialog cancel handler that finishes the WelcomeActivity it holds, so cancelling the dialog also
 * closes that screen.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {
    final WelcomeActivity activity;

    CancelFinishListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
