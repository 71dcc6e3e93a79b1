/*
 * Passes to NV.o a topic page path built from the URL-encoded topic name, with the loading flag
 * set to true, and logs no event.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import java.net.URLEncoder;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.media.model.data.MediaContent;

final class TopicConfirmClickListener implements View.OnClickListener {

    final TopicItemViewHolder topicHolder;
    final Context context;
    final MediaContent contentItem;

    TopicConfirmClickListener(TopicItemViewHolder holder, Context context, MediaContent mediaContent) {
        this.topicHolder = holder;
        this.context = context;
        this.contentItem = mediaContent;
    }

    @Override
    public final void onClick(View view) {
        // This is the same path that TopicClickListener builds. It differs only in the added
        // loading flag and in having no event log.
        NV.o(this.context, CommunityDetailWapActivity.class, "z5", String.format("/community/wap/topic/?topic_name=%s", URLEncoder.encode(this.contentItem.topicName)), "IS_SHOW_CIRCLE_LOADING", Boolean.valueOf(true));
    }
}
