/*
 * Resend handler for an image message: each click posts a LiveMessageEvent carrying the image
 * message captured at construction to the image holder's event bus.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.live.LiveEvents;
import me.garsavio.live.model.LiveMessage;

final class ResendClickListener implements View.OnClickListener {
    ResendClickListener(LiveImageViewHolder holder, LiveMessage.ImageMessage data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        holder.mEventBus.post(new LiveEvents.LiveMessageEvent(data));
    }

    final LiveImageViewHolder holder;
    final LiveMessage.ImageMessage data;
}
