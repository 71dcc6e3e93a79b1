/*
 * Logs a news list click tagged with the item's channel name, then passes the news detail activity
 * and the content id to NV.o.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.model.data.MediaItem;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class NewsClickListener implements View.OnClickListener {

    final NewsViewHolder newsHolder;
    final MediaItem mediaItem;
    final Context context;

    NewsClickListener(NewsViewHolder holder, MediaItem mediaItem, Context context) {
        this.newsHolder = holder;
        this.mediaItem = mediaItem;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Map hashMap = new HashMap();
        hashMap.put("tab_name", this.mediaItem.getChannelName());
        EventLogger.getInstance(this.context).addEvent("NewsListClick", hashMap);
        // The id comes from the holder's mContent when the click happens, not from the captured
        // media item, so it reflects whatever the holder has bound at that moment.
        NV.o(this.context, NewsDetailActivity.class, "z0", Integer.valueOf(this.newsHolder.mContent.id), "IS_SHOW_CIRCLE_LOADING", Boolean.valueOf(false));
    }
}
