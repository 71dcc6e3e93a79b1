/*
 * Click handler for a row bound by AmateurViewHolder. It records one of two log events, chosen by
 * the item's position tag, then passes a fixed action string and the community list path to NV.o
 * with the stored context.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.model.data.MediaItem;
import me.garsavio.model.utils.EventLogger;

final class AmateurListClickListener implements View.OnClickListener {
    final Context context;
    final MediaItem item;
    final AmateurViewHolder holder;

    AmateurListClickListener(AmateurViewHolder holder, MediaItem mediaItem, Context context) {
        this.holder = holder;
        this.item = mediaItem;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Any other position value, including null, logs nothing. The literal is the receiver of
        // equals, so a null position does not throw.
        if ("position_hot".equals(item.position)) {
            EventLogger.getInstance(context).addEvent("TalkHotDRRecommend");
        } else if ("position_normal".equals(item.position)) {
            EventLogger.getInstance(context).addEvent("TalkChannelDRRecommend");
        }

        NV.o(context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "ARG_AUTO_SET_TITLE", true,
                "z5", "/community/wap/all/list/");
    }
}
