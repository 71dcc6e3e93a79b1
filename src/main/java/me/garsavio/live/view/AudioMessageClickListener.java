/*
 * Click handler for an audio message: each click posts a LiveMessageEvent wrapping the audio
 * message captured at construction to the holder's event bus, and the bus subscribers decide what
 * happens next.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.live.LiveEvents;
import me.garsavio.live.model.LiveMessage;

final class AudioMessageClickListener implements View.OnClickListener {
    AudioMessageClickListener(LiveAudioViewHolder holder, LiveMessage.AudioMessage data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        holder.mEventBus.post(new LiveEvents.LiveMessageEvent(data));
    }

    final LiveAudioViewHolder holder;
    final LiveMessage.AudioMessage data;
}
