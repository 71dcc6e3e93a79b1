/*
 * Handles a click on a community post in the media list. It logs two events, then passes the post
 * detail activity and the post id to NV.o.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;
import me.garsavio.model.utils.EventLogger;

final class PostClickListener implements View.OnClickListener {

    final PostViewHolder postHolder;
    final Context context;
    final MediaItem mediaItem;
    final MediaContent contentItem;

    PostClickListener(PostViewHolder postViewHolder, Context context, MediaItem mediaItem, MediaContent mediaContent) {
        this.postHolder = postViewHolder;
        this.context = context;
        this.mediaItem = mediaItem;
        this.contentItem = mediaContent;
    }

    @Override
    public final void onClick(View view) {
        // A hot-position item logs one event name, and every other position, including null, logs
        // the channel variant.
        EventLogger.getInstance(this.context).addEvent("position_hot".equals(this.mediaItem.position) ? "TalkHotCommunityPost" : "TalkChanneHotCommunityPost");
        // The second event is the same one NewsClickListener logs, carrying the channel name as
        // tab_name.
        Map hashMap = new HashMap();
        hashMap.put("tab_name", this.mediaItem.getChannelName());
        EventLogger.getInstance(this.context).addEvent("NewsListClick", hashMap);
        // The id comes from the content item, not from the media item.
        NV.o(this.context, CommunityPostDetailActivity.class, "post_id", Integer.valueOf(this.contentItem.id));
    }
}
