/*
 * Receives the yes/no answer to whether there is a child. It shows the chosen label, stores the
 * integer in hasChild and marks the profile changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class HasChildChoiceListener implements EHRChoiceDialog.OnItemClickListener {
    final HasChildClickListener clickListener;

    HasChildChoiceListener(HasChildClickListener hasChildClickListener) {
        this.clickListener = hasChildClickListener;
    }

    @Override // me.garsavio.ehr.widget.EHRChoiceDialog.OnItemClickListener
    public final void onItemClick(String text, int intValue) {
        this.clickListener.fragment.mHasChildView.setText(text);
        this.clickListener.fragment.mProfileRecord.hasChild = intValue;
        // Passes the new hasChild value so that the fragment updates the parturition date view to
        // match it.
        this.clickListener.fragment.setParturitionDateView(this.clickListener.fragment.mProfileRecord.hasChild);
        this.clickListener.fragment.mChanged = true;
    }
}
