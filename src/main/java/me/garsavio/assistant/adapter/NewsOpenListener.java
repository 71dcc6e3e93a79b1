/*
 * Click handler for a news card that logs RobotNewsCardClick and then hands NV.o the news detail
 * action with the card's news id under key z0.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.model.utils.EventLogger;

final class NewsOpenListener implements View.OnClickListener {
    final TalkListAdapter adapter;
    final TalkDetail detail;

    NewsOpenListener(TalkListAdapter listAdapter, TalkDetail talkDetail) {
        this.adapter = listAdapter;
        this.detail = talkDetail;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.adapter.mContext).addEvent("RobotNewsCardClick");
        // The id string is parsed as a double and truncated to int, so "42.0" gives 42; a
        // non-numeric id throws after the event has already been logged.
        NV.o(this.adapter.mContext, "me.garsavio.action.NewsDetail", "z0", Integer.valueOf((int) Double.parseDouble(this.detail.getmContentDetail().getmNewsId())));
    }
}
