/*
 * Handles a pick in the left list of the sort popup and records it as the current sort name. For
 * any name other than the price sort, it also closes the popup and reports the name with its sort
 * key.
 */
package me.garsavio.family.subdoc;

import android.view.View;

final class SortNameClickListener implements View.OnClickListener {
    final SortNameAdapter adapter;
    final String sortName;

    SortNameClickListener(SortNameAdapter adapter, String sortName) {
        this.adapter = adapter;
        this.sortName = sortName;
    }

    public final void onClick(View view) {
        this.adapter.parent.mTypeName = this.sortName;
        // Sorting by price waits for a period to be picked in the right list
        if (SortWindow.SORT_NAMES[2].equals(this.sortName)) {
            // Refreshing both lists moves the highlight to the price row. Because PeriodAdapter
            // now counts five rows, the period list appears.
            this.adapter.parent.mLeftAdapter.notifyDataSetChanged();
            this.adapter.parent.mRightAdapter.notifyDataSetChanged();
            return;
        }
        this.adapter.parent.dismiss();
        // Sales and rating sorts pass a null period, which getSortType does not read for those
        // names.
        if (this.adapter.parent.mChangeListener != null)
            this.adapter.parent.mChangeListener.onSortChange(this.sortName, SortWindow.getSortType(this.sortName, null));
    }
}
