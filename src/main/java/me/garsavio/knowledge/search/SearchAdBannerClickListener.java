/*
 * Handles a click on an ad banner in the search result activity by passing the ad's url and wap
 * title to NV.o under the web-view action. No share arguments are added.
 */
package me.garsavio.knowledge.search;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.search.model.data.SearchAdItem;

final class SearchAdBannerClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    final SearchAdItem item;

    SearchAdBannerClickListener(SearchResultActivity activity2, SearchAdItem searchAdItem) {
        this.activity = activity2;
        this.item = searchAdItem;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty url makes the click do nothing.
        if (!TextUtils.isEmpty(this.item.url)) {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.item.url, "z6", this.item.wapTitle);
        }
    }
}
