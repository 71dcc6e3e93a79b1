/*
 * Opens one home news entry. Items typed "post" go to the community post screen, and any other
 * type goes to the news detail action with the entry's position. The click is then logged, except
 * when the fragment is shown from the menstruate helper.
 */
package me.garsavio.GarsavioDoctor.home;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class NewsItemClickListener implements View.OnClickListener {

    final HomeAssistantNewsFragment fragment;
    final int index;
    final MainPageInfo.NewsDetailItem item;

    NewsItemClickListener(HomeAssistantNewsFragment homeAssistantNewsFragment, MainPageInfo.NewsDetailItem newsDetailItem, int index) {
        this.fragment = homeAssistantNewsFragment;
        this.item = newsDetailItem;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // TextUtils.equals treats a null type as not "post", so such items open as news.
        if (TextUtils.equals(this.item.type, "post")) {
            NV.o(this.fragment.getAct(), CommunityPostDetailActivity.class, "post_id", Integer.valueOf(this.fragment.parseInt(this.item.id)));
        } else {
            // Both branches turn the string id into an int through the fragment's parseInt before
            // boxing it.
            NV.o(this.fragment.getAct(), "me.garsavio.action.NewsDetail", "z0", Integer.valueOf(this.fragment.parseInt(this.item.id)), "home_news_index", Integer.valueOf(this.index));
        }

        if (!this.fragment.isFromMenstruateHelper) {
            EventLogger.getInstance(this.fragment.getAppContext()).addEvent("HomePageNewsSingleClick", "news_rank", "" + this.index);
        }
    }
}
