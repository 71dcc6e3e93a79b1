/*
 * Click handler for a sender avatar: each click posts a SenderInfoEvent carrying the user info
 * captured at construction to the holder's event bus.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.live.LiveEvents;
import me.garsavio.live.model.LiveUserInfo;

final class AvatarClickListener implements View.OnClickListener {
    AvatarClickListener(LiveMsgViewHolder holder, LiveUserInfo data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        holder.mEventBus.post(new LiveEvents.SenderInfoEvent(data));
    }

    final LiveMsgViewHolder holder;
    final LiveUserInfo data;
}
