/*
 * Receives DataModel status changes for the level-2 search activity. A loaded response is stored
 * in mSearchResult, shown, and followed by addSearchAd with the activity's mItemName. An error is
 * handed to showErrorResult, and any other status is ignored.
 */
package me.garsavio.knowledge.search;

import me.garsavio.model.DataModel;
import me.garsavio.search.model.SearchResponse;

final class Level2SearchLoadListener implements DataModel.ModelStatusListener {
    final Level2SearchResultActivity activity;

    Level2SearchLoadListener(Level2SearchResultActivity level2SearchResultActivity) {
        this.activity = level2SearchResultActivity;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int statusCode, Exception error) {
        // Callbacks that arrive while the activity is finishing are dropped entirely.
        if (!this.activity.isFinishing()) {
            if (statusCode == DataModel.STATUS_LOADED) {
                this.activity.mSearchResult = (SearchResponse) model.getData();
                this.activity.showSearchResult(this.activity.mSearchResult);
                // Runs only after the result is shown, and reads mItemName at callback time rather
                // than a value captured when the listener was built.
                this.activity.addSearchAd(this.activity.mItemName);
            } else if (statusCode == DataModel.STATUS_ERROR) {
                this.activity.showErrorResult(error);
            }
        }
    }
}
