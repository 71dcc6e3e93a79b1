/*
 * Applies an item chosen in an EHRChoiceDialog to the drug-use entry: it shows the item's label,
 * stores its index as useDrugs and flags the fragment as changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.model.utils.EventLogger;
import me.garsavio.ehr.widget.EHRChoiceDialog;

final class DrugChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final EHRHabitFragment fragment;

    DrugChoiceListener(EHRHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(String option, int index) {
        // Checked before the index is stored, so the old value is compared and picking the same
        // index again logs nothing.
        if (index != fragment.mProfileRecord.useDrugs) {
            EventLogger.getInstance(fragment.getActivity()).addEvent("UserCenterEHR2Drug");
        }
        fragment.mDrugView.setText(option);
        fragment.mProfileRecord.useDrugs = index;
        fragment.mChanged = true;
    }
}
