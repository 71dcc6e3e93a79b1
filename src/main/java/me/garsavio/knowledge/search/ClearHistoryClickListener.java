/*
 * Handles the clear-history footer click by emptying the shared search history and the activity's
 * adapter, removing the clicked footer from the adapter's footers, refreshing the list and showing
 * the empty view.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.model.data.SearchHistoryManager;

final class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHistoryActivity activity;

    ClearHistoryClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SearchHistoryManager.sharedInstance().clearSearchHistoryList();
        this.activity.mBaseAdapter.clearItems();
        this.activity.mBaseAdapter.getFooters().remove(v);
        this.activity.mBaseAdapter.notifyDataSetChanged();
        this.activity.mEmptyView.setVisibility(View.VISIBLE);
    }
}
