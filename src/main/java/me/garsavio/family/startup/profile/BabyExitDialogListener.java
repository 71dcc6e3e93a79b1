/*
 * Handles a button press in the exit dialog of the baby profile screen.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

final class BabyExitDialogListener implements DialogInterface.OnClickListener{

    final BabyHealthProfileActivity activity;

    BabyExitDialogListener(BabyHealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only a which value of 1 closes the activity; any other button leaves the screen open.
        if (which == 1)
            activity.finish();
    }
}
