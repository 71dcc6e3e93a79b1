/*
 * Applies an item chosen in an EHRChoiceDialog to the diet entry: it shows the item's label,
 * stores its index in the profile record and flags the fragment as changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.model.utils.EventLogger;
import me.garsavio.ehr.widget.EHRChoiceDialog;

final class DietChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final EHRHabitFragment fragment;

    DietChoiceListener(EHRHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(String option, int index) {
        // Checked before the index is stored, so the old value is compared and picking the same
        // index again logs nothing.
        if (index != fragment.mProfileRecord.diet) {
            EventLogger.getInstance(fragment.getActivity()).addEvent("UserCenterEHRDiet");
        }
        fragment.mDietView.setText(option);
        fragment.mProfileRecord.diet = index;
        fragment.mChanged = true;
    }
}
