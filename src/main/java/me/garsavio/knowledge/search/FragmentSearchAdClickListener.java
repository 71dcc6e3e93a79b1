/*
 * Handles a click on a search ad in the result fragment. When the ad has a url, the url and wap
 * title go to NV.o under the web-view action. The share flag and a ShareJs.ShareContent are added
 * only when the ad's share info carries a title.
 */
package me.garsavio.knowledge.search;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.search.model.data.SearchAdItem;

final class FragmentSearchAdClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    final SearchAdItem item;

    FragmentSearchAdClickListener(SearchResultFragment searchResultFragment, SearchAdItem searchAdItem) {
        this.fragment = searchResultFragment;
        this.item = searchAdItem;
    }

    @Override
    public final void onClick(View view) {
        // An ad whose url is null or empty does nothing on click.
        if (!TextUtils.isEmpty(this.item.url)) {
            // Share info that is missing or has a null title takes the plain path. The return
            // stops the share call below from also running.
            if (this.item.share_info == null || this.item.share_info.title == null) {
                NV.o(this.fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.item.url, "z6", this.item.wapTitle);
                return;
            }
            // Copies the title, description, image and url from the ad's share info into a new
            // share content object.
            ShareJs.ShareContent share_info = new ShareJs.ShareContent(this.item.share_info.title, this.item.share_info.desc, this.item.share_info.image, this.item.share_info.url);
            this.item.share_info.toString();
            NV.o(this.fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.item.url, "z6", this.item.wapTitle, "ARG_SHOW_SHARE_BUTTON", Boolean.valueOf(true), "ARG_SHARE_CONTENT", share_info);
        }
    }
}
