/*
 * Opens the shared yes/no dialog for the child question under the tag "has_child".
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class HasChildClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    HasChildClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is rebound each time because the same dialog also serves the allergy and
        // pregnancy questions.
        this.fragment.mYesNoChoiceDialog.setListener(new HasChildChoiceListener(this));
        this.fragment.showDialog(this.fragment.mYesNoChoiceDialog, "has_child");
    }
}
