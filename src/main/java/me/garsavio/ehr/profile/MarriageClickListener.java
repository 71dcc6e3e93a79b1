/*
 * Opens the fragment's choice dialog with the two marital-status labels under the tag "marriage".
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class MarriageClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    MarriageClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The texts are set again on every click, before the listener is bound and the dialog is
        // shown. Their order decides which label comes first.
        this.fragment.mEHRChoiceDialog.setTexts("未婚", "已婚");
        this.fragment.mEHRChoiceDialog.setListener(new MarriageChoiceListener(this));
        this.fragment.showDialog(this.fragment.mEHRChoiceDialog, "marriage");
    }
}
