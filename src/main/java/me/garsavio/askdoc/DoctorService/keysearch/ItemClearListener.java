/*
 * Deletes one search history entry when its clear control is tapped. It then rebuilds the
 * activity's suggestion list from the shared history manager and adjusts the header, the divider
 * and the list height to match.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

final class ItemClearListener implements View.OnClickListener {
    final SearchSuggestionActivity activity;

    ItemClearListener(SearchSuggestionActivity searchSuggestionActivity) {
        this.activity = searchSuggestionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object tag = view.getTag();
        // The tag carries the history key to delete. A view with no String tag is ignored.
        if (tag == null || !(tag instanceof String)) {
            return;
        }
        String searchKey = (String) tag;
        SearchSuggestHistoryManager.sharedInstance().removeSearchKey(searchKey);
        // The adapter is emptied and refilled from stored history rather than dropping one row, so
        // it mirrors the manager's list after the removal.
        this.activity.mAdapter.clearItems();
        this.activity.mAdapter.addAllItems(SearchSuggestHistoryManager.sharedInstance().getSearchHistoryList());
        // With no history left, the clear-history header is removed and the divider hidden.
        // Otherwise the divider stays visible.
        if (this.activity.mAdapter.getItemCount() <= 0) {
            this.activity.mAdapter.getHeaders().remove(this.activity.mClearHistoryView);
            this.activity.mSearchSuggestionDivider.setVisibility(View.GONE);
        } else {
            this.activity.mSearchSuggestionDivider.setVisibility(View.VISIBLE);
        }
        // Notified after both the header and item changes, so one redraw reflects all of them
        // before the divider and height are rechecked.
        this.activity.mAdapter.notifyDataSetChanged();
        this.activity.checkIfShowHistoryDivider();
        this.activity.resetListViewHeight();
    }
}
