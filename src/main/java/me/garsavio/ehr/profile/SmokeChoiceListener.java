/*
 * Applies an item chosen in an EHRChoiceDialog to the smoking status: it stores the index in the
 * profile record, hands it to the fragment's setSmokeStatus and flags a change.
 */
package me.garsavio.ehr.profile;

import me.garsavio.model.utils.EventLogger;
import me.garsavio.ehr.widget.EHRChoiceDialog;

final class SmokeChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final EHRHabitFragment fragment;

    SmokeChoiceListener(EHRHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(String option, int index) {
        // Runs before the assignment below, so it compares against the previous status.
        if (index != fragment.mProfileRecord.smoke) {
            EventLogger.getInstance(fragment.getActivity()).addEvent("UserCenterEHRSmoke");
        }
        fragment.mProfileRecord.smoke = index;
        // Reads the value just stored, so setSmokeStatus gets the new choice; this listener sets
        // no label text itself.
        fragment.setSmokeStatus(fragment.mProfileRecord.smoke);
        fragment.mChanged = true;
    }
}
