/*
 * Binds a SearchResultPedia's title into the same single-line layout DiseaseDescBinder uses. On
 * tap it builds a ShareJs.ShareContent and hands it to NV.o for CommonWebViewActivity40, together
 * with the item's id, URL and the knowledge_pedia_title string.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.data.SearchResultPedia;

final class PediaBinder implements ItemBinder {
    final Activity activity;

    @Override
    public final void bind(View view, Object data) {
        SearchResultPedia item = (SearchResultPedia) data;
        ((TextView) view.findViewById(Id.content)).setText(item.getTitle());
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_result_disease;
    }

    @Override
    public final void onClick(View view) {
        // A tap whose tag is null or is not a SearchResultPedia is ignored, and no event is
        // logged.
        if (view.getTag() != null && view.getTag() instanceof SearchResultPedia) {
            EventLogger.getInstance(view.getContext()).addEvent("SearchResultPediaClick");
            SearchResultPedia item = (SearchResultPedia) view.getTag();
            // Copying the five target keys into an ArrayList gives a resizable list, unlike the
            // fixed-size one that Arrays.asList returns.
            ArrayList shareTargets = new ArrayList<>(Arrays.asList(new String[]{"sms", "qq", "weibo", "weixin_haoyou", "weixin_pengyouquan"}));
            // The title fills both the second and third arguments. The default_app_share_image
            // string and the item URL fill the last two.
            ShareJs.ShareContent shareContent = new ShareJs.ShareContent(shareTargets, item.getTitle(), item.getTitle(), this.activity.getString(StringRes2.default_app_share_image), item.getURL());
            NV.o(this.activity, CommonWebViewActivity40.class, "z0", item.getPediaId(), "z6", this.activity.getString(StringRes2.knowledge_pedia_title), "z5", item.getURL(), "ARG_SHARE_CONTENT", shareContent);
        }
    }

    PediaBinder(Activity activity) {
        this.activity = activity;
    }
}
