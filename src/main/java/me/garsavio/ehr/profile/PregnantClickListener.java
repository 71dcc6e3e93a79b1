/*
 * Opens the shared yes/no dialog for the pregnancy question under the tag "pregnant".
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class PregnantClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    PregnantClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is rebound on every click, because the allergy and child questions reuse
        // this dialog with their own listeners.
        this.fragment.mYesNoChoiceDialog.setListener(new PregnantChoiceListener(this));
        this.fragment.showDialog(this.fragment.mYesNoChoiceDialog, "pregnant");
    }
}
