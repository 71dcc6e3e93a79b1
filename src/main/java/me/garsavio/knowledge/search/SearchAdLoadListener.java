/*
 * Hands a loaded SearchAdInfo from a DataModel to showAd on the search result activity. Errors and
 * other statuses are ignored, and unlike the result listeners it never checks whether the activity
 * is finishing.
 */
package me.garsavio.knowledge.search;

import me.garsavio.model.DataModel;
import me.garsavio.search.model.data.SearchAdInfo;

final class SearchAdLoadListener implements DataModel.ModelStatusListener {
    final SearchResultActivity activity;

    SearchAdLoadListener(SearchResultActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int statusCode, Exception error) {
        if (statusCode == DataModel.STATUS_LOADED) {
            this.activity.showAd((SearchAdInfo) model.getData());
        }
    }
}
