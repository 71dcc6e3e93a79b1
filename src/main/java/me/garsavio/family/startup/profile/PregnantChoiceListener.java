/*
 * Handles the pregnant yes/no choice. It stores a "1" or "0" flag, updates the label, and shows or
 * hides the preproduction period section.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;
import android.view.View;

import me.garsavio.family.AppResourceIds;

final class PregnantChoiceListener implements DialogInterface.OnClickListener {
    final HealthProfileActivity activity;

    PregnantChoiceListener(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 or 1 leaves everything unchanged.
        switch (which) {
            case 0:
                activity.mEditProfileInfo.pregnant = "1";
                activity.mPregnantView.setText(AppResourceIds.StringRes2.yes);
                activity.mPreproductionPeriodLayout.setVisibility(View.VISIBLE);
                // Scrolls only on yes, after the section becomes visible, so the newly shown field
                // comes into view.
                activity.scrollToBottom();
                break;
            case 1:
                activity.mEditProfileInfo.pregnant = "0";
                activity.mPregnantView.setText(AppResourceIds.StringRes2.no);
                activity.mPreproductionPeriodLayout.setVisibility(View.GONE);
                break;
        }
    }

}
