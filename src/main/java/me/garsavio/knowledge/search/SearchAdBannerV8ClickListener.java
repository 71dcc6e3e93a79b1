/*
 * Handles a click on the bottom ad banner of the V8 search result activity. Only an ad with a url
 * reacts: it logs an event, then passes the url and wap title to NV.o. The share flag and share
 * content are added only when the ad's share info has a title.
 */
package me.garsavio.knowledge.search;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.data.SearchAdItem;

final class SearchAdBannerV8ClickListener implements View.OnClickListener {
    final SearchResultActivityV8 activity;

    final SearchAdItem item;

    SearchAdBannerV8ClickListener(SearchResultActivityV8 activity2, SearchAdItem searchAdItem) {
        this.activity = activity2;
        this.item = searchAdItem;
    }

    @Override
    public final void onClick(View view) {
        // An ad with a null or empty url neither logs nor navigates.
        if (!TextUtils.isEmpty(this.item.url)) {
            // The event is logged before the share branch, so both the plain path and the share
            // path record the click.
            EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("SearchResultBottomBannerClick");
            // Missing share info, or share info with a null title, takes the plain path. The
            // return prevents the share call from running too.
            if (this.item.share_info == null || this.item.share_info.title == null) {
                NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.item.url, "z6", this.item.wapTitle);
                return;
            }
            // Builds share content from the share info's title, description, image and url.
            ShareJs.ShareContent share_info = new ShareJs.ShareContent(this.item.share_info.title, this.item.share_info.desc, this.item.share_info.image, this.item.share_info.url);
            this.item.share_info.toString();
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z6", this.item.wapTitle, "z5", this.item.url, "ARG_SHOW_SHARE_BUTTON", Boolean.valueOf(true), "ARG_SHARE_CONTENT", share_info);
        }
    }
}
