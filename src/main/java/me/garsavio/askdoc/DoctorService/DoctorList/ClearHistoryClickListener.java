/*
 * Clears the stored search history for the activity's source (mFrom) and empties the adapter. It
 * then removes the clicked footer from the history list, shows the empty-state text and shows a
 * confirmation toast.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.QuickSearchHistory;

final class ClearHistoryClickListener implements View.OnClickListener {
    final QuickSearchHistoryActivity activity;

    ClearHistoryClickListener(QuickSearchHistoryActivity quickSearchHistoryActivity) {
        this.activity = quickSearchHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuickSearchHistory.sharedInstance(this.activity.mFrom).clearSearchHistoryList();
        this.activity.mBaseAdapter.clearItems();
        this.activity.mBaseAdapter.notifyDataSetChanged();
        // The clicked view is the footer itself, so the clear button leaves the list together with
        // the history.
        this.activity.mHistoryListView.removeFooterView(view);
        this.activity.mEmptyTextView.setVisibility(View.VISIBLE);
        this.activity.showToast(AppResourceIds.StringRes2.search_history_clear_success);
    }
}
