/*
 * Receives the chosen menstrual duration in days. It shows the label, stores the integer in
 * mensesDuration within the click listener's 1 to 20 range, and marks the profile changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class MensesDurationChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final MensesDurationClickListener clickListener;

    MensesDurationChoiceListener(MensesDurationClickListener mensesDurationClickListener) {
        this.clickListener = mensesDurationClickListener;
    }

    @Override
    // me.garsavio.ehr.widget.EHRChoiceDialog.OnItemClickListener
    public final void onItemClick(String text, int intValue) {
        this.clickListener.fragment.mMensesDurationView.setText(text);
        this.clickListener.fragment.mProfileRecord.mensesDuration = intValue;
        this.clickListener.fragment.mChanged = true;
    }
}
