/*
 * Receives the result of a keyword search request and switches the activity's list from history
 * mode to suggestion mode, replacing its items with the returned search items. Failed requests are
 * ignored and leave the list as it was.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import me.garsavio.askdoc.DoctorService.keysearch.KeySearchResult;
import me.garsavio.model.network.NetworkOperation;

final class KeySearchCallback implements NetworkOperation.OperationListener {
    final QuickSearchHistoryActivity activity;

    KeySearchCallback(QuickSearchHistoryActivity quickSearchHistoryActivity) {
        this.activity = quickSearchHistoryActivity;
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // Results of another type, or results arriving after the activity has begun finishing, are
        // dropped without touching the views.
        if (operationResult != null && operationResult.getData() != null && (operationResult.getData() instanceof KeySearchResult) && !this.activity.isFinishing()) {
            KeySearchResult keySearchResult = (KeySearchResult) operationResult.getData();
            // An empty or null item list counts as no results; the adapter is still cleared below,
            // so stale entries do not stay on screen.
            boolean hasResults = keySearchResult.mSearchItemList != null && keySearchResult.mSearchItemList.size() > 0;
            this.activity.setVisibility(hasResults);
            // Later row taps are then logged by SearchItemClickListener as suggestion clicks
            // rather than history clicks.
            this.activity.mBaseAdapter.setIsHistory(false);
            this.activity.mBaseAdapter.clearItems();
            if (hasResults) {
                this.activity.mBaseAdapter.addAllItems(keySearchResult.mSearchItemList);
            }
            this.activity.mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
    }
}
