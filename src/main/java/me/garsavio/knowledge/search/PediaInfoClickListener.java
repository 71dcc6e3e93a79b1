/*
 * Handles a tap on an encyclopedia entry by reading the SearchResultPedia from the view's tag and
 * logging PEDIA_INFO. It then passes CommonWebViewActivity40 to NV.o with the entry's id, a title
 * string resource, the entry's url and share content built for a fixed set of platforms.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.search.model.data.SearchResultPedia;

final class PediaInfoClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    PediaInfoClickListener(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onClick(View view) {
        // A view whose tag is missing or not a SearchResultPedia is ignored without logging.
        if (view.getTag() != null && view.getTag() instanceof SearchResultPedia) {
            this.fragment.logClick("PEDIA_INFO");
            SearchResultPedia item = (SearchResultPedia) view.getTag();
            // Five platform names are copied into a new ArrayList, which can be resized, unlike
            // the fixed-size list Arrays.asList returns.
            ArrayList<String> platforms = new ArrayList(Arrays.asList(new String[]{"sms", "qq", "weibo", "weixin_haoyou", "weixin_pengyouquan"}));
            // The item title fills both the title and the description of the share content, and
            // the image comes from the default_app_share_image string resource.
            NV.o(this.fragment, CommonWebViewActivity40.class, "z0", item.getPediaId(), "z6", this.fragment.getString(StringRes2.knowledge_pedia_title), "z5", item.getURL(), "ARG_SHARE_CONTENT", new ShareJs.ShareContent(platforms, item.getTitle(), item.getTitle(), this.fragment.getString(StringRes2.default_app_share_image), item.getURL()));
        }
    }
}
