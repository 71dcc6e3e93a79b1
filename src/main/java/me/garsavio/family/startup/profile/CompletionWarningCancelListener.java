/*
 * Closes the completion warning dialog without calling its clickOKListener.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class CompletionWarningCancelListener implements View.OnClickListener {

    final CompletionWarningDialog dialog;

    CompletionWarningCancelListener(CompletionWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
