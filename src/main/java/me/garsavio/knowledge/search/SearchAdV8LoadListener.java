/*
 * Hands a loaded SearchAdInfo from a DataModel to showAd on the V8 search activity. Every other
 * status is ignored, and no finishing check is made before showing.
 */
package me.garsavio.knowledge.search;

import me.garsavio.model.DataModel;
import me.garsavio.search.model.data.SearchAdInfo;

final class SearchAdV8LoadListener implements DataModel.ModelStatusListener {
    final SearchResultActivityV8 activity;

    SearchAdV8LoadListener(SearchResultActivityV8 activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int statusCode, Exception error) {
        if (statusCode == DataModel.STATUS_LOADED) {
            this.activity.showAd((SearchAdInfo) model.getData());
        }
    }
}
