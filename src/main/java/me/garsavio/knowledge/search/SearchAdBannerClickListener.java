package me.garsavio.knowledge.search;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.search.model.data.SearchAdItem;

final class SearchAdBannerClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    final SearchAdItem val$item;

    SearchAdBannerClickListener(SearchResultActivity activity2, SearchAdItem searchAdItem) {
        this.activity = activity2;
        this.val$item = searchAdItem;
    }

    @Override
    public final void onClick(View view) {
        // Items with an empty url do nothing when tapped; the web view is only opened with a url
        // present.
        if (!TextUtils.isEmpty(this.val$item.url)) {
            // Extra "z5" carries the url and "z6" the page title.
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.val$item.url, "z6", this.val$item.wapTitle);
        }
    }
}
