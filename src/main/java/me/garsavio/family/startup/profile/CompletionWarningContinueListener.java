/*
 * Lets the user go on with saving despite the completion warning.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class CompletionWarningContinueListener implements View.OnClickListener {

    final CompletionWarningDialog dialog;

    CompletionWarningContinueListener(CompletionWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // continueSave is called first, and only then is the dialog dismissed.
        dialog.clickOKListener.continueSave();
        dialog.dismiss();
    }
}
