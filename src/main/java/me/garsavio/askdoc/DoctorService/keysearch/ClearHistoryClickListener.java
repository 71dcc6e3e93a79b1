/*
 * Clears the search history when the clear-history header is tapped. It empties the adapter,
 * detaches the header, wipes the stored history, hides the list dividers, shrinks the list height
 * and shows a confirmation toast.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

import me.garsavio.askdoc.R;

final class ClearHistoryClickListener implements android.view.View.OnClickListener {

    final SearchSuggestionActivity activity;
    ClearHistoryClickListener(SearchSuggestionActivity activity) {

        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.mAdapter.clearItems();
        activity.mAdapter.getHeaders().remove(activity.mClearHistoryView);
        activity.mAdapter.notifyDataSetChanged();
        SearchSuggestHistoryManager.sharedInstance().clearSearchHistoryList();
        activity.checkIfShowHistoryDivider();
        activity.resetListViewHeight();
        activity.showToast(R.string.search_history_clear_success);
    }
}
