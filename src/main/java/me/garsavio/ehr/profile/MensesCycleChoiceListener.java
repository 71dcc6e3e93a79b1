/*
 * Receives the number of days chosen for the menstrual cycle. It shows the label, stores the
 * integer in mensesCycle and marks the profile changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class MensesCycleChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final MensesCycleClickListener clickListener;

    MensesCycleChoiceListener(MensesCycleClickListener mensesCycleClickListener) {
        this.clickListener = mensesCycleClickListener;
    }

    @Override
    // me.garsavio.ehr.widget.EHRChoiceDialog.OnItemClickListener
    public final void onItemClick(String text, int intValue) {
        this.clickListener.fragment.mMensesCycleView.setText(text);
        // intValue lies within the 1 to 99 range that MensesCycleClickListener sets.
        this.clickListener.fragment.mProfileRecord.mensesCycle = intValue;
        this.clickListener.fragment.mChanged = true;
    }
}
