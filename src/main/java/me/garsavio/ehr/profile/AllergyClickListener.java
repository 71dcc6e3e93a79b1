/*
 * Opens the fragment's yes/no dialog for the allergy question under the tag "has_allergy".
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class AllergyClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    AllergyClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The same yes/no dialog also serves the child and pregnancy questions, so its listener is
        // rebound on every click before it is shown.
        this.fragment.mYesNoChoiceDialog.setListener(new AllergyChoiceListener(this));
        this.fragment.showDialog(this.fragment.mYesNoChoiceDialog, "has_allergy");
    }
}
