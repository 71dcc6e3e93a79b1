package me.garsavio.knowledge.search;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.knowledge.KnowledgeResources;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.data.SearchResultSpecialServiceSubItem;

final class SpecialServiceResultBinder implements ItemBinder {
    final Activity activity;

    SpecialServiceResultBinder(Activity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.knowledge.search.ItemBinder
    public int getItemLayoutRes() {
        return KnowledgeResources.Layout2.cell_search_result_special_service;
    }

    @Override // me.garsavio.knowledge.search.ItemBinder
    public void bind(View itemView, Object data) {
        // Fills the special service cell with the item's image, title, digest, service count and
        // price.
        SearchResultSpecialServiceSubItem item = (SearchResultSpecialServiceSubItem) data;
        ((WebImageView) itemView.findViewById(KnowledgeResources.Id.image)).setImageURL(item.mImgUrl, itemView.getContext());
        ((TextView) itemView.findViewById(KnowledgeResources.Id.title)).setText(item.mTitle);
        ((TextView) itemView.findViewById(KnowledgeResources.Id.digest)).setText(item.mDigest);
        ((TextView) itemView.findViewById(KnowledgeResources.Id.service_count)).setText(Html.fromHtml("服务人数" + ("<font color='#ff6134'>" + item.mServeCount + "人</font>")));
        ((TextView) itemView.findViewById(KnowledgeResources.Id.price)).setText(item.mPrice);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The click is logged before navigation, so it is recorded whichever branch runs.
        EventLogger.getInstance(view.getContext()).addEvent("SearchResultSpecialServiceClick");
        SearchResultSpecialServiceSubItem item = (SearchResultSpecialServiceSubItem) view.getTag();
        // Without share info or a share title, the web view opens with an automatic title and no
        // share button; otherwise a ShareContent built from the share info is passed along with
        // the flag that shows a share button.
        if (item.share_info == null || item.share_info.title == null) {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "ARG_AUTO_SET_TITLE", true, "z6", item.mTitle, "z5", item.mTargetUrl);
            return;
        }
        ShareJs.ShareContent shareContent = new ShareJs.ShareContent(item.share_info.title, item.share_info.desc, item.share_info.image, item.share_info.url);
        item.share_info.toString();
        NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z6", item.mTitle, "z5", item.mTargetUrl, "ARG_SHOW_SHARE_BUTTON", true, "ARG_SHARE_CONTENT", shareContent);
    }
}
