/*
 * Click handler that forwards every click on its view to the list activity's onSortFilterClick
 * method, passing the clicked view unchanged.
 */
package me.garsavio.family.subdoc;

import android.view.View;

final class SortFilterClickListener implements View.OnClickListener {
    private final SubDocListActivity activity;
    private final SubDocListActivity$$Processor processor;

    SortFilterClickListener(SubDocListActivity$$Processor processor, SubDocListActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onSortFilterClick(view);
    }
}
