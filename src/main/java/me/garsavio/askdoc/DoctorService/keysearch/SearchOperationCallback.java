/*
 * Receives the outcome of a suggestion request and updates the owning activity. On success with a
 * KeySearchResult, it takes the adapter out of history mode and replaces its items with the
 * returned suggestions. On failure it only recomputes the list height. Both paths do nothing once
 * the activity is finishing.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import me.garsavio.model.network.NetworkOperation;

final class SearchOperationCallback implements NetworkOperation.OperationListener {

    final SearchSuggestionActivity activity;
    SearchOperationCallback(SearchSuggestionActivity activity) {

        this.activity = activity;
    }
    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getData() != null) && (result.getData() instanceof KeySearchResult) && !activity.isFinishing()) {
            KeySearchResult keySearchResult = (KeySearchResult) result.getData();
            boolean mHasData = (keySearchResult.mSearchItemList != null) && (keySearchResult.mSearchItemList.size() > 0);
            // setVisibility takes a hide flag, so a non-empty result hides the navigation entries
            // and hot keywords, and an empty one shows them.
            activity.setVisibility(mHasData);

            activity.mAdapter.setIsHistory(false);
            activity.mAdapter.clearItems();
            if (mHasData) {
                activity.mAdapter.addAllItems(keySearchResult.mSearchItemList);
            }

            activity.mAdapter.notifyDataSetChanged();
            activity.checkIfShowHistoryDivider();
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        if (!activity.isFinishing()) {
            activity.resetListViewHeight();
        }
    }
}
