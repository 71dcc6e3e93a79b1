/*
 * Receives the yes/no answer to the pregnancy question. It shows the chosen label, stores the
 * integer in pregnant and marks the profile changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class PregnantChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final PregnantClickListener clickListener;

    PregnantChoiceListener(PregnantClickListener pregnantClickListener) {
        this.clickListener = pregnantClickListener;
    }

    @Override // me.garsavio.ehr.widget.EHRChoiceDialog.OnItemClickListener
    public final void onItemClick(String text, int intValue) {
        this.clickListener.fragment.mPregnantView.setText(text);
        this.clickListener.fragment.mProfileRecord.pregnant = intValue;
        // Passes the new pregnant value so that the fragment updates the due date view from it.
        this.clickListener.fragment.setDueDateView(this.clickListener.fragment.mProfileRecord.pregnant);
        this.clickListener.fragment.mChanged = true;
    }
}
