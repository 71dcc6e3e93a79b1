/*
 * Click handler given to the unrecognized-message tip; when clicked it posts a payload-free
 * SearchUpdateEvent on that holder's event bus.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;

import me.garsavio.family.unlimit.event.UnlimitEvents;

final class UnknownMessageClickListener implements View.OnClickListener {
    final UnlimitUnknowMessageViewHolder holder;

    UnknownMessageClickListener(UnlimitUnknowMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.mEventBus.post(new UnlimitEvents.SearchUpdateEvent());
    }
}
