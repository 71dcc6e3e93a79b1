/*
 * Handles the add button on the profile list screen. It logs a click event, then opens the
 * add-profile action for a result with request code 1826, passing whether a self profile already
 * exists.
 */
package me.garsavio.ehr.more;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class AddProfileClickListener implements View.OnClickListener {
    final EHRMoreActivity activity;
    AddProfileClickListener(EHRMoreActivity moreActivity) {
        super();
        activity = moreActivity;
    }
    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("UCEhrListAddFilesClick");
        NV.or(activity, 1826, "me.garsavio.GarsavioIntent.ACTION_ADD_NEW_PROFILE", "ARG_PROFILE_HAS_SELF", Boolean.valueOf(activity.hasProFileSelf));
    }
}
