/*
 * Button handler for a RegisterActivity dialog. Value 1 passes the trimmed username text under
 * "k2", with the login intent action, to NV.o and finishes the activity; any other value clears
 * the username field.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Navigator.NV;

final class AlreadyRegisteredDialogListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    AlreadyRegisteredDialogListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only which == 1 takes this path; every other value, including the negative
        // DialogInterface.BUTTON_* constants, falls through to clearing the field.
        if (which == 1) {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_LOGIN", "k2", this.activity.mUsernameEdit.getText().toString().trim());
            this.activity.finish();
            return;
        }
        this.activity.mUsernameEdit.setText("");
    }
}
