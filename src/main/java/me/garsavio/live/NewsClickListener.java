/*
 * Handles a tap on a related news item: it passes the fragment's activity, an action string and
 * the news id under key z0 to NV.o, then logs a click event with the news title.
 */
package me.garsavio.live;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.live.model.LiveIntroductionDetail;
import me.garsavio.model.utils.EventLogger;

final class NewsClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;
    final LiveIntroductionDetail.LiveRelatedNews news;

    NewsClickListener(LiveIntroFragment fragment, LiveIntroductionDetail.LiveRelatedNews news) {
        this.fragment = fragment;
        this.news = news;
    }

    @Override
    public final void onClick(View v) {
        NV.o(fragment.getActivity(), "me.garsavio.action.NewsDetail",
                "z0", news.mNewsId);
        EventLogger.getInstance(fragment.getActivity()).addEvent(
                "LiveRelatedNewsClick", "title", news.mTitle);
    }
}
