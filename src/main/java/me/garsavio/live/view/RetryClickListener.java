/*
 * Retry handler for a failed text message: each click posts a LiveMessageEvent carrying the text
 * message captured at construction to the text holder's event bus.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.live.LiveEvents;
import me.garsavio.live.model.LiveMessage;

final class RetryClickListener implements View.OnClickListener {
    RetryClickListener(LiveTextViewHolder holder, LiveMessage.TextMessage data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        holder.mEventBus.post(new LiveEvents.LiveMessageEvent(data));
    }

    final LiveTextViewHolder holder;
    final LiveMessage.TextMessage data;
}
