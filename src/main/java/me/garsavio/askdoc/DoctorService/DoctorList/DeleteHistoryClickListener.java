/*
 * Removes one search key, carried in the clicked view's tag, from the stored history for the
 * activity's source. It then rebuilds the adapter from the updated history list and redraws it.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

import me.garsavio.model.data.QuickSearchHistory;

final class DeleteHistoryClickListener implements View.OnClickListener {
    final QuickSearchHistoryActivity activity;

    DeleteHistoryClickListener(QuickSearchHistoryActivity quickSearchHistoryActivity) {
        this.activity = quickSearchHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object tag = view.getTag();
        // A view with no tag, or a tag that is not a String, is ignored, so nothing is removed or
        // redrawn.
        if (tag == null || !(tag instanceof String)) {
            return;
        }
        QuickSearchHistory.sharedInstance(this.activity.mFrom).removeSearchKey((String) tag);
        this.activity.mBaseAdapter.clearItems();
        this.activity.mBaseAdapter.addAllItems(QuickSearchHistory.sharedInstance(this.activity.mFrom).getSearchHistoryList());
        // When the last entry is gone, the clear-history footer is taken out of the adapter's
        // footers before the redraw.
        if (this.activity.mBaseAdapter.getItemCount() <= 0) {
            this.activity.mBaseAdapter.getFooters().remove(this.activity.mClearHistoryView);
        }
        this.activity.mBaseAdapter.notifyDataSetChanged();
    }
}
