/*
 * Applies an item chosen in an EHRChoiceDialog to the smoke-age entry: it shows the label, stores
 * the index through setSmokeAge and flags the fragment as changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.model.utils.EventLogger;
import me.garsavio.ehr.widget.EHRChoiceDialog;

final class SmokeAgeChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final EHRHabitFragment fragment;

    SmokeAgeChoiceListener(EHRHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(String option, int index) {
        // Unlike the index checks in the other listeners, this compares the chosen label with what
        // getSmokeAge returns, before setSmokeAge replaces it.
        if (!option.equals(fragment.mProfileRecord.getSmokeAge())) {
            EventLogger.getInstance(fragment.getActivity()).addEvent("UserCenterEHRSmokeAge");
        }
        fragment.mSmokeAgeView.setText(option);
        fragment.mProfileRecord.setSmokeAge(index);
        fragment.mChanged = true;
    }
}
