/*
 * Applies an item chosen in an EHRChoiceDialog to the smoke-stop entry: it shows the label, stores
 * the index through setSmokeStopYears and flags the fragment as changed.
 */
package me.garsavio.ehr.profile;

import android.text.TextUtils;

import me.garsavio.model.utils.EventLogger;
import me.garsavio.ehr.widget.EHRChoiceDialog;

final class SmokeStopChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final EHRHabitFragment fragment;

    SmokeStopChoiceListener(EHRHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(String option, int index) {
        // Read before setSmokeStopYears runs, so the comparison sees the value stored before this
        // choice.
        String smokeStopYears = fragment.mProfileRecord.getSmokeStopYears();
        // Compares the label rather than the index; TextUtils.equals counts two nulls as equal and
        // null against text as different.
        if (!TextUtils.equals(option, smokeStopYears)) {
            EventLogger.getInstance(fragment.getActivity()).addEvent("UserCenterEHRQuitSmoke");
        }
        fragment.mSmokeStopView.setText(option);
        fragment.mProfileRecord.setSmokeStopYears(index);
        fragment.mChanged = true;
    }
}
