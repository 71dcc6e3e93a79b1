/*
 * Applies the choice made in the gender dialog to the baby profile and its gender label.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.R;

final class BabyGenderDialogListener implements DialogInterface.OnClickListener {

    final BabyHealthProfileActivity activity;

    BabyGenderDialogListener(BabyHealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Item 0 sets sex "m" with the male label and item 1 sets "f" with the female label; any
        // other index changes nothing.
        switch (which) {
            case 0:
                activity.mEditProfileInfo.sex = "m";
                activity.mGenderView.setText(R.string.male);
                break;
            case 1:
                activity.mEditProfileInfo.sex = "f";
                activity.mGenderView.setText(R.string.female);
                break;
        }
    }
}
