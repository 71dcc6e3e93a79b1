/*
 * Click handler for an image quoted in a reply: each click posts an ImageMessageEvent wrapping
 * that image message to the text holder's event bus.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.live.LiveEvents;
import me.garsavio.live.model.LiveMessage;

final class ReplyImageClickListener implements View.OnClickListener {
    ReplyImageClickListener(LiveTextViewHolder holder, LiveMessage.ImageMessage data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        holder.mEventBus.post(new LiveEvents.ImageMessageEvent(data));
    }

    final LiveTextViewHolder holder;
    final LiveMessage.ImageMessage data;
}
