/*
 * Click handler given to photo-tip rows by the message adapter; each click posts a new go-to-tip
 * event on the adapter's event bus.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

import me.garsavio.family.unlimit.event.UnlimitEvents;

final class UnlimitMsgAdapterRebuyListener implements View.OnClickListener {
    final ChatMsgAdapter adapter;

    UnlimitMsgAdapterRebuyListener(ChatMsgAdapter chatMsgAdapter) {
        this.adapter = chatMsgAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.mEventBus.post(new UnlimitEvents.GoToTipEvent());
    }
}
