/*
 * Opens the detail screen for one item of the home health-live list, picked by the item's type,
 * after logging the click together with the item's position in the list.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.live.LiveNavigator;
import me.garsavio.live.model.LiveItem;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class HealthLiveItemClickListener implements View.OnClickListener {

    final HomeHealthLiveFragment fragment;
    /**
     * Position of the item in its list, logged as the news_rank value in decimal string form; for
     * example, 2 becomes "2".
     */
    final int index;
    final LiveItem item;

    HealthLiveItemClickListener(HomeHealthLiveFragment homeHealthLiveFragment, int index, LiveItem liveItem) {
        this.fragment = homeHealthLiveFragment;
        this.index = index;
        this.item = liveItem;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(view.getContext()).addEvent("HomePageNewsSingleClick", "news_rank", "" + this.index);
        LiveItem.ItemType type = this.item.getType();
        // A live room without lectureInfo opens its live detail with no lecture id, as the live tab does.
        if (type == LiveItem.ItemType.live) {
            LiveNavigator.gotoLiveActivity(this.fragment.getActivity(), this.item.lectureInfo != null ? this.item.lectureInfo.liveType : null,
                    this.item.id, this.item.lectureInfo != null ? this.item.lectureInfo.id : "");
        } else if (type == LiveItem.ItemType.news) {
            // News and post items both pass getIntId() boxed as an Integer, under "z0" for news
            // and "post_id" for posts. Any other type matches no branch, so nothing opens, though
            // the click is still logged.
            NV.o(this.fragment.getActivity(), NewsDetailActivity.class, "z0", Integer.valueOf(this.item.getIntId()));
        } else if (type == LiveItem.ItemType.post) {
            NV.o(this.fragment.getActivity(), CommunityPostDetailActivity.class, "post_id", Integer.valueOf(this.item.getIntId()));
        }
    }
}
