/*
 * Receives the chosen marital status, shows it and marks the profile changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class MarriageChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final MarriageClickListener clickListener;

    MarriageChoiceListener(MarriageClickListener marriageClickListener) {
        this.clickListener = marriageClickListener;
    }

    @Override // me.garsavio.ehr.widget.EHRChoiceDialog.OnItemClickListener
    public final void onItemClick(String text, int intValue) {
        this.clickListener.fragment.mMarriageView.setText(text);
        // Stores the label text rather than intValue. These are the same two strings that
        // ProfileJsonParser.parseMarried produces from server data.
        this.clickListener.fragment.mProfileRecord.married = text;
        this.clickListener.fragment.mChanged = true;
    }
}
