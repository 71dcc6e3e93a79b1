/*
 * Opens the live video screen for a video segment, passing its room, lecture and content ids, then
 * logs the click with a fixed entry label and the segment title.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.live.LiveNavigator;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.model.utils.EventLogger;

final class VideoSegmentClickListener implements View.OnClickListener {

    final VideoSegmentItemHolder segmentHolder;
    final Context context;
    final MediaContent contentItem;

    VideoSegmentClickListener(VideoSegmentItemHolder holder, Context context, MediaContent mediaContent) {
        this.segmentHolder = holder;
        this.context = context;
        this.contentItem = mediaContent;
    }

    @Override
    public final void onClick(View view) {
        // The content id is passed as a string, while the room and lecture ids are passed as
        // stored.
        LiveNavigator.gotoLiveActivity(this.context, "video_live", this.contentItem.roomId, this.contentItem.lectureId, String.valueOf(this.contentItem.id));
        Map hashMap = new HashMap();
        // The entry label is the same fixed value for every click from this list. Only the title
        // varies between events.
        hashMap.put("enter", "热点列表");
        hashMap.put("title", this.contentItem.title);
        EventLogger.getInstance(this.context).addEvent("LiveVideoSegmentsClick", hashMap);
    }
}
