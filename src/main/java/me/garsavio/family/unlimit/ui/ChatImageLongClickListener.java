/*
 * On a long press of an image message, posts a message-operate event on the layout's event bus and
 * consumes the press.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ChatImageLongClickListener implements View.OnLongClickListener {
    final ChatImageLayout imageLayout;

    ChatImageLongClickListener(ChatImageLayout chatImageLayout) {
        this.imageLayout = chatImageLayout;
    }

    @Override
    public final boolean onLongClick(View view) {
        // mMsg is read at press time, so a layout that has been rebound reports its newest
        // message.
        this.imageLayout.mEventBus.post(new ChatActivity.MsgOperateEvent(this.imageLayout.mMsg));
        // Returning true consumes the long press.
        return true;
    }
}
