/*
 * Handles taps on a DiseaseFragment's category list by moving the selection to the tapped row,
 * redrawing the category rows and refilling the disease list.
 */
package me.garsavio.knowledge.diseases;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseFragment fragment;

    CategoryItemClickListener(DiseaseFragment diseaseFragment) {
        fragment = diseaseFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The old flag is cleared first so that at most one item stays marked, because
        // showDiseases loads the names of every marked item.
        if (fragment.mSelectedCategory != null) {
            fragment.mSelectedCategory.isSelected = false;
        }
        fragment.mSelectedCategory = (DiseaseFragment.CategoryItem) fragment.mAdapterCategory.getItem(position);
        fragment.mSelectedCategory.isSelected = true;
        fragment.mAdapterCategory.notifyDataSetChanged();
        fragment.showDiseases();
    }
}
