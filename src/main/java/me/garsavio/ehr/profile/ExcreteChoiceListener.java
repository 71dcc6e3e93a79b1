/*
 * Applies an item chosen in an EHRChoiceDialog to the excrete entry: it shows the item's label,
 * stores its index in the profile record and flags the fragment as changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.model.utils.EventLogger;
import me.garsavio.ehr.widget.EHRChoiceDialog;

final class ExcreteChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final EHRHabitFragment fragment;

    ExcreteChoiceListener(EHRHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(String option, int index) {
        // Checked before the index is stored, so the old value is compared and picking the same
        // index again logs nothing.
        if (index != fragment.mProfileRecord.excrete) {
            EventLogger.getInstance(fragment.getActivity()).addEvent("UserCenterEHRShit");
        }
        fragment.mExcreteView.setText(option);
        fragment.mProfileRecord.excrete = index;
        fragment.mChanged = true;
    }
}
