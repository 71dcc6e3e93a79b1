/*
 * Receives DataModel status changes for the search result activity. A loaded response is stored in
 * mSearchResult, displayed, and followed by addSearchAd with the key captured at construction. An
 * error goes to showErrorResult, and other statuses do nothing.
 */
package me.garsavio.knowledge.search;

import me.garsavio.model.DataModel;
import me.garsavio.search.model.SearchResponse;

final class SearchResultActivityLoadListener implements DataModel.ModelStatusListener {
    final SearchResultActivity activity;
    /**
     * Fixed when the listener is built, so addSearchAd receives the key this load was created for
     * rather than whatever the activity holds later.
     */
    final String key;

    SearchResultActivityLoadListener(SearchResultActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int statusCode, Exception error) {
        // Nothing happens once the activity is finishing.
        if (!this.activity.isFinishing()) {
            if (statusCode == DataModel.STATUS_LOADED) {
                this.activity.mSearchResult = (SearchResponse) model.getData();
                this.activity.showSearchResult(this.activity.mSearchResult);
                this.activity.addSearchAd(this.key);
            } else if (statusCode == DataModel.STATUS_ERROR) {
                this.activity.showErrorResult(error);
            }
        }
    }
}
