/*
 * Gathers the checked rows of SelectDiseaseDialog and reports their IDs and names through
 * setSelectedDisease before dismissing.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

import java.util.Map;

final class SelectDiseaseOkListener implements View.OnClickListener {

    final SelectDiseaseDialog dialog;

    SelectDiseaseOkListener(SelectDiseaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each true entry's position finds its item in the adapter, and its ID and name are
        // appended at the same index of the two lists.
        for (Map.Entry<Integer, Boolean> entry : dialog.mCheckAdapter.getSelectedStatus().entrySet()) {
            if (entry.getValue()) {
                DiseaseAndCheckingItem.CheckOrDiseaseItem item =
                        (DiseaseAndCheckingItem.CheckOrDiseaseItem) dialog.mCheckAdapter.getItem(entry.getKey());
                dialog.mSelectedCheckIDList.add(item.mID);
                dialog.mSelectedCheckNameList.add(item.mName);
            }
        }
        // The lists are not cleared here first.
        dialog.clickOKListener.setSelectedDisease(dialog. mSelectedCheckIDList,  dialog.mSelectedCheckNameList);
        dialog.dismiss();
    }
}
