/*
 * Logs a topic click, choosing the event name by channel position, then passes to NV.o a topic
 * page path built from the topic name.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import java.net.URLEncoder;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.model.utils.EventLogger;

final class TopicClickListener implements View.OnClickListener {

    final MultiTopicItemHolder topicHolder;
    final Context context;
    final String channelPosition;
    final MediaContent contentItem;

    TopicClickListener(MultiTopicItemHolder holder, Context context, String channelPosition, MediaContent mediaContent) {
        this.topicHolder = holder;
        this.context = context;
        this.channelPosition = channelPosition;
        this.contentItem = mediaContent;
    }

    @Override
    public final void onClick(View view) {
        // Only the hot position picks the first event name, and any other position, including
        // null, picks the recommend event.
        EventLogger.getInstance(this.context).addEvent("position_hot".equals(this.channelPosition) ? "TalkHotTopic" : "TalkChannelTopicRecommend");
        // The topic name is URL-encoded with the platform default charset, so spaces become plus
        // signs and non-ASCII text becomes percent escapes. A null topic name throws.
        NV.o(this.context, CommunityDetailWapActivity.class, "z5", String.format("/community/wap/topic/?topic_name=%s", URLEncoder.encode(this.contentItem.topicName)));
    }
}
