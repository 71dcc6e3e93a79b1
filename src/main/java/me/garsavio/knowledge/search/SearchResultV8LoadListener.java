/*
 * Receives DataModel status changes for the V8 search activity. A loaded response is saved to
 * mSearchResult, shown, and followed by addSearchAd with the stored key. An error goes to
 * showErrorResult, and an empty status goes to showEmptyResult, a case the non-V8 listener lacks.
 */
package me.garsavio.knowledge.search;

import me.garsavio.model.DataModel;
import me.garsavio.search.model.SearchResponse;

final class SearchResultV8LoadListener implements DataModel.ModelStatusListener {
    final SearchResultActivityV8 activity;
    /**
     * The key captured at construction, which addSearchAd receives after a successful load.
     */
    final String key;

    SearchResultV8LoadListener(SearchResultActivityV8 searchResultActivityV8, String key) {
        this.activity = searchResultActivityV8;
        this.key = key;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int statusCode, Exception error) {
        // Every status is ignored once the activity is finishing, including the empty case.
        if (!this.activity.isFinishing()) {
            if (statusCode == DataModel.STATUS_LOADED) {
                this.activity.mSearchResult = (SearchResponse) model.getData();
                this.activity.showSearchResult(this.activity.mSearchResult);
                this.activity.addSearchAd(this.key);
            } else if (statusCode == DataModel.STATUS_ERROR) {
                this.activity.showErrorResult(error);
            } else if (statusCode == DataModel.STATUS_EMPTY) {
                this.activity.showEmptyResult();
            }
        }
    }
}
