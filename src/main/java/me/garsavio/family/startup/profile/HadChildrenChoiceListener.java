/*
 * Handles the yes/no choice for whether the user has given birth. The answer is stored as a "1" or
 * "0" flag, and the parturition section is shown or hidden to match.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;
import android.view.View;

import me.garsavio.family.AppResourceIds;

final class HadChildrenChoiceListener implements DialogInterface.OnClickListener {
    final HealthProfileActivity activity;

    HadChildrenChoiceListener(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 is yes and index 1 is no; any other index changes nothing, so the flag, label
        // and layout stay as they were.
        switch (which) {
            case 0:
                activity.mEditProfileInfo.hasGiveBirth = "1";
                activity.mHasGiveBirthView.setText(AppResourceIds.StringRes2.yes);
                activity.mParturitionLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.mEditProfileInfo.hasGiveBirth = "0";
                activity.mHasGiveBirthView.setText(AppResourceIds.StringRes2.no);
                activity.mParturitionLayout.setVisibility(View.GONE);
                break;
        }
    }

}
