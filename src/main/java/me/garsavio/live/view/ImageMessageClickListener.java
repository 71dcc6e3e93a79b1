/*
 * Click handler for an image message: each click posts an ImageMessageEvent wrapping the image
 * message captured at construction to the holder's event bus.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.live.LiveEvents;
import me.garsavio.live.model.LiveMessage;

final class ImageMessageClickListener implements View.OnClickListener {
    ImageMessageClickListener(LiveAudioViewHolder holder, LiveMessage.ImageMessage data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        holder.mEventBus.post(new LiveEvents.ImageMessageEvent(data));
    }

    final LiveAudioViewHolder holder;
    final LiveMessage.ImageMessage data;
}
