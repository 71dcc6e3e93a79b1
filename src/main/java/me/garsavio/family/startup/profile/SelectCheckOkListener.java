/*
 * Collects the checked rows of SelectCheckDialog into its ID and name lists and hands them to
 * clickOKListener.setSelectedChecks.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

import java.util.Map;

final class SelectCheckOkListener implements View.OnClickListener {

    final SelectCheckDialog dialog;

    SelectCheckOkListener(SelectCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Keys are list positions, and only true entries add items, so the two lists stay
        // index-aligned.
        for (Map.Entry<Integer, Boolean> entry : dialog.mCheckAdapter.getSelectedStatus().entrySet()) {
            if (entry.getValue()) {
                DiseaseAndCheckingItem.CheckOrDiseaseItem item =
                        (DiseaseAndCheckingItem.CheckOrDiseaseItem) dialog.mCheckAdapter.getItem(entry.getKey());
                dialog.mSelectedCheckIDList.add(item.mID);
                dialog.mSelectedCheckNameList.add(item.mName);
            }
        }
        // Items are appended, not replaced, so any earlier contents of the lists remain.
        dialog.clickOKListener.setSelectedChecks(dialog. mSelectedCheckIDList,  dialog.mSelectedCheckNameList);
        dialog.dismiss();
    }
}
