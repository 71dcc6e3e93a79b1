/*
 * Receives the yes/no answer to the allergy question. It shows the chosen label, stores the
 * answer's integer in isAllergic and marks the profile changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class AllergyChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final AllergyClickListener clickListener;

    AllergyChoiceListener(AllergyClickListener allergyClickListener) {
        this.clickListener = allergyClickListener;
    }

    @Override
    // me.garsavio.ehr.widget.EHRChoiceDialog.OnItemClickListener
    public final void onItemClick(String text, int intValue) {
        this.clickListener.fragment.mHasAllergyView.setText(text);
        this.clickListener.fragment.mProfileRecord.isAllergic = intValue;
        this.clickListener.fragment.mChanged = true;
        // Runs last, so setAllergyHistory sees the new isAllergic value.
        this.clickListener.fragment.setAllergyHistory();
    }
}
