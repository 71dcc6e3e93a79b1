/*
 * Handles the married/unmarried choice. It stores the chosen label text in the edit model, shows
 * it in the marriage view, and then rechecks whether the pregnancy fields should show.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.AppResourceIds;

final class MarriageChoiceListener implements DialogInterface.OnClickListener {
    final HealthProfileActivity activity;

    MarriageChoiceListener(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The stored value is the localized resource string itself, so it depends on the
                // current app language.
                activity.mEditProfileInfo.married = activity.getString(AppResourceIds.StringRes2.comment_married).toString();
                activity.mMarriageView.setText(AppResourceIds.StringRes2.comment_married);
                break;
            case 1:
                activity.mEditProfileInfo.married = activity.getString(AppResourceIds.StringRes2.comment_unmarried).toString();
                activity.mMarriageView.setText(AppResourceIds.StringRes2.comment_unmarried);
                break;
        }
        // Runs for every index, including ones that matched no case.
        activity.checkToShowPregnantInfo(true);
    }

}
