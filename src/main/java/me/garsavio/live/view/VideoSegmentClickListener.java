/*
 * Click handler for one video segment of a lecture item. It opens the live screen for that segment
 * and then records an analytics event naming the entry point and the segment title.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.live.LiveNavigator;
import me.garsavio.live.model.LiveItem;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class VideoSegmentClickListener implements View.OnClickListener {
    VideoSegmentClickListener(LiveDetailItemViewHolder holder, Context context, LiveItem item, LiveItem.LectureInfo.VideoSegment segment) {
        this.holder = holder;
        this.context = context;
        this.item = item;
        this.segment = segment;
    }

    @Override
    public final void onClick(View v) {
        // The item's lecture live type, item id, lecture id and segment id identify what to open,
        // so item.lectureInfo must be non-null or the click throws NullPointerException.
        LiveNavigator.gotoLiveActivity(context, item.lectureInfo.liveType, item.id, item.lectureInfo.id, segment.id);
        Map<String, String> map = new HashMap<>();
        // The entry value is always the fixed list label and the title comes from the segment. The
        // logger is obtained with the application context rather than the stored context.
        map.put("enter", "直播列表");
        map.put("title", segment.title);
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("LiveVideoSegmentsClick", map);
    }

    final LiveDetailItemViewHolder holder;
    final Context context;
    final LiveItem item;
    final LiveItem.LectureInfo.VideoSegment segment;
}
