/*
 * Click handler for the send-failed marker of an outgoing message; it posts a ResendMsgEvent
 * carrying that message on the holder's event bus for a subscriber to act on.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;

import me.garsavio.family.unlimit.event.ResendMsgEvent;
import me.garsavio.family.unlimit.model.UnlimitMsg;

final class SendFailedClickListener implements View.OnClickListener {
    final UnlimitViewHolder holder;
    final UnlimitMsg msg;

    SendFailedClickListener(UnlimitViewHolder holder, UnlimitMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        this.holder.mEventBus.post(new ResendMsgEvent(this.msg));
    }
}
