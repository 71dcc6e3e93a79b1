/*
 * Applies an item chosen in an EHRChoiceDialog to the smoke-per-day entry: it shows the label,
 * stores the index as smokePerDay and flags the fragment as changed, logging no event.
 */
package me.garsavio.ehr.profile;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class SmokePerDayChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final EHRHabitFragment fragment;

    SmokePerDayChoiceListener(EHRHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(String option, int index) {
        fragment.mSmokePerDayView.setText(option);
        fragment.mProfileRecord.smokePerDay = index;
        fragment.mChanged = true;
    }
}
